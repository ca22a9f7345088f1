/*
 * Looks up a ViewModelStore only when invoked, by calling the owner producer and casting its
 * result to ViewModelStoreOwner. A ClassCastException is thrown otherwise.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer2(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
