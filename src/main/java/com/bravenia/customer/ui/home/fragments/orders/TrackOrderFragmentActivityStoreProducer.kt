/*
 * Returns the host activity's ViewModelStore on demand, so ViewModels resolved through it are
 * shared across the activity.
 */
package com.bravenia.customer.ui.home.fragments.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TrackOrderFragmentActivityStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
