/*
 * Zero-argument function yielding the host activity's ViewModelStore, which scopes ViewModels to
 * the activity; it throws when the fragment is detached.
 */
package com.bravenia.customer.ui.home.fragments.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }

}
