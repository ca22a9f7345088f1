package com.bravenia.ui.home.fragments.orders

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.mappls.sdk.geojson.Point
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.Marker
import com.mappls.sdk.maps.annotations.Polyline
import com.mappls.sdk.maps.annotations.PolylineOptions
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.WaypointStatus
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.ui.base.BaseFragment
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.Locale

class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {
    private var polyLineRoute: Polyline? = null
    private var polyLinePickupRoute: Polyline? = null
    private var driverLocationMarker: Marker? = null
    internal var orderStatus = 0
    internal var orderData: OrderData? = null

    private fun drawRouteOnMap(
        restaurantLatLng: LatLng,
        deliveryLatLng: LatLng,
        color: Int,
        isPickup: Boolean,
        isShowWayPoints: Boolean,
        isAllStatus: Boolean
    ) {

        // Both previous routes are removed whatever isPickup is, so only the line drawn by this
        // call stays on the map. Only the slot for this call's kind is reassigned; the other keeps
        // a reference to a line that is already removed.
        if (polyLinePickupRoute != null && polyLinePickupRoute != null) {
            polyLinePickupRoute!!.remove()
        }
        if (polyLineRoute != null && polyLineRoute != null) {
            polyLineRoute!!.remove()
        }
        // Point.fromLngLat takes longitude first, unlike LatLng.
        val origin = Point.fromLngLat(restaurantLatLng.longitude, restaurantLatLng.latitude)
        val destination = Point.fromLngLat(deliveryLatLng.longitude, deliveryLatLng.latitude)
        val stopPointList = ArrayList<LatLng>()
        // Stops are added only when the order reports waypoints and the caller asks for them. If
        // has_waypoints is true, waypoints and each entry's isToAddress must be non-null, or this
        // throws.
        if (orderData != null && orderData!!.has_waypoints && isShowWayPoints) {
            for (waypoints in orderData!!.waypoints!!) {
                if (isAllStatus) {
                    // The destination waypoint is skipped because the destination is appended
                    // after the stops. With isAllStatus every other stop is kept; otherwise only
                    // PENDING ones.
                    if (!waypoints?.isToAddress!!) {
                        stopPointList.add(LatLng(waypoints?.latitude!!, waypoints?.longitude!!))
                    }
                } else {
                    if (!waypoints?.isToAddress!!) {
                        // Only stops that are still pending are routed
                        if (waypoints != null && waypoints.waypointStatus == WaypointStatus.PENDING.value) {
                            stopPointList.add(LatLng(waypoints.latitude!!, waypoints.longitude!!))
                        }
                    }
                }
            }
        }
        // The polyline is added on the UI thread after a background hop, so it appears after this
        // method returns. The view_order button below is enabled before the route exists.
        doAsync {
            uiThread {
                // Show the route from origin through the stops to the destination
                val routePoints = ArrayList<LatLng>()
                routePoints.add(LatLng(origin.latitude(), origin.longitude()))
                routePoints.addAll(stopPointList)
                routePoints.add(LatLng(destination.latitude(), destination.longitude()))
                // If mapplsMap is null nothing is drawn, and the chosen slot is set to null.
                val polyline = mapplsMap?.addPolyline(
                    PolylineOptions()
                        .addAll(routePoints)
                        .color(color)
                        .width(10f)
                )
                if (isPickup) {
                    polyLinePickupRoute = polyline
                } else {
                    polyLineRoute = polyline
                }
            }
        }
        if (view!!.findViewById<Button>(R.id.view_order) != null) {
            requireView().findViewById<Button>(R.id.view_order).isEnabled = true
        }
    }

