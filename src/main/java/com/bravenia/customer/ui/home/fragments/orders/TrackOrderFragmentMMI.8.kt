package com.bravenia.customer.ui.home.fragments.orders

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mappls.sdk.geojson.Point
import com.mappls.sdk.geojson.utils.PolylineUtils
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.Polyline
import com.mappls.sdk.maps.annotations.PolylineOptions
import com.mappls.sdk.maps.camera.CameraUpdateFactory
import com.mappls.sdk.maps.geometry.LatLng
import com.mappls.sdk.maps.geometry.LatLngBounds
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.directions.MapplsDirectionManager
import com.mappls.sdk.services.api.directions.MapplsDirections
import com.mappls.sdk.services.api.directions.models.DirectionsResponse
import com.mappls.sdk.services.api.directions.models.DirectionsRoute
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    private var binding: FragmentTrackOrderMmiBinding? = null
    private var orderId: Int = 0

    @JvmField
    internal var orderStatus: Int = 0

    private var isBackToDelivery: Boolean = false
    private var isBackToHome: Boolean = false
    private var orderData: OrderData? = null
    private var isFirstTimeLoading: Boolean = false

    private var mapplsMap: MapplsMap? = null

    private var polyLineRoute: Polyline? = null
    private var polyLinePickupRoute: Polyline? = null
    private lateinit var thread: Thread

    var blinkingAnimator: ObjectAnimator? = null
    private var directionAPICount = 0

    private fun startBusyHourWaitThread() {

        Log.i(TAG, "TrackOrderFragmentMMI::startBusyHourWaitThread")

        // Polls once a second rather than scheduling one delayed task, so the check always uses
        // the latest orderData and createdOn.
        thread = Thread {

            while (!timeExceedsWaitTime()) {
                try {
                    Thread.sleep(1000) //Looping at Interval of 1 second
                } catch (e: InterruptedException) {
                    Log.i(TAG, "TrackOrderFragmentMMI::" + Log.getStackTraceString(e))
                    // Restores the interrupt flag cleared by sleep(), so the check below sees it
                    // and skips the UI update.
                    Thread.currentThread().interrupt()
                    break  //exit loop
                }
            }
            // True only when the loop ended because the wait time passed. An interrupted thread
            // leaves the text as it is.
            if (!thread.isInterrupted) {
                // The fragment may have been detached during the wait. requireActivity() would
                // throw then.
                if (activity != null && isAdded) {
                    requireActivity().runOnUiThread {
                        Log.i(
                            TAG,
                            "TrackOrderFragmentMMI::startBusyHourWaitThread::Time exceeded. Updating text"
                        )
                        if (orderData?.rider == null) {
                            binding?.trackTextviewEta!!.text = getString(R.string.busy_hour)
                            addBlinkEffectForText(binding?.trackTextviewEta!!)
                        } else {
                            binding?.trackTextviewEta!!.text = ""
                            if (blinkingAnimator != null) {
                                blinkingAnimator?.cancel()
                            }
                            if (orderStatus == OrderStatus.NEW.value) {
                                binding?.trackTextviewEta!!.visibility = View.GONE
                            }
                        }
                    }
                }
                // Sets the flag so this thread reads as finished to anyone checking isInterrupted
                // afterwards.
                Thread.currentThread().interrupt()
            }
        }
        thread.start()
    }

    private fun setUIForNewOrder() {
        // A missing address falls back to 0.0, so the route is requested from or to latitude 0,
        // longitude 0.
        var receiverAddressLatLng = LatLng(
            orderData?.toAddress?.latitude ?: 0.0,
            orderData?.toAddress?.longitude ?: 0.0
        )
        var senderAddressLatLng = LatLng(
            orderData?.fromAddress?.latitude ?: 0.0,
            orderData?.fromAddress?.longitude ?: 0.0
        )

        if (binding?.flDriverInfo == null || orderData?.rider == null) {
            binding?.flDriverInfo!!.visibility = View.GONE
            binding?.trackHeaderAddressContainer!!.visibility = View.GONE
        } else {
            Log.i(TAG, "orderData?.rider: ${orderData?.rider}")
            binding?.flDriverInfo!!.visibility = View.VISIBLE
            binding?.trackHeaderAddressContainer!!.visibility = View.VISIBLE
        }

        if (orderData?.rider == null) {
            binding?.trackLineraEta!!.visibility = View.VISIBLE
            // When the wait has already passed, no thread is started and the busy text is shown
            // straight away.
            if (timeExceedsWaitTime()) { //If time is already over...
                binding?.trackTextviewEta!!.text = getString(R.string.busy_hour)
            } else {
                binding?.trackTextviewEta!!.text = getString(R.string.waiting_for_driver)
                //Start a thread that updates the text once the wait time is over
                startBusyHourWaitThread()
            }
        } else {
            binding?.trackTextviewEta!!.text = ""
            if (blinkingAnimator != null) {
                blinkingAnimator?.cancel()
            }
            if (orderStatus == OrderStatus.NEW.value) {
                binding!!.trackLineraEta.visibility = View.VISIBLE
            }
        }
        addBlinkEffectForText(binding?.trackTextviewEta!!)
        drawRouteOnMap(
            senderAddressLatLng,
            receiverAddressLatLng,
            R.color.colorPrimary,
            false,
            true
        )
    }

    //This method will check the current order date and time with time now
    //If the time difference is more than 5 minutes, then we can display busy hours
    private fun timeExceedsWaitTime(): Boolean {
        // Throws if orderData or createdOn is null, so this must run only after the order details
        // have loaded.
        val inputTimestamp = orderData?.createdOn!!
        val timestampInMillis = convertTimestampToMilliseconds(inputTimestamp)
        val currentTimeInMillis = System.currentTimeMillis()
        val timeDifference = currentTimeInMillis - timestampInMillis
        // Whole minutes, truncated. At 5 min 59 s this is 5, so busy hour starts only from the
        // sixth full minute.
        val timeInMinute = timeDifference / (1000 * 60)
        Log.i(
            TAG,
            "Created on = ${orderData?.createdOn}, Difference = $timeDifference, Difference in minutes = $timeInMinute"
        )
        // A createdOn that fails to parse gives 0L. The difference is then counted from the epoch,
        // so this returns true.
        return timeInMinute > 5L
    }

    private fun convertTimestampToMilliseconds(timeStamp: String): Long {
        // Expects seconds precision with no zone suffix. A value such as
        // "2020-01-01T10:00:00.123Z" still parses because the trailing text is ignored, but a
        // value missing seconds fails.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone(CommonUtils().timeZone)
        return try {
            val date: Date = dateFormat.parse(timeStamp)!!
            date.time
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    private fun addBlinkEffectForText(textView: TextView) {
        val blinkColor = ContextCompat.getColor(textView.context, R.color.track_order_blink_effect)
        // Replaces the reference held in blinkingAnimator, so cancel() elsewhere reaches only the
        // most recently started animator.
        blinkingAnimator = ObjectAnimator.ofInt(
            textView,
            "textColor",
            blinkColor,
            Color.WHITE,  // Change to white in the middle
            blinkColor
        )
        blinkingAnimator?.duration = 2000  // One blink cycle takes 2 seconds
        blinkingAnimator?.setEvaluator(ArgbEvaluator())
        // With REVERSE, each 2 s cycle runs blink to white to blink, then plays back, and repeats
        // until cancelled.
        blinkingAnimator?.repeatMode = ObjectAnimator.REVERSE
        blinkingAnimator?.repeatCount = ObjectAnimator.INFINITE
        blinkingAnimator?.start()
    }

    private fun updateOrdersList(orderIdUpdated: String) {
        // Throws NumberFormatException on a non-numeric id. Updates for other orders are ignored.
        if (orderId == orderIdUpdated.toInt()) {
            isFirstTimeLoading = true
            // Resets the direction request counter so the reloaded order can draw its routes
            // again.
            directionAPICount = 0
            if (isVisible) {
                if (binding!!.refreshButton != null) {
                    binding?.refreshButton!!.visibility = View.GONE
                }
            }
            viewModel.getOrderDetails(orderId)
        }
    }

    companion object {
        private const val TAG = "TrackOrderFragmentMMI"
        const val ORDER_ID = "order_id"
        const val BACK_TO_DELIVERY = "back_to_delivery"
        const val BACK_TO_HOME = "back_to_home"

        @JvmStatic
        fun newInstance(orderId: Int, isBackToDelivery: Boolean, isBackToHome: Boolean): TrackOrderFragmentMMI =
            TrackOrderFragmentMMI().apply {
                val bundle = Bundle()
                bundle.putInt(ORDER_ID, orderId)
                bundle.putBoolean(BACK_TO_DELIVERY, isBackToDelivery)
                bundle.putBoolean(BACK_TO_HOME, isBackToHome)
                arguments = bundle
            }
    }

    internal fun drawRouteByMMIDirectionManager(
        fromLngLat: Point,
        toLngLat: Point,
        builder: MapplsDirections.Builder?,
        color: Int,
        isPickup: Boolean
    ) {
        // A supplied builder is used as given. The default asks for the full-detail geometry so
        // the decoded line follows the roads.
        val directionBuilder =
            builder ?: MapplsDirections.builder().origin(fromLngLat).destination(toLngLat)
                .steps(true).resource("route_adv").overview("full")

        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            MapplsDirectionManager.newInstance(directionBuilder?.build()).call(object :
                OnResponseCallback<DirectionsResponse> {
                override fun onSuccess(directionsResponse: DirectionsResponse?) {
                    Log.i("callRouteETA", "directionsResponse $directionsResponse")
                    // Errors and empty responses leave any polyline already on the map in place.
                    if (directionsResponse != null && directionsResponse.routes().isNotEmpty()) {
                        // Access the trip model
                        val trip: DirectionsRoute? = directionsResponse.routes()[0]
                        if (trip?.geometry() != null) {

                            val encodedPolyline = trip.geometry()!!
                            // Decode the polyline to a list of LatLng coordinates
                            val decodedPolyline = PolylineUtils.decode(encodedPolyline, 6)
                            // Convert List<Point> to List<LatLng>
                            val latLngList = mutableListOf<LatLng>()
                            decodedPolyline.forEach { point ->
                                latLngList.add(LatLng(point.latitude(), point.longitude()))
                            }

                            drawPolyLine(latLngList, color, isPickup)

                            if (latLngList.isNotEmpty()) {
                                // Bounds built from a single point have no extent, so that case
                                // zooms to the point at level 12 instead.
                                if (latLngList.size == 1) {
                                    mapplsMap?.easeCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            latLngList[0], 12.0
                                        )
                                    )
                                } else {
                                    val latLngBounds = LatLngBounds.Builder().includes(latLngList).build()
                                    mapplsMap?.easeCamera(
                                        CameraUpdateFactory.newLatLngBounds(latLngBounds, 100)
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {}
            })
        } else {
            CommonUtils().displayCustomSnackBar(
                binding?.snackbarCoordinatorContainer!!,
                getString(R.string.no_network_msg),
                10,
                4
            )
        }
    }

    private fun drawPolyLine(listOfLatLng: List<LatLng>, lineColor: Int, isPickup: Boolean) {
        mapplsMap?.getStyle {
            // Drops the alpha byte. 0xFF1A2B3C becomes "#1a2b3c", so the line is always drawn
            // fully opaque.
            val colorHex = String.format(
                "#%06x",
                ContextCompat.getColor(requireActivity(), lineColor) and 0xFFFFFF
            )

            // Create PolylineOptions with desired customization
            val polylineOptions =
                PolylineOptions().addAll(listOfLatLng).color(Color.parseColor(colorHex))
                    .width(4f) // You can customize the line width

            // At most one pickup route and one main route exist at a time. The previous line of
            // the same kind is removed before its replacement is added.
            if (isPickup) {
                polyLinePickupRoute?.remove()
                // Add the polyline to the map
                polyLinePickupRoute = mapplsMap?.addPolyline(polylineOptions)
            } else {
                polyLineRoute?.remove()
                // Add the polyline to the map
                polyLineRoute = mapplsMap?.addPolyline(polylineOptions)
            }
        }
    }
}
