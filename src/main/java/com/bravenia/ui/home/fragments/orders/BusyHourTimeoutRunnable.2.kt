package com.bravenia.ui.home.fragments.orders

import android.util.Log
import android.view.View
import android.widget.TextView
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus

/**
 * Must run only while the fragment has a view, because requireView throws otherwise.
 */
class BusyHourTimeoutRunnable(private val fragment: TrackOrderFragmentMMI) : Runnable {
    override fun run() {
        Log.i("TrackOrderFragmentMMI","TrackOrderFragmentMMI::startBusyHourWaitThread::Time exceeded. Updating text")
        val fragmentOrderData = fragment.orderData
        // With a rider assigned, the busy-hour text is cleared and its blink stopped. A NEW order
        // also hides the ETA view.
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
