/*
 * Zero-argument function that calls the owner producer on each invocation and returns that owner's
 * ViewModelStore, so the owner is resolved lazily.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().getViewModelStore()
}
