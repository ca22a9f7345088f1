/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.bravenia.ui.home.fragments.orders

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
