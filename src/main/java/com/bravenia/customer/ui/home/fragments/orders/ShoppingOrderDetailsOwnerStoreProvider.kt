/*
 * Resolves a ViewModelStore on demand: each invoke calls the owner producer again and returns the
 * store of the owner it yields.
 */
package com.bravenia.customer.ui.home.fragments.orders

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ShoppingOrderDetailsOwnerStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
