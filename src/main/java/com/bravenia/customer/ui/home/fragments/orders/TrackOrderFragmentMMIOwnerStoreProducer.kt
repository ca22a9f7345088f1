/*
 * Resolves the ViewModelStore from whatever owner the producer returns at call time.
 */
package com.bravenia.customer.ui.home.fragments.orders

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TrackOrderFragmentMMIOwnerStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
