/*
 * Supplies the host activity's default ViewModel factory lazily; requireActivity throws if called
 * before the fragment is attached.
 */
package com.bravenia.customer.ui.home.fragments.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TrackOrderFragmentActivityFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
