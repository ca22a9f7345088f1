/*
 * Returns the host activity's ViewModelStore when invoked, so view models kept there outlive the
 * fragment and are shared with the activity; throws if the fragment is unattached.
 */
package com.bravenia.ui.home.fragments.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
