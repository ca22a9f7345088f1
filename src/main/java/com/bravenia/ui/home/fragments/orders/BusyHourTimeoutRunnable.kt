package com.bravenia.ui.home.fragments.orders

import android.util.Log
import android.view.View
import android.widget.TextView
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus

/**
 * Runs once the busy-hour wait ends. With no rider yet it shows the blinking busy-hour notice;
 * otherwise it clears the ETA text and stops the blink.
 */
class BusyHourTimeoutRunnable(private val trackFragment: TrackOrderFragment) : Runnable {
    override fun run() {
        Log.i(
            "TrackOrderFragment",
            "TrackOrderFragment::startBusyHourWaitThread::Time exceeded. Updating text"
        )
        // Needs the fragment's view to exist, because requireView throws if it does not.
        if (trackFragment.orderData?.rider == null) {
            trackFragment.requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                trackFragment.getString(R.string.busy_hour)
            trackFragment.addBlinkEffectForText(trackFragment.requireView().findViewById<TextView>(R.id.track_textview_eta))
        } else {
            trackFragment.requireView().findViewById<TextView>(R.id.track_textview_eta).text = ""
            trackFragment.blinkingAnimator?.cancel()
            // With a rider assigned but the order still NEW, the ETA view is hidden, not just left
            // empty.
            if (trackFragment.orderStatus == OrderStatus.NEW.value) {
                trackFragment.requireView().findViewById<TextView>(R.id.track_textview_eta).visibility = View.GONE
            }
        }
    }
}