    /**
     * Requires a created view, since view!! throws otherwise. Each status only changes the widgets
     * it names; widgets missing from the layout are skipped.
     */
    internal fun updateMarker(distialTime: Long, distance: Double) {
        if (orderStatus == OrderStatus.NEW.value) {
            if (view!!.findViewById<Button>(R.id.refresh_button) != null) {
                requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
            }

            // Driver info is shown for a new order only once a rider is assigned; otherwise it is
            // hidden.
            if (view!!.findViewById<FrameLayout>(R.id.flDriverInfo) != null && orderData?.rider != null) {
                Log.i(TAG, "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view not null")
                view!!.findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.VISIBLE
            } else {
                Log.i(TAG, "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view is null")
                if (view!!.findViewById<FrameLayout>(R.id.flDriverInfo) != null)
                    view!!.findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
            }
        } else if (orderStatus == OrderStatus.ACCEPTED.value) { // Accepted
            if (view!!.findViewById<LinearLayout>(R.id.track_linera_eta) != null) {
                requireView().findViewById<View>(R.id.track_linera_eta).visibility = View.VISIBLE
            }

            stopPreferredTimeDelayTimer()
            if (view!!.findViewById<View>(R.id.flDriverInfo) != null) {
                view!!.findViewById<View>(R.id.flDriverInfo).visibility = View.VISIBLE
            }

            val dis = String.format(Locale.US, "%.2f", distance / 1000)
            dis.toDouble()
            Log.i(TAG, "updateMarker - timeToPickup: $distialTime")
            // At 180 or less, the ETA text switches to the driver message and refresh is offered.
            // The boundary value itself takes this branch.
            if (distialTime <= 180) {
                if (view!!.findViewById<Button>(R.id.refresh_button) != null) {
                    requireView().findViewById<Button>(R.id.refresh_button).visibility =
                        View.VISIBLE
                }

                if (view!!.findViewById<TextView>(R.id.track_textview_eta) != null) {
                    requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                        this.getString(R.string.track_order_timeline_driver_msg)
                }
            } else {
                if (view!!.findViewById<TextView>(R.id.track_textview_eta) != null) {
                    requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                        "Pick up in $distialTime"
                }
                Log.e("TRACK", "ACCEPTED")
            }
        } else if (orderStatus == OrderStatus.IN_TRANSIT.value) { //Picked Up - In transit
            stopPreferredTimeDelayTimer()
            if (view!!.findViewById<View>(R.id.flDriverInfo) != null) {
                view!!.findViewById<View>(R.id.flDriverInfo).visibility = View.VISIBLE
            }
            val dis = String.format(Locale.US, "%.2f", distance / 1000)
            dis.toDouble()
            Log.i(TAG, "updateMarker - timeToDelivery: $distialTime")

            if (distialTime <= 180) {
                if (view!!.findViewById<Button>(R.id.refresh_button) != null) {
                    requireView().findViewById<Button>(R.id.refresh_button).visibility =
                        View.VISIBLE
                }

                if (view!!.findViewById<TextView>(R.id.track_textview_eta) != null) {
                    requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                        this.getString(R.string.track_order_timeline_driver_msg)
                }
            } else {
                if (view!!.findViewById<TextView>(R.id.track_textview_eta) != null) {
                    requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                        "Delivery in $distialTime"
                }
                Log.e("TRACK", "IN_TRANSIT")
            }

            if (orderData?.orderTimeline != null) {
                for (dataDeliver in orderData?.orderTimeline!!) {
                    // Timeline entries are matched by their literal status strings "accepted" and
                    // "picked-up".
                    if (dataDeliver?.orderStatus == "accepted") {
                        if (view!!.findViewById<TextView>(R.id.order_textview_accepted_track) != null)
                            (view!!.findViewById<View>(R.id.order_textview_accepted_track) as TextView).text =
                                dataDeliver?.dateAndTime.toString()
                    }

                    if (dataDeliver?.orderStatus == "picked-up") {
                        if (view!!.findViewById<TextView>(R.id.order_textview_accepted_track) != null)
                            (view!!.findViewById<View>(R.id.order_textview_pickup_track) as TextView).text =
                                dataDeliver?.dateAndTime.toString()
                    }
                }
            }


        } else if (orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value) { //Delivered or Undelivered
            Log.e("TRACK", "DELIVERED")
            if (view!!.findViewById<Button>(R.id.refresh_button) != null) {
                requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
            }

            stopPreferredTimeDelayTimer()
            if (view!!.findViewById<View>(R.id.flDriverInfo) != null) {
                view!!.findViewById<View>(R.id.flDriverInfo).visibility = View.VISIBLE
            }

            // The marker is cleared as well as removed, so a later call does not remove it again.
            if (driverLocationMarker != null) driverLocationMarker!!.remove()
            driverLocationMarker = null
        }
    }

    companion object {
        private const val TAG = "TrackOrderFragmentMMI"
    }
}
