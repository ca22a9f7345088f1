package com.bravenia.ui.home.fragments.orders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.IconFactory
import com.mappls.sdk.maps.annotations.Marker
import com.mappls.sdk.maps.annotations.MarkerOptions
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils

// Tracks an order on a Mappls map: the driver marker, the pickup, delivery and
// waypoint pins, and the route drawn according to the order status.
class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    //region MAP
    private var mapplsMap: MapplsMap? = null
    private var pickupLocationMarker: Marker? = null
    private var deliveryLocationMarker: Marker? = null
    private var driverLocationMarker: Marker? = null
    var orderStatus: Int = 0
    var orderData: OrderData? = null

    /**
     * The driver marker is moved before the status-specific redraw. Any null coordinate on the
     * location or order addresses throws NullPointerException through the !! calls.
     */
    private fun updateLocationAndRoute(location: Location) {
        Log.e("OrderTRacking", "updateDriverLocationMarker() - Called: OrderStatus:$orderStatus")

        // Update the marker position first
        updateDriverLocation(location)

        // While ACCEPTED, the route runs from the driver to the pickup address; once IN_TRANSIT it
        // runs to the delivery address.
        if (orderStatus == OrderStatus.ACCEPTED.getValue()) {
            drawRouteOnMap(
                LatLng(location.latitude!!, location.longitude!!),
                LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!),
                R.color.label_text_color, true, false
            )
        }

        if (orderStatus == OrderStatus.IN_TRANSIT.getValue()) {
            // clear() wipes every annotation, including the pickup and delivery pins, so they are
            // re-added right after, and the old driverLocationMarker reference no longer points at
            // anything on the map.
            mapplsMap?.clear()
            markPickupDelivery()

            // The driver marker is re-created rather than moved, because clear() above removed the
            // previous one.
            driverLocationMarker = mapplsMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(location.latitude!!, location.longitude!!))
                    .title("Driver")
                    .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.ic_track_icon)!!))
            )
            drawRouteOnMap(
                LatLng(location.latitude!!, location.longitude!!),
                LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!),
                R.color.colorPrimary, false, true
            )
        }

        // Terminal statuses: live driver updates stop, the driver pin is dropped, and the route is
        // drawn pickup-to-delivery instead of from the driver.
        if (orderStatus == OrderStatus.DELIVERED.getValue() || orderStatus == OrderStatus.UNDELIVERED.getValue() || orderStatus == OrderStatus.CANCELLED.getValue()) {
            stopDriverLocationFirebaseListener()
            driverLocationMarker?.remove()
            driverLocationMarker = null
            drawRouteOnMap(
                LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!),
                LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!),
                R.color.colorPrimary, false, true, true
            )
        }
    }

    private fun updateDriverLocation(location: Location) {
        Log.i("TrackOrderFragmentMMI", "Driver location updated ${location.latitude}, ${location.longitude}")
        // A NEW order gets no driver marker at all, so location updates are ignored until the
        // status changes.
        if (orderStatus != OrderStatus.NEW.getValue()) { // Only avoid updates for NEW status
            if (driverLocationMarker != null) {
                // Update existing marker
                driverLocationMarker?.position = LatLng(location.latitude!!, location.longitude!!)
                // Setting position alone is not enough; updateMarker pushes the new position to
                // the map.
                mapplsMap?.updateMarker(driverLocationMarker!!)
            } else {
                // Add new marker if it doesn't exist
                driverLocationMarker = mapplsMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(location.latitude!!, location.longitude!!))
                        .title("Driver")
                        .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.ic_track_icon)!!))
                )
            }
        }
    }

    override fun onMapReady(mapplsMap: MapplsMap) {
        this.mapplsMap = mapplsMap
        // The style is delivered asynchronously to onMapReadyStyle, while the pins below are added
        // right away.
        mapplsMap.getStyle{ onMapReadyStyle(it) }
        if (orderData != null) {
            val pickup = com.google.android.gms.maps.model.LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
            val delivery = com.google.android.gms.maps.model.LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            markPickupDelivery()
        }
    }

    override fun onMapError(i: Int, s: String?) {
        Log.i("TrackOrderFragmentMMI", "onMapError, $s")
        // The snackbar is shown only when the device is offline; other map errors are only logged.
        if (!CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            CommonUtils().displayCustomSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container), getString(R.string.no_network_msg), 10, 4)
        }
    }

    // Helper methods to load resource and convert to bitmap
    private fun getBitmap(drawableRes: Int): Bitmap? {
        val drawable: Drawable = resources.getDrawable(drawableRes)
        val canvas = Canvas()
        // The bitmap takes the drawable's intrinsic size, and setBounds makes the drawable fill
        // exactly that area when drawn.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        // Returns null when the resource cannot be resolved, instead of throwing.
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun markPickupDelivery() {
        val pickup = LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
        val delivery = LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
        val s1 = getBitmap(R.drawable.pickup_map_pin)
        val s2 = getBitmap(R.drawable.delivery_map_pin)

        pickupLocationMarker = mapplsMap?.addMarker(
            MarkerOptions()
                .position(pickup)
                .snippet("Pickup")
                .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.pickup_map_pin)!!))
        )
        deliveryLocationMarker = mapplsMap?.addMarker(
            MarkerOptions()
                .position(delivery)
                .snippet("Delivery")
                .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.delivery_map_pin)!!))
        )

        // Add waypoint markers if they exist
        if (orderData?.has_waypoints!!) {
            var wayPointIcon: Int
            var waypointIndex = 0
            for (point in orderData?.waypoints!!) {
                // Entries flagged isToAddress get no waypoint pin here; the delivery pin is placed
                // from toAddress.
                if (!point?.isToAddress!!) {
                    val latLng = LatLng(point?.latitude!!, point?.longitude!!)
                    wayPointIcon = when (waypointIndex) {
                        0 -> R.drawable.s1_stop_point_icons
                        1 -> R.drawable.s2_stop_point_icons
                        else -> 0
                    }
                    mapplsMap?.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .snippet("waypoint")
                            .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(wayPointIcon)!!))
                    )
                }
                // The index advances for every entry, including skipped isToAddress ones, so the
                // icon depends on the position in the waypoints list, not on how many pins were
                // drawn.
                waypointIndex += 1
            }
        }
    }
    //endregion
}
