/*
 * Wraps a fragment as a no-argument function that returns it on every call.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

import androidx.fragment.app.Fragment

class OwnerFragmentProducer5 (
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
