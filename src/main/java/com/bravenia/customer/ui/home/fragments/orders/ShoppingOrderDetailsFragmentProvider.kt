/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.bravenia.customer.ui.home.fragments.orders

import androidx.fragment.app.Fragment

class ShoppingOrderDetailsFragmentProvider(val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }


}
