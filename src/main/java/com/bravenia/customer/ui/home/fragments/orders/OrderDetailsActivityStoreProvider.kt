/*
 * Supplies the hosting activity's ViewModelStore, so view models resolved through it share the
 * activity's scope.
 */
package com.bravenia.customer.ui.home.fragments.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class OrderDetailsActivityStoreProvider(val fragment: Fragment) :
    Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
