package com.bravenia.ui.home.fragments.orders

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.Marker
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.WaypointStatus
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.customviews.DottedLine

/**
 * Order tracking screen on a Mappls map. It redraws the step timeline, the header address, driver
 * info and the route for the current order status.
 */
class TrackOrderFragmentMMI : BaseFragment(),
    OnMapReadyCallback
    {
        // Removed and set to null when the order is cancelled, so no driver position stays on the
        // map.
        private var driverLocationMarker: Marker? = null

    private var orderData: OrderData? = null
    private var distanceTravelled = 0.0
    private var currentLocation: Location? = null
    // Cancelled before every new blink started on the ETA text.
    private var blinkingAnimator: ObjectAnimator? = null
    // Raw status value, compared against the value of each OrderStatus constant.
    private var orderStatus:Int = 0
    // Null until the map is ready. The accepted and in-transit branches skip their live route
    // while it is null.
    private var mapplsMap: MapplsMap? = null

    // Applies the order's current status to the tracking timeline, the header and the map route.
    private fun displayData(data: OrderData) {
        // Only the status is taken from the parameter. Every other field below is read from the
        // orderData property, so that property is expected to hold the same order. This throws if
        // the status is null.
        orderStatus = data.orderStatus!!
        Log.e("OrderTRacking","displayData() | Status: ${orderStatus}")
        // A new order shows only the placed step: rows two, three, four and eight and the placed
        // line are hidden.
        if (orderStatus == OrderStatus.NEW.value) {
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility =
                View.GONE
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility =
                View.GONE
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                View.GONE
            requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility =
                View.GONE
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_eight_track).visibility =
                View.GONE
            setUIForNewOrder()
        } else if (orderStatus == OrderStatus.SCHEDULED.value) {
            // Each name holds the opposite address: pickupLocation is built from toAddress and
            // deliveryLocation from fromAddress. The call below passes deliveryLocation first, so
            // the route still runs from fromAddress to toAddress, the same direction as the
            // cancelled branch. A missing coordinate falls back to 0.0 here, while the cancelled
            // branch requires all four.
            val pickupLocation =
                LatLng(
                    orderData?.toAddress?.latitude ?: 0.0,
                    orderData?.toAddress?.longitude ?: 0.0
                )
            val deliveryLocation =
                LatLng(
                    orderData?.fromAddress?.latitude ?: 0.0,
                    orderData?.fromAddress?.longitude ?: 0.0
                )
            requireView().findViewById<LinearLayout>(R.id.track_linera_eta).visibility = View.GONE
            // findViewById returns null when the inflated layout has no view with this id, so the
            // frame is touched only if it exists.
            if (requireView().findViewById<FrameLayout>(R.id.flDriverInfo) != null) {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility =
                View.GONE

            // This block decides the final state. Driver info and the header address are shown
            // only when the order has a rider, which overrides the VISIBLE set above.
            if (requireView().findViewById<FrameLayout>(R.id.flDriverInfo) != null) {
                if (orderData?.rider != null) {
                    Log.i("TrackOrderFragmentMMI", "orderData?.rider: ${orderData?.rider}")
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                    View.GONE
            }

            // These are the same flags as the cancelled route and the reverse of the accepted
            // branch's live driver route.
            drawRouteOnMap(
                deliveryLocation,
                pickupLocation,
                R.color.colorPrimary,
                false,
                true
            )
        } else if (orderStatus == OrderStatus.ACCEPTED.value) {
            if (requireView().findViewById<FrameLayout>(R.id.flDriverInfo) != null) {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility =
                View.GONE
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                View.GONE
            requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility =
                View.GONE
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_eight_track).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.track_textview_eta).visibility = View.VISIBLE

            // Before pickup, the header shows the pickup address.
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.VISIBLE
            val headerTitle =
                requireView().findViewById<TextView>(R.id.track_header_txt_address_title)
            headerTitle.setText(R.string.pickup_location_map)
            val headerAddress =
                requireView().findViewById<TextView>(R.id.track_header_txt_address)
            headerAddress.text = orderData?.formattedPickupAddress

            if (orderData?.orderTimeline != null) {
                // orderData is a mutable property, so the null check above does not smart-cast it,
                // and the !! re-reads it. Null entries never match the ?. comparisons and add
                // nothing. If a status appears twice, the later entry's dateAndTime is the one
                // left on screen.
                for (data in orderData?.orderTimeline!!) {
                    if (data?.orderStatus == "accepted") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility =
                            View.VISIBLE
                        // A dotted line under a step is shown only once the next step is in the
                        // timeline. "accepted" turns on the placed line and keeps the accepted
                        // line hidden. The accepted line stays hidden until a
                        // "reached-customer-location" entry turns it on below.
                        requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.VISIBLE

                        requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility =
                            View.GONE

                        // The accepted step starts the ETA blink only while the rider has not
                        // reached the customer. A "reached-customer-location" entry below restarts
                        // the blink either way.
                        if (orderData != null && !orderData!!.customerLocationReached) {
                            // The held animator is cancelled before each restart. Every later
                            // matching timeline step repeats this cancel-and-restart, so the last
                            // matching entry decides the blink.
                            if (blinkingAnimator != null) {
                                blinkingAnimator!!.cancel()
                            }
                            addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
                        }
                        requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                            "${data.dateAndTime}"
                    }
                    if (data?.orderStatus == "reached-customer-location") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility =View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility =
                            View.GONE

                        if (blinkingAnimator != null) {
                            blinkingAnimator!!.cancel()
                        }
                        addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))

                        requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                            "${data.dateAndTime}"
                    }
                }
            }
            // The live route runs from the driver's last known position to fromAddress, and only
            // once the map exists. Only latitude is checked here; longitude and both fromAddress
            // coordinates must be present or the !! throws.
            currentLocation?.let {
                if(currentLocation?.latitude != null) {
                    val driverLocation = LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!)
                    val pickupLocation = LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
                    if(mapplsMap != null) {
                        drawRouteOnMap(driverLocation, pickupLocation, R.color.colorPrimary, true, false)
                    }
                }
            }
        } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
            if (requireView().findViewById<FrameLayout>(R.id.flDriverInfo) != null) {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility =
                View.GONE
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                View.GONE
            requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility =
                View.GONE
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_eight_track).visibility =
                View.GONE
            requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility =
                View.GONE

            requireView().findViewById<TextView>(R.id.track_textview_eta).visibility = View.VISIBLE
            // The header shows the waypoint address when isShowWayPointAddress is set and the
            // final delivery address otherwise. Both cases use the delivery title.
            if (orderData != null && orderData!!.isShowWayPointAddress) {
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                    View.VISIBLE
                val headerTitle =
                    requireView().findViewById<TextView>(R.id.track_header_txt_address_title)
                headerTitle.setText(R.string.delivery_location_map)
                val headerAddress =
                    requireView().findViewById<TextView>(R.id.track_header_txt_address)
                headerAddress.text = orderData?.formattedWayPointAddress
            } else {
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                    View.VISIBLE
                val headerTitle =
                    requireView().findViewById<TextView>(R.id.track_header_txt_address_title)
                headerTitle.setText(R.string.delivery_location_map)
                val headerAddress =
                    requireView().findViewById<TextView>(R.id.track_header_txt_address)
                headerAddress.text = orderData?.formattedDeliveryAddress
            }

            if (orderData?.orderTimeline != null) {
                for (data in orderData?.orderTimeline!!) {
                    if (data?.orderStatus == "accepted") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                            "${data.dateAndTime}"
                    }
                    if (data?.orderStatus == "reached-customer-location") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                            "${data.dateAndTime}"
                    }
                    if (data?.orderStatus == "picked-up") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                            View.VISIBLE
                        // Hidden right after pickup. It comes back below once the first waypoint
                        // is delivered or undelivered, so the line leads only to a resolved stop.
                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.GONE

                        if (blinkingAnimator != null) {
                            blinkingAnimator!!.cancel()
                        }
                        addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
                        requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                            "${data.dateAndTime}"

                        // has_waypoints is read only when the timeline has a "picked-up" entry,
                        // and it throws there if the flag is null.
                        if (orderData?.has_waypoints!!) {
                            // This continue belongs to the timeline loop, not the waypoint loop.
                            // With a null waypoint list, the rest of this "picked-up" entry is
                            // skipped and the next timeline entry is processed.
                            val waypoints = orderData!!.waypoints ?: continue
                            var index = 0
                            // Waypoints fill fixed rows by position. Index 0 fills the S1 rows,
                            // index 1 fills the S2 rows, and every later index writes to the same
                            // B rows. With four waypoints, the fourth overwrites the third's time
                            // and status rows. A waypoint that is neither DELIVERED nor
                            // UNDELIVERED adds no row. Example in transit, for [DELIVERED,
                            // UNDELIVERED, DELIVERED]: row five, the S2 undelivered row and the B
                            // point row appear. The pickup, S1 delivered and S2 undelivered lines
                            // are shown, and the B delivered line stays hidden.
                            for (waypoint in waypoints) {
                                if (index == 0) {
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_five_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE
                                        // While in transit, the line under the newest resolved
                                        // waypoint stays hidden. The next waypoint's branch turns
                                        // on the S1 line whose kind matches this waypoint's
                                        // status.
                                        requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s1).text =
                                            "${waypoint.time}"
                                    }
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_s1_undeliver_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.GONE
                                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s1).text =
                                            "${waypoint.time}"
                                    }
                                } else if (index == 1) {
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_six_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s2).text =
                                            "${waypoint.time}"

                                        //Highlight 1st S Point if S1 is Delivered or Not
                                        if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.VISIBLE
                                        }
                                        if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.VISIBLE
                                        }
                                    }
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_s2_undeliver_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s2).text =
                                            "${waypoint.time}"

                                        //Highlight 1st S Point if S1 is Delivered or Not
                                        if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.VISIBLE
                                        }
                                        if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.VISIBLE
                                        }
                                    }
                                } else {
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_b_point_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_delivered_b_vertical_line_track).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.order_textview_delivered_track_b).text =
                                            "${waypoint.time}"

                                        //Highlight 2nd S Point if S2 is Delivered or Not
                                        if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.VISIBLE
                                        }
                                        if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.VISIBLE
                                        }
                                    }
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_b_undeliver_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_undelivered_b_vertical_line_track).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_b).text =
                                            "${waypoint.time}"

                                        //Highlight 2nd S Point if S2 is Delivered or Not
                                        if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.VISIBLE
                                        }
                                        if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.VISIBLE
                                        }
                                    }
                                }
                                index++
                            }
                        }
                    }
                }
            }
            currentLocation?.let {
                if(currentLocation?.latitude != null) {
                    if(mapplsMap!=null) {
                        // Set back to 0.0 on every in-transit redraw, before the route is updated
                        // from the current location.
                        distanceTravelled = 0.0
                        updateLocationAndRoute(currentLocation!!)
                    }
                }
            }
        } else if (orderStatus == OrderStatus.DELIVERED.value) {
            // A delivered order shows the fixed route between the two addresses and stops
            // listening for driver positions.
            showAtoBRouteOnMap()
            requireView().findViewById<TextView>(R.id.track_textview_eta).text = "Order delivered"
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.GONE
            stopDriverLocationFirebaseListener()
            // The rate button and driver details appear only when no feedback is available yet.
            // customerFeedback must be non-null here or this throws.
            if (!orderData?.customerFeedback?.available!!) {
                requireView().findViewById<Button>(R.id.track_button_rate_delivery).visibility =
                    View.VISIBLE
                requireView().findViewById<CardView>(R.id.track_cardview_customerfeedback).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.track_cardview_driver_details).visibility =
                    View.VISIBLE
            }
            if (orderData?.orderTimeline != null) {
                for (data in orderData?.orderTimeline!!) {
                    if (data?.orderStatus == "accepted") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                            "${data.dateAndTime} "
                    }
                    if (data?.orderStatus == "reached-customer-location") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                            "${data.dateAndTime}"
                    }
                    if (data?.orderStatus == "picked-up") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                            "${data.dateAndTime}"

                        if (orderData?.has_waypoints!!) {
                            if (orderData!!.waypoints != null) {
                                var index = 0
                                for (waypoint in orderData!!.waypoints!!) {
                                    if (index == 0) {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_five_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s1).text =
                                                "${waypoint.time}"
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_s1_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s1).text =
                                                "${waypoint.time}"
                                        }
                                    } else if (index == 1) {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_six_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s2).text =
                                                "${waypoint.time}"

                                            //Highlight 1st S Point if S1 is Delivered or Not
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_s2_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s2).text =
                                                "${waypoint.time}"

                                            //Highlight 1st S Point if S1 is Delivered or Not
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                    } else {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_b_point_track).visibility =
                                                View.VISIBLE
                                            // Unlike the in-transit branch, the B line is shown at
                                            // once. The order is in a final status and no later
                                            // waypoint would turn it on.
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_b_vertical_line_track).visibility = View.VISIBLE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_b).text =
                                                "${waypoint.time}"
                                            //Highlight 2nd S Point if S2 is Delivered or Not
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_b_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_b_vertical_line_track).visibility = View.VISIBLE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_b).text =
                                                "${waypoint.time}"
                                            //Highlight 2nd S Point if S2 is Delivered or Not
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                    index++
                                }
                            }
                        }
                    }
                    // The final "delivered" entry fills row seven and restarts the ETA blink.
                    if (data?.orderStatus == "delivered") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_seven_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_textview_delivered_track).text =
                            "${data.dateAndTime}"
                        if (blinkingAnimator != null) {
                            blinkingAnimator!!.cancel()
                        }
                        addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
                    }
                }
            }
        } else if (orderStatus == OrderStatus.UNDELIVERED.value) {
            stopDriverLocationFirebaseListener()
            showAtoBRouteOnMap()
            requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                "Order Undelivered"
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.GONE
            if (orderData?.orderTimeline != null) {
                for (data in orderData?.orderTimeline!!) {
                    if (data?.orderStatus == "accepted") {
                        requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                            "${data.dateAndTime} "
                    }
                    if (data?.orderStatus == "reached-customer-location") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                            "${data.dateAndTime}"

                    }
                    if (data?.orderStatus == "picked-up") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                            "${data.dateAndTime}"

                        if (orderData?.has_waypoints!!) {
                            if (orderData!!.waypoints != null) {
                                var index = 0
                                for (waypoint in orderData!!.waypoints!!) {
                                    if (index == 0) {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_five_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s1).text =
                                                "${waypoint.time}"
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_s1_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s1).text =
                                                "${waypoint.time}"
                                        }
                                    } else if (index == 1) {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_six_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s2).text =
                                                "${waypoint.time}"

                                            //Highlight 1st S Point if S1 is Delivered or Not
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_s2_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s2).text =
                                                "${waypoint.time}"

                                            //Highlight 1st S Point if S1 is Delivered or Not
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                    } else {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_b_point_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_b_vertical_line_track).visibility = View.VISIBLE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_b).text =
                                                "${waypoint.time}"
                                            //Highlight 2nd S Point if S2 is Delivered or Not
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_b_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_b_vertical_line_track).visibility = View.VISIBLE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_b).text =
                                                "${waypoint.time}"
                                            //Highlight 2nd S Point if S2 is Delivered or Not
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                    index++
                                }
                            }
                        }
                    }
                    // Row eight and its time appear only when the timeline holds an "undelivered"
                    // entry.
                    if (data?.orderStatus == "undelivered") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_eight_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_textview_undelivered_track).text =
                            "${data.dateAndTime}"
                        if (blinkingAnimator != null) {
                            blinkingAnimator!!.cancel()
                        }
                        addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
                    }
                }
            }
        } else if (orderStatus == OrderStatus.CANCELLED.value) {
            // Row nine is shown even when the timeline has no "cancelled" entry; that entry only
            // adds its time below.
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_nine_track).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                "Order has been cancelled"
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.GONE

            // The ?. makes this a no-op when no marker exists. Nulling the field means a repeated
            // cancelled redraw removes nothing twice.
            driverLocationMarker?.remove()
            driverLocationMarker = null

            if (orderData?.orderTimeline != null) {
                for (data in orderData?.orderTimeline!!) {
                    if (data?.orderStatus == "accepted") {
                        requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                            "${data.dateAndTime} "
                    }
                    if (data?.orderStatus == "reached-customer-location") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                            "${data.dateAndTime}"

                    }
                    if (data?.orderStatus == "picked-up") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                            "${data.dateAndTime}"

                        if (orderData?.has_waypoints!!) {
                            if (orderData!!.waypoints != null) {
                                var index = 0
                                for (waypoint in orderData!!.waypoints!!) {
                                    if (index == 0) {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_five_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s1).text =
                                                "${waypoint.time}"
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_s1_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s1).text =
                                                "${waypoint.time}"
                                        }
                                    } else if (index == 1) {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_six_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s2).text =
                                                "${waypoint.time}"

                                            //Highlight 1st S Point if S1 is Delivered or Not
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_s2_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s2).text =
                                                "${waypoint.time}"

                                            //Highlight 1st S Point if S1 is Delivered or Not
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![0].waypointStatus != null && orderData!!.waypoints!![0].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                    } else {
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_b_point_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_delivered_b_vertical_line_track).visibility = View.VISIBLE
                                            requireView().findViewById<TextView>(R.id.order_textview_delivered_track_b).text =
                                                "${waypoint.time}"
                                            //Highlight 2nd S Point if S2 is Delivered or Not
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                        if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_b_undeliver_track).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<DottedLine>(R.id.order_undelivered_b_vertical_line_track).visibility = View.VISIBLE
                                            requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_b).text =
                                                "${waypoint.time}"
                                            //Highlight 2nd S Point if S2 is Delivered or Not
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.DELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_delivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                            if(orderData!!.waypoints!![1].waypointStatus != null && orderData!!.waypoints!![1].waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                                requireView().findViewById<DottedLine>(R.id.order_undelivered_s2_vertical_line_track).visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                    index++
                                }
                            }
                        }
                    }
                    // Adds the cancellation time to row nine, which is already visible.
                    if (data?.orderStatus == "cancelled") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_nine_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_cancelled_delivered_track_MMI).text =
                            "${data.dateAndTime}"
                    }
                }
            }

            // Unlike the scheduled branch, there is no 0.0 fallback; a missing address or
            // coordinate throws.
            val pickupLocation =
                LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
            val deliveryLocation =
                LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            drawRouteOnMap(
                pickupLocation,
                deliveryLocation,
                R.color.colorPrimary,
                false,
                true
            )
            // A cancelled order cannot be rated, so the button is hidden.
            requireView().findViewById<Button>(R.id.track_button_rate_delivery).visibility =
                View.GONE
        } else {
            // For any other status, driver info appears only when the rider has a non-blank name.
            if (orderData?.rider != null && !orderData!!.rider!!.name.isNullOrBlank()) {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.GONE
            requireView().findViewById<Button>(R.id.track_button_rate_delivery).visibility =
                View.GONE
        }
        // Runs after every branch, including new, cancelled and unknown statuses.
        markPickupDelivery()
    }
}
