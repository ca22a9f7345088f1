package com.bravenia.ui.home.fragments.orders

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.mappls.sdk.geojson.Point
import com.mappls.sdk.geojson.utils.PolylineUtils
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.Style
import com.mappls.sdk.maps.annotations.Polyline
import com.mappls.sdk.maps.annotations.PolylineOptions
import com.mappls.sdk.maps.camera.CameraUpdateFactory
import com.mappls.sdk.maps.geometry.LatLng
import com.mappls.sdk.maps.geometry.LatLngBounds
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.directions.MapplsDirectionManager
import com.mappls.sdk.services.api.directions.MapplsDirections
import com.mappls.sdk.services.api.directions.models.DirectionsResponse
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    private var mapplsMap: MapplsMap? = null
    private var polyLinePickupRoute: Polyline? = null
    private var polyLineRoute: Polyline? = null
    private var isFirstTimeLoading = false
    private var directionAPICount = 0
    private var orderId = 0
    var orderStatus: Int = 0
    private var isBackToDelivery: Boolean = false
    private var isBackToHome: Boolean = false
    private lateinit var thread: Thread

    var orderData: OrderData? = null

    var blinkingAnimator: ObjectAnimator? = null

    companion object {

        @JvmStatic
        fun newInstance(orderId: Int, isBackToDelivery: Boolean, isBackToHome: Boolean) =
            TrackOrderFragmentMMI().apply {
                // These keys must match the ones read back from arguments.
                arguments = Bundle().apply {
                    putInt("order_id", orderId)
                    putBoolean("back_to_delivery", isBackToDelivery)
                    putBoolean("back_to_home", isBackToHome)
                }
            }
    }

    private fun startBusyHourWaitThread() {
        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::startBusyHourWaitThread")
        // Polls once a second until the order passes the wait time.
        thread = Thread {
            while (!timeExceedsWaitTime()) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::${Log.getStackTraceString(e)}")
                    // Restore interrupted state...

                    Thread.currentThread().interrupt()
                    break
                }
            }
            // After the interrupt catch, the flag has been restored, so an interrupted wait skips
            // the busy-hour text.
            if (!thread.isInterrupted) {
                // The fragment may be detached by the time the wait ends, and requireActivity or
                // requireView would then throw.
                if (activity != null && isAdded) {
                    requireActivity().runOnUiThread {
                        requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                            getString(R.string.busy_hour)
                    }
                }
                Thread.currentThread().interrupt()
            }
        }
        thread.start()
    }

    private fun setUIForNewOrder() {
        // Missing coordinates fall back to 0.0.
        val orderFromLngLat = LatLng(
            orderData?.toAddress?.latitude ?: 0.0,
            orderData?.toAddress?.longitude ?: 0.0
        )
        val orderToLngLat = LatLng(
            orderData?.fromAddress?.latitude ?: 0.0,
            orderData?.fromAddress?.longitude ?: 0.0
        )

        // Header View Visibility
        requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
            if (orderData?.rider != null) {
                Log.i("TrackOrderFragmentMMI", "orderData?.rider: ${orderData?.rider}")
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.VISIBLE
            } else {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.GONE
            }
        } ?: run {
            requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.GONE
        }


        if (orderData?.rider == null) {
            requireView().findViewById<LinearLayout>(R.id.track_linera_eta).visibility = View.VISIBLE
            if (timeExceedsWaitTime()) {
                requireView().findViewById<TextView>(R.id.track_textview_eta).text = getString(R.string.busy_hour)
            } else {
                requireView().findViewById<TextView>(R.id.track_textview_eta).text = getString(R.string.waiting_for_driver)
                startBusyHourWaitThread()
            }
        } else {
            requireView().findViewById<TextView>(R.id.track_textview_eta).text = ""
            blinkingAnimator?.cancel()
            if (orderStatus == OrderStatus.NEW.value) {
                requireView().findViewById<LinearLayout>(R.id.track_linera_eta).visibility = View.VISIBLE
            }
        }
        // Each call replaces blinkingAnimator with a new animator on the ETA text.
        addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
        drawRouteOnMap(orderToLngLat, orderFromLngLat, R.color.colorPrimary, false, true)
    }

    // An order still waiting for a rider more than 5 minutes after creation counts as busy hour
    private fun timeExceedsWaitTime(): Boolean {
        // This throws if createdOn is null. If parsing fails, it returns 0, so the difference is
        // the whole epoch time and the order counts as busy hour at once.
        val createdOnLong = convertTimestampToMilliseconds(orderData?.createdOn!!)
        val difference = System.currentTimeMillis() - createdOnLong
        // Integer division drops partial minutes. 359,999 ms gives 5 (not busy) and 360,000 ms
        // gives 6, so busy hour starts after six whole minutes.
        val remainingWaitTime = difference / 60000
        Log.i(
            "TrackOrderFragmentMMI",
            "Created on = ${orderData?.createdOn}, Difference = $difference, Difference in minutes = $remainingWaitTime"
        )
        return remainingWaitTime > 5
    }

    private fun convertTimestampToMilliseconds(timeStamp: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        // The timestamp carries no zone, so it is read in the zone from CommonUtils. Any gap
        // between that zone and the zone the server writes shifts the computed wait by the offset.
        sdf.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        return try {
            sdf.parse(timeStamp)!!.time
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }

    internal fun addBlinkEffectForText(view: TextView) {
        // Blink colour goes to white and back over 2000 ms. Because of REVERSE with INFINITE
        // repeats, it runs until cancelled.
        blinkingAnimator = ObjectAnimator.ofInt(
            view, "textColor",
            ContextCompat.getColor(view.context, R.color.track_order_blink_effect),
            Color.WHITE,
            ContextCompat.getColor(view.context, R.color.track_order_blink_effect)
        )
        blinkingAnimator?.duration = 2000
        // ArgbEvaluator blends each channel separately; plain int interpolation of packed colours
        // would pass through unrelated colours.
        blinkingAnimator?.setEvaluator(ArgbEvaluator())
        blinkingAnimator?.repeatMode = ValueAnimator.REVERSE
        blinkingAnimator?.repeatCount = ValueAnimator.INFINITE
        blinkingAnimator?.start()
    }

    private fun updateOrdersList(orderIdUpdated: String) {
        // toInt throws on a non-numeric id. Updates for other orders are ignored.
        if (orderId == orderIdUpdated.toInt()) {
            // Reset before fetching fresh details for this order.
            isFirstTimeLoading = true
            directionAPICount = 0
            if (isVisible) {
                // isVisible means a view exists, so requireView cannot throw here.
                if (requireView().findViewById<Button>(R.id.refresh_button) != null) {
                    requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
                }
            }
            getViewModel().getOrderDetails(orderId)
        }
    }

    // This method creates a directionAPI using MAPPLS MMI Direction manager..
    // The method takes the two lat and lng with which a route is to be drawn...
    internal fun drawRouteByMMIDirectionManager(
        fromLngLat: Point,
        toLngLat: Point,
        directionBuilder: MapplsDirections.Builder?,
        color: Int,
        isPickNeeded: Boolean
    ) {
        // A supplied builder is used as is, and fromLngLat and toLngLat are then ignored.
        val request = directionBuilder
            ?: MapplsDirections.builder()
                .origin(fromLngLat)
                .destination(toLngLat)
                .steps(true)  //directionaAPI call for draw route path...
                .resource("route_adv")
                .overview("full")
        // Without a network, only the snackbar is shown and no request is made.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            val client = MapplsDirectionManager.newInstance(request.build())
            client.call(object : OnResponseCallback<DirectionsResponse?> {
                override fun onSuccess(directionsResponse: DirectionsResponse?) {
                    Log.i("callRouteETA", "directionsResponse $directionsResponse")
                    // With no routes, nothing is drawn and the camera stays put.
                    if (directionsResponse != null && directionsResponse.routes().size > 0) {
                        val selected_route = directionsResponse.routes()
                            .get(0)        //display first / default route here...
                        if (selected_route?.geometry() != null) {
                            val stringGeometry: String = selected_route.geometry()!!
                            // Geometry is decoded at precision 6, which must match how the route
                            // service encodes it; decoding at precision 5 would put every point
                            // ten times too far from the origin.
                            val decoded: List<Point> = PolylineUtils.decode(stringGeometry, 6)
                            val decodedLatLngList: MutableList<LatLng> = ArrayList()
                            for (i in 0 until decoded.size) {
                                decodedLatLngList.add(
                                    LatLng(
                                        decoded[i].latitude(),
                                        decoded[i].longitude()
                                    )
                                )
                            }
                            drawPolyLine(decodedLatLngList, color, isPickNeeded)
                            if (decodedLatLngList.size > 0) {
                                // A single point has no area to fit, so the camera centres on it
                                // at zoom 12.
                                if (decodedLatLngList.size == 1) {
                                    mapplsMap?.easeCamera(
                                        CameraUpdateFactory.newLatLngZoom(decodedLatLngList[0], 12.0)
                                    )
                                } else {
                                    val latLngBounds: LatLngBounds? =
                                        LatLngBounds.Builder()
                                            .includes(decodedLatLngList)
                                            .build()
                                    mapplsMap?.easeCamera(
                                        CameraUpdateFactory.newLatLngBounds(
                                            latLngBounds!!,
                                            100
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Errors are ignored, and any previously drawn line stays.
                override fun onError(code: Int, message: String?) {
                }
            })
        } else
            CommonUtils().displayCustomSnackBar(
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container),
                getString(R.string.no_network_msg),
                10,
                4
            )

    }

    //This method is used to draw the polyline and add on to the MMI Map..
    private fun drawPolyLine(listOfLatLng: List<LatLng>, lineColor: Int, isPickNeeded: Boolean) {
        // Before onMapReady, mapplsMap is null and nothing is drawn.
        if (mapplsMap != null) {
            // Drawing waits until the style is loaded.
            mapplsMap!!.getStyle { style ->
                val lineColorRGB = "#%06x".format(
                    ContextCompat.getColor(requireActivity(), lineColor) and 0xFFFFFF
                )
                val polylineOptions: PolylineOptions = PolylineOptions()
                    .addAll(listOfLatLng)
                    .color(Color.parseColor(lineColorRGB))
                    .width(4f)
                // Pickup and main routes keep separate lines. Each redraw removes only its own
                // previous line.
                if (isPickNeeded) {
                    polyLinePickupRoute?.remove()
                    polyLinePickupRoute = mapplsMap?.addPolyline(polylineOptions)
                } else {
                    polyLineRoute?.remove()
                    polyLineRoute = mapplsMap?.addPolyline(polylineOptions)
                }
            }
        }
    }

    override fun onMapReady(mapplsMap: MapplsMap) {
        // Kept before the style loads; later draws still wait on getStyle.
        this.mapplsMap = mapplsMap
        this.mapplsMap?.setStyle(Style.MAPPLS_STREETS)
        {
        }
    }
}
