/*
 * Resolves the owner on each call and returns that owner's ViewModelStore, so the store comes from
 * whatever the producer yields at that time.
 */
package com.bravenia.ui.home.fragments.orders

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerViewModelStoreProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = ownerProducer.invoke().viewModelStore
        return viewModelStore
    }
}
