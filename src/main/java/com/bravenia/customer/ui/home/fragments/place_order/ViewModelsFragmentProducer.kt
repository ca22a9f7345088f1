/*
 * Zero-argument function returning the fragment given at construction; the 0 passed to Lambda is
 * its arity.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelsFragmentProducer(private val thisViewModels: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
