/*
 * Returns the host activity's ViewModelStore at each call, so view models kept there outlive the
 * fragment; requireActivity throws when detached.
 */
package com.bravenia.ui.home.fragments.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
