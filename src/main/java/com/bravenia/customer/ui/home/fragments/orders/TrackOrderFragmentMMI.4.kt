package com.bravenia.customer.ui.home.fragments.orders

import android.os.Bundle
import android.util.Log
import android.view.View
import com.mappls.sdk.geojson.Point
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.Marker
import com.mappls.sdk.maps.annotations.Polyline
import com.mappls.sdk.maps.geometry.LatLng
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.directions.MapplsDirectionManager
import com.mappls.sdk.services.api.directions.MapplsDirections
import com.mappls.sdk.services.api.directions.models.DirectionsResponse
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.WaypointStatus
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils
import java.util.Locale

/**
 * Shows live tracking for one order on a Mappls map: draws the route and updates the ETA text,
 * refresh button and driver panel according to orderStatus.
 */
class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    private var binding: FragmentTrackOrderMmiBinding? = null
    private var orderData: OrderData? = null

    private var driverLocationMarker: Marker? = null
    private var polyLinePickupRoute: Polyline? = null
    private var polyLineRoute: Polyline? = null

    private var orderStatus = OrderStatus.NEW.value

    companion object {
        @JvmStatic
        fun newInstance(orderId: Int, isBackToDelivery: Boolean, isBackToHome: Boolean): TrackOrderFragmentMMI {
            val fragment = TrackOrderFragmentMMI()
            val bundle = Bundle()
            bundle.putInt("order_id", orderId)
            bundle.putBoolean("back_to_delivery", isBackToDelivery)
            bundle.putBoolean("back_to_home", isBackToHome)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only one route is shown at a time. Both earlier polylines are removed before the new
     * request, so if the request fails the map is left with no route.
     */
    private fun drawRouteOnMap(origin: LatLng, destination: LatLng, color: Int, isPickup: Boolean,
                               isDrawPreviousRoute: Boolean, isToConsiderAllWayPoints: Boolean) {

        polyLinePickupRoute?.remove()

        polyLineRoute?.remove()

        // Point.fromLngLat takes longitude first, the reverse of LatLng's order.
        val o = Point.fromLngLat(origin.longitude, origin.latitude)

        val d = Point.fromLngLat(destination.longitude, destination.latitude)

        val waypointsList = ArrayList<LatLng>()
        // Intermediate stops are used only when the order has waypoints and isDrawPreviousRoute is
        // set. Entries with isToAddress are never added as stops.
        if (orderData?.has_waypoints == true && isDrawPreviousRoute) {
            // Every waypoint must have non-null isToAddress, latitude and longitude, or the !!
            // throws.
            orderData?.waypoints!!.forEach {
                if (isToConsiderAllWayPoints) {
                    if (!it?.isToAddress!!) {
                        waypointsList.add(LatLng(it?.latitude!!, it?.longitude!!))
                    }
                }else {
                    // only waypoints that are still pending
                    if (!it?.isToAddress!! && it?.waypointStatus == WaypointStatus.PENDING.value) {
                        waypointsList.add(LatLng(it?.latitude!!, it?.longitude!!))
                    }

                }
            }
        }

        val commonUtils = CommonUtils()
        commonUtils.doAsync {
            requireActivity().runOnUiThread {
                // The fragment may have been detached by the time this runs. The request and its
                // callback use map, binding and the activity, so stop here if it is no longer
                // attached.
                if (!isAdded) {
                    return@runOnUiThread
                }
                val builder = MapplsDirections
                    .builder()
                    .steps(true)
                    .origin(o)
                    .destination(d)
                    .resource("route_adv")
                    .overview("full")

                // Waypoints are added in list order, which is the order of orderData.waypoints.
                if(waypointsList.isNotEmpty()) {
                    for (temp in waypointsList) {
                        builder.addWaypoint(
                            Point.fromLngLat(temp.longitude, temp.latitude)
                        )
                    }
                }

                // Without a connection no request is made, and only a no-network snackbar is
                // shown.
                if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
                    MapplsDirectionManager.newInstance(builder.build()).call(object :
                        OnResponseCallback<DirectionsResponse> {
                        override fun onSuccess(response: DirectionsResponse?) {
                            onSuccessRouteCall(isPickup, response, map!!, requireActivity(), isRouteRestricted, o, d, builder, color)
                        }

                        override fun onError(code: Int, message: String?) {
                            Log.e("TrackOrderFragmentMMI", "drawRouteOnMap - route error: $code $message")
                        }
                    })
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding?.snackbarCoordinatorContainer!!,
                        getString(R.string.no_network_msg), 10,
                        4
                    )
                }
            }
        }

        // This runs right away, before the route response arrives.
        if (binding?.viewOrder!=null) {
            binding?.viewOrder!!.isEnabled = true
        }
    }

    /**
     * Updates the tracking panel for the current orderStatus. The ETA value and route distance
     * come from the route response.
     */
    fun updateMarker(timeToPickupOrDelivery: Long, routeDistance: Double) {

        // For NEW orders no ETA is shown, and the driver panel appears only once a rider is
        // assigned.
        if (orderStatus == OrderStatus.NEW.value) {

            if (binding != null){
                binding?.refreshButton!!.visibility = View.GONE
            }
            if (binding?.flDriverInfo != null && orderData?.rider != null) {
                Log.i("TrackOrderFragmentMMI","TrackOrderFragmentMMI::drawRouteOnMap::Driver info view not null")
                binding!!.flDriverInfo?.visibility = View.VISIBLE

            } else {
                Log.i("TrackOrderFragmentMMI","TrackOrderFragmentMMI::drawRouteOnMap::Driver info view is null")
                if (binding != null) {
                    binding!!.flDriverInfo?.visibility = View.GONE
                }
            }

        } else if (orderStatus == OrderStatus.ACCEPTED.value) {
            if (binding?.trackLineraEta != null) {
                binding!!.trackLineraEta.visibility = View.VISIBLE
            }
            stopPreferredTimeDelayTimer()

            if (binding?.flDriverInfo != null) {
                binding?.flDriverInfo!!.visibility = View.VISIBLE
            }

            val tempValue1 = String.format(Locale.US, "%.2f", routeDistance / 1000).toDouble()
            Log.i("TrackOrderFragmentMMI","updateMarker - timeToPickup: $timeToPickupOrDelivery")

            // At 3 or less, the countdown is replaced by the driver message and the refresh button
            // is shown.
            if (timeToPickupOrDelivery <= 3){
                if (binding?.refreshButton != null){
                    binding!!.refreshButton.visibility = View.VISIBLE
                }
                if (binding?.trackTextviewEta != null){
                    binding!!.trackTextviewEta.text = getString(R.string.track_order_timeline_driver_msg)
                }

            }else {
                if (binding?.trackTextviewEta != null){
                    binding!!.trackTextviewEta.text = "${"Pick up in "}${timeToPickupOrDelivery}"
                }
                Log.e("TRACK", "ACCEPTED");
            }

        } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {

            stopPreferredTimeDelayTimer()

            if (binding?.flDriverInfo!=null) {
                binding!!.flDriverInfo.visibility = View.VISIBLE
            }

            val tempValue2 = String.format(Locale.US, "%.2f", routeDistance / 1000).toDouble()
            Log.i("TrackOrderFragmentMMI","updateMarker - timeToDelivery: $timeToPickupOrDelivery")

                    if (timeToPickupOrDelivery <= 3){
                        if (binding?.refreshButton != null){
                            binding!!.refreshButton.visibility = View.VISIBLE
                        }
                        if (binding?.trackTextviewEta != null){
                            binding!!.trackTextviewEta.text = getString(R.string.track_order_timeline_driver_msg)
                        }

                    }else {
                        if (binding?.trackTextviewEta != null){
                            binding!!.trackTextviewEta.text = "${"Delivery in "}${timeToPickupOrDelivery}"
                        }
                        Log.e("TRACK", "IN_TRANSIT");
                    }

            // Fills in the timestamps for the "accepted" and "picked-up" timeline entries. These
            // status strings must match the server's values exactly.
            val orderTimelineListAvailable = orderData?.orderTimeline;

            if (orderTimelineListAvailable !=null){
                for (orderTimeline in orderTimelineListAvailable!!){
                    if (orderTimeline?.orderStatus == "accepted"){
                        if (binding?.orderTextviewAcceptedTrack != null){
                            binding!!.orderTextviewAcceptedTrack.text = "${orderTimeline.dateAndTime}"
                        }

                    }
                    if (orderTimeline?.orderStatus == "picked-up"){
                        if (binding?.orderTextviewAcceptedTrack != null){
                            binding!!.orderTextviewPickupTrack.text = orderTimeline.dateAndTime
                        }

                    }
                }
            }

        } else if (orderStatus == OrderStatus.DELIVERED.value ||
            orderStatus == OrderStatus.UNDELIVERED.value) {
            Log.e("TRACK", "DELIVERED");

            if (binding?.refreshButton!=null){
                binding!!.refreshButton!!.visibility = View.GONE
            }

            stopPreferredTimeDelayTimer()

            if (binding?.flDriverInfo != null) {
                binding!!.flDriverInfo.visibility = View.VISIBLE
            }

            // The order is finished, so the driver marker is removed and the reference cleared so
            // it is not reused.
            driverLocationMarker?.remove()
            driverLocationMarker = null
        }

    }
}
