/*
 * Updates the ETA text view of a track-order screen when run, choosing by whether that screen's
 * order has a rider. Without a rider it shows the busy-hour string and starts the blink animation;
 * with one it clears the text, cancels the blink and hides the view for NEW orders. Each instance
 * holds exactly one of the two screen types, and run calls the branch for it.
 */
package com.bravenia.ui.home.fragments.orders

import android.util.Log
import android.view.View
import android.widget.TextView
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus

/**
 * Only the two public constructors call this, each passing one fragment and a null, so run always
 * finds exactly one non-null screen.
 */
class BusyHourTimeoutRunnable private constructor(
    private val trackFragment: TrackOrderFragment?,
    private val fragment: TrackOrderFragmentMMI?
) : Runnable {

    constructor(trackFragment: TrackOrderFragment) : this(trackFragment, null)

    constructor(fragment: TrackOrderFragmentMMI) : this(null, fragment)

    override fun run() {
        if (trackFragment != null) {
            runForTrackOrder(trackFragment)
        } else if (fragment != null) {
            runForTrackOrderMMI(fragment)
        }
    }

    private fun runForTrackOrder(trackFragment: TrackOrderFragment) {
        Log.i(
            "TrackOrderFragment",
            "TrackOrderFragment::startBusyHourWaitThread::Time exceeded. Updating text"
        )
        // A null orderData counts as no rider here. requireView throws if the screen has no view
        // at the time this runs.
        if (trackFragment.orderData?.rider == null) {
            trackFragment.requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                trackFragment.getString(R.string.busy_hour)
            trackFragment.addBlinkEffectForText(trackFragment.requireView().findViewById<TextView>(R.id.track_textview_eta))
        } else {
            trackFragment.requireView().findViewById<TextView>(R.id.track_textview_eta).text = ""
            trackFragment.blinkingAnimator?.cancel()
            if (trackFragment.orderStatus == OrderStatus.NEW.value) {
                trackFragment.requireView().findViewById<TextView>(R.id.track_textview_eta).visibility = View.GONE
            }
        }
    }

    private fun runForTrackOrderMMI(fragment: TrackOrderFragmentMMI) {
        Log.i("TrackOrderFragmentMMI","TrackOrderFragmentMMI::startBusyHourWaitThread::Time exceeded. Updating text")
        val fragmentOrderData = fragment.orderData
        // Same decision as runForTrackOrder, with the rider-present branch written first.
        if (fragmentOrderData?.rider != null) {
            fragment.requireView().findViewById<TextView>(R.id.track_textview_eta).text=""
            fragment.blinkingAnimator?.cancel()

            if(fragment.orderStatus==OrderStatus.NEW.value){
                fragment.requireView().findViewById<TextView>(R.id.track_textview_eta).visibility=View.GONE
            }
        }else{
            // No rider assigned yet: show the busy hour message and let it blink
            fragment.requireView().findViewById<TextView>(R.id.track_textview_eta).text=fragment.getString(R.string.busy_hour)
            fragment.addBlinkEffectForText(fragment.requireView().findViewById<TextView>(R.id.track_textview_eta))
        }
    }
}
