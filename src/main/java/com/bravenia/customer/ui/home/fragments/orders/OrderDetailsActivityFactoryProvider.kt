/*
 * Supplies the hosting activity's default ViewModel factory on demand; requireActivity throws if
 * the fragment is not attached.
 */
package com.bravenia.customer.ui.home.fragments.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class OrderDetailsActivityFactoryProvider(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
