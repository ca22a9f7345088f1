package com.bravenia.ui.home.fragments.orders

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.IconFactory
import com.mappls.sdk.maps.annotations.Marker
import com.mappls.sdk.maps.annotations.MarkerOptions
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.PrefsHelper
import java.util.concurrent.TimeUnit

class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    private var mapplsMap: MapplsMap? = null
    private var deliveryLocationMarker: Marker? = null
    private var driverLocationMarker: Marker? = null

    internal var orderData: OrderData? = null
    private var currentCallNumber: String? = null
    private lateinit var mCountDownTimer: CountDownTimer
    internal var orderStatus: Int = 99
    private var directionAPICount = 0
    private var currentLocation: Location? = null

    internal var distance = 0.0

    // Ticks once a minute, refreshing the driver marker and the ETA text for the current order status
    internal fun initializeTimer(duration: Long) {
        // Cancel any running timer so two timers never tick at once and redraw the same markers.
        if (::mCountDownTimer.isInitialized) mCountDownTimer.cancel()
        var timer = duration
        val time = if (timer <=3) timer else timer/2
        // Minutes still left of the whole ETA, which keeps falling across restarts because
        // onFinish passes it on to the next timer.
        var balTime = duration
        // Runs for the full duration when it is 3 minutes or less, otherwise for half of it,
        // ticking every minute; e.g. duration 10 runs 5 minutes while balTime counts 10 down to 5.
        mCountDownTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(time), 60000) {
            override fun onTick(millisUntilFinished: Long) {

                // Remove the old driver marker first so only one is shown per tick.
                if (driverLocationMarker != null) mapplsMap?.removeMarker(driverLocationMarker!!)
                // Throws if currentLocation is null when a tick fires.
                driverLocationMarker = mapplsMap?.addMarker(
                    MarkerOptions().position(LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!)).title("Driver")
                        .icon(IconFactory.getInstance(requireActivity()).fromBitmap(
                            getBitmap(R.drawable.ic_track_icon)!!
                        ))
                )

                if (orderStatus==OrderStatus.NEW.value){
                    requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.GONE
                    val driverInfoView = requireView().findViewById<FrameLayout>(R.id.flDriverInfo)
                    if (driverInfoView != null) {
                        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view not null")
                        driverInfoView.visibility = View.GONE
                    } else {
                        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view is null")
                    }
                }
                else if (orderStatus==OrderStatus.ACCEPTED.value) {
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.visibility = View.VISIBLE
                    // In the last 3 minutes the ETA text gives way to the driver message and the
                    // refresh button.
                    if (balTime <= 3){
                        requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.track_textview_eta).text = getString(R.string.track_order_timeline_driver_msg)}
                    else {
                        val pickupTime = formatTimeToPickUp(balTime.toDouble())
                        val distkm = String.format("%.2f",distance/1000)
                        val distacehere = distkm.toDouble()
                        requireView().findViewById<TextView>(R.id.track_textview_eta)?.text = "Pick up in $pickupTime"
                        Log.e("TRACK", "ACCEPTED")
                    }
                }

                else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.visibility = View.VISIBLE
                     if (balTime <= 3){
                         requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.VISIBLE
                         requireView().findViewById<TextView>(R.id.track_textview_eta)?.text = getString(R.string.track_order_timeline_driver_msg)

                     }
                    else {
                         val pickupTime = formatTimeToPickUp(balTime.toDouble())
                         val distkm = String.format("%.2f",distance/1000)
                         val distacehere = distkm.toDouble()
                         requireView().findViewById<TextView>(R.id.track_textview_eta)?.text = "Delivery in $pickupTime"
                         Log.e("TRACK", "IN_TRANSIT")
                     }
                    orderData?.orderTimeline?.forEach {
                        // Timeline entries are matched by these literal status strings.
                        if (it?.orderStatus == "accepted"){
                            if (requireView().findViewById<TextView>(R.id.order_textview_accepted_track) != null)
                            requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text = it!!.dateAndTime.toString()
                        }
                        if (it?.orderStatus == "picked-up"){
                            if (requireView().findViewById<TextView>(R.id.order_textview_pickup_track) != null)
                            requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text = it!!.dateAndTime.toString()
                        }

                           }
                }

                else if (orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value || orderStatus == OrderStatus.CANCELLED.value){
                    Log.e("TRACK", "DELIVERED")
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.GONE

                    driverLocationMarker?.remove()
                    driverLocationMarker = null
                    deliveryLocationMarker?.hideInfoWindow()
                }
                balTime -= 1
            }

            override fun onFinish() {
                Log.i("TrackOrderFragmentMMI", "Timer - directionAPICount: $directionAPICount")
                // Short timers of 3 minutes or less end without fetching a route.
                if (duration > 3 && directionAPICount < 4 && currentLocation!=null) {
                    requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.GONE
                    updateLocationAndRoute(currentLocation!!)
                    Log.i("TrackOrderFragmentMMI", "Timer - directipAPICalled: $directionAPICount")
                    directionAPICount++
                }
                // Checked after the refresh above, so the call that takes the count to 4 also
                // restarts the timer. From then on routes refresh only by the button, while the
                // countdown goes on with the remaining balTime.
                if (duration > 3 && directionAPICount >= 4) {
                    requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.VISIBLE
                    initializeTimer(balTime)
                }
            }
        }.start()
    }

    /**
     * Splits whole minutes into days, hours and minutes; e.g. 1500 gives "1 days 1 hrs ". Zero
     * parts are left out, so 0 gives an empty string.
     */
    private fun formatTimeToPickUp(balTime: Double): String {
        val days = TimeUnit.MINUTES.toDays(balTime.toLong())
        var balMinutes = balTime - TimeUnit.DAYS.toMinutes( days)

        val hours = TimeUnit.MINUTES.toHours( balMinutes   .toLong())
        balMinutes = balMinutes  - TimeUnit.HOURS.toMinutes( hours)

        val minutes = TimeUnit.MINUTES.toMinutes( balMinutes  .toLong())
        balMinutes = balMinutes  - TimeUnit.MINUTES.toMinutes( minutes)

        val seconds = TimeUnit.MINUTES.toSeconds( balMinutes  .toLong())

        var finalTime = ""
        if (days > 0) finalTime += "${days} days "
        if (hours > 0) finalTime += "${hours} hrs "
        if (minutes > 0) finalTime += "${minutes} mins "
        if (seconds > 0) finalTime += "${seconds} sec"

        return finalTime
    }


    private fun getURL(from: LatLng, to: LatLng, waypointsList: ArrayList<LatLng>): String {

        // Origin of route
        val str_origin = "origin=" + from.latitude.toString() + "," + from.longitude.toString()

        // Destination of route
        val str_dest = "destination=" + to.latitude.toString() + "," + to.longitude.toString()

        // Key
        val key = "key=" + PrefsHelper().getPref("google_api")

        // Building the parameters to the web service
        val parameters = if (waypointsList.size > 0 ){
            // Waypoints
            var waypoints = "waypoints="
            // Waypoints are joined with "|" and there is no trailing separator.
            for ((i, latLng) in waypointsList.withIndex()) {
                waypoints += "${latLng.latitude},${latLng.longitude}"
                if (i != (waypointsList.size - 1)) waypoints += "|"
            }
            "$str_origin&$str_dest&$waypoints&sensor=false&$key&channel=102"
        }
        else{ "$str_origin&$str_dest&sensor=false&$key&channel=102" }
        // Output format
        val output = "json"

        // Building the url to the web service
        return "https://maps.googleapis.com/maps/api/directions/$output?$parameters"
    }


    // Decodes an encoded polyline string into its list of points
    private fun decodePoly(encoded: String): List<LatLng> {

        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Each character minus 63 gives 5 data bits, and the 0x20 bit marks that another
                // chunk follows.
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The low bit carries the sign, so odd values decode to negative deltas.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // Deltas build on the running total, so points must be decoded in order.
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            val p = LatLng((lat.toDouble() / 1E5),
                (lng.toDouble() / 1E5))
            poly.add(p)
        }
        return poly
    }

    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.track_imagview_call_driver).setOnClickListener {
            // Throws if the order has no rider phone.
            currentCallNumber = orderData?.rider?.phone!!
            callPhone()
        }

        requireView().findViewById<ImageView>(R.id.track_imageview_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<Button>(R.id.track_button_rate_delivery).setOnClickListener {
            showFeedbackDialog()
        }

        requireView().findViewById<Button>(R.id.view_order).setOnClickListener {
            when(orderData?.riderType){
                "bravenia" -> {
                    val action = TrackOrderFragmentMMIDirections.actionTrackOrderFragmentMMIToPaymentSummaryFragment(orderData!!.id)
                    findNavController().navigate(action)
                }
                "pt" -> {
                    val action = OrdersFragmentDirections.actionOrdersFragmentToPostOrderCheckoutFragmentMMI(orderData!!.id, "")
                    findNavController().navigate(action)
                }
                else -> {}
            }
        }

        requireView().findViewById<Button>(R.id.refresh_button).setOnClickListener {
            // A manual refresh resets the count, so the timer may again make up to 4 automatic
            // route updates. Throws if no location has been set.
            updateLocationAndRoute(currentLocation!!)
            directionAPICount = 0
        }

        // The order button starts disabled and its click does nothing until it is enabled.
        requireView().findViewById<Button>(R.id.view_order).isEnabled = false

    }

}
