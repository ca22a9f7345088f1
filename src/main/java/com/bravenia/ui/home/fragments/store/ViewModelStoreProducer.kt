/*
 * Turns an owner-producing function into a ViewModelStore producer: each call runs ownerProducer,
 * casts the result to ViewModelStoreOwner and returns its store, so a non-owner result throws
 * ClassCastException.
 */
package com.bravenia.ui.home.fragments.store

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
