/*
 * Wraps one existing Fragment in a no-argument function that hands back that same instance on
 * every call, so it fits wherever a () -> Fragment producer is expected.
 */
package com.bravenia.ui.home.fragments.store

import androidx.fragment.app.Fragment

class FragmentProducer(private val viewModelsFragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = viewModelsFragment
}
