/*
 * Hands back the wrapped fragment each time it is invoked.
 */
package com.bravenia.customer.ui.home.fragments.orders

import androidx.fragment.app.Fragment

class TrackOrderFragmentFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
