/*
 * Returns the fragment it was built with each time it is invoked.
 */
package com.bravenia.ui.home.fragments.orders

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
