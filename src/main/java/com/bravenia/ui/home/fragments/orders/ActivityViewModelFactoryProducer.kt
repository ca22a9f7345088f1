/*
 * Returns the host activity's default ViewModelProvider.Factory each time it is invoked;
 * requireActivity makes it throw if the fragment is not attached to an activity.
 */
package com.bravenia.ui.home.fragments.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        val defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory()
        return defaultViewModelProviderFactory
    }
}
