package com.bravenia.customer.ui.home.fragments.orders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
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
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils

class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {
    private var binding: FragmentTrackOrderMmiBinding? = null
    private var orderData: OrderData? = null

    private var driverLocationMarker: Marker? = null
    private var pickupLocationMarker: Marker? = null
    private var deliveryLocationMarker: Marker? = null

    private var mapplsMap: MapplsMap? = null
    var orderStatus:Int = 0

    /**
     * Requires non-null coordinates on the location and on both order addresses, or the !!
     * operators throw.
     */
    private fun updateLocationAndRoute(location: Location) {
        Log.e("OrderTRacking","updateDriverLocationMarker() - Called: OrderStatus:$orderStatus")
        updateDriverLocation(location)

        // Once accepted, the route runs from the driver to the pickup point.
        if(orderStatus==OrderStatus.ACCEPTED.value) {
            val from = LatLng(location.latitude!!, location.longitude!!)
            val to = LatLng(orderData!!.fromAddress!!.latitude!!, orderData!!.fromAddress!!.longitude!!)
            drawRouteOnMap(from, to, R.color.label_text_color,true, false,false)
        }

        if(orderStatus==OrderStatus.IN_TRANSIT.value){
            // The whole map is cleared on each in-transit update, which drops the previous route
            // and every marker. The pickup, delivery and driver markers are then added again, so
            // they don't pile up across updates.
            mapplsMap?.clear()
            markPickupDelivery()
            // clear() removed the marker set by updateDriverLocation above, so the field is
            // pointed at a new one.
            driverLocationMarker = mapplsMap?.addMarker(
                    MarkerOptions()
                            .position(LatLng(location.latitude!!, location.longitude!!))
                            .title("Driver")
                            .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.ic_track_icon)!!)))
            val from = LatLng(location.latitude!!, location.longitude!!)
            val to =
                    LatLng(orderData!!.toAddress!!.latitude!!, orderData!!.toAddress!!.longitude!!)
            drawRouteOnMap(from, to, R.color.colorPrimary,false, true,false)
        }

        // Terminal statuses stop the location listener and drop the driver marker. After that,
        // only the pickup-to-delivery route stays.
        if(orderStatus== OrderStatus.DELIVERED.value || orderStatus== OrderStatus.UNDELIVERED.value || orderStatus== OrderStatus.CANCELLED.value){
            stopDriverLocationFirebaseListener()
            driverLocationMarker?.remove()
            // Nulling the field makes any later updateDriverLocation add a new marker instead of
            // moving the removed one.
            driverLocationMarker = null
            val from = LatLng(orderData!!.fromAddress!!.latitude!!, orderData!!.fromAddress!!.longitude!!)
            val to =
                    LatLng(orderData!!.toAddress!!.latitude!!, orderData!!.toAddress!!.longitude!!)
            drawRouteOnMap(from, to, R.color.colorPrimary,false, true,true)
        }
    }

    private fun updateDriverLocation(location: Location) {
        Log.i("TrackOrderFragmentMMI", "Driver location updated ${location.latitude}, ${location.longitude}")
        // A NEW order shows no driver marker.
        if(orderStatus != OrderStatus.NEW.value){
            // The existing marker is moved rather than re-added, so each update leaves a single
            // driver marker. updateMarker pushes the changed position to the map.
            if(driverLocationMarker != null){
                driverLocationMarker?.position = LatLng(location.latitude!!, location.longitude!!)

                mapplsMap?.updateMarker(driverLocationMarker!!)
            }else {
                driverLocationMarker = mapplsMap?.addMarker(
                        MarkerOptions()
                            .position(LatLng(location.latitude!!, location.longitude!!))
                            .title("Driver")
                            .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.ic_track_icon)!!)))
            }
        }
    }

    override fun onMapReady(mapplsMap: MapplsMap) {
        this.mapplsMap = mapplsMap
        mapplsMap.getStyle {
        }

        // Pickup and delivery pins are placed here only if the order is already set when the map
        // becomes ready.
        if(orderData != null){
            //update UI with state
            val to = com.google.android.gms.maps.model.LatLng(orderData!!.fromAddress!!.latitude!!, orderData!!.fromAddress!!.longitude!!)
            val from =  com.google.android.gms.maps.model.LatLng(orderData!!.toAddress!!.latitude!!, orderData!!.toAddress!!.longitude!!)
            markPickupDelivery()
        }
    }

    override fun onMapError(code: Int, message: String?) {
        Log.i("TrackOrderFragmentMMI", "onMapError, $message")
        // A snackbar is shown only when offline. Other map errors are just logged.
        if (!CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            CommonUtils().displayCustomSnackBar(
                binding?.snackbarCoordinatorContainer!!,
                getString(R.string.no_network_msg),
                10,
                4
            )
        }
    }

    private fun getBitmap(drawableRes: Int): Bitmap? {
        val drawable: Drawable = resources.getDrawable(drawableRes)
        val canvas = Canvas()
        // The bitmap takes the drawable's intrinsic size. createBitmap throws if either dimension
        // is zero or negative, as it is for drawables without an intrinsic size.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        // Bounds must be set before draw(), otherwise the drawable renders into an empty rect.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        // Returns null when the resource yields no drawable.
        return if (vectorDrawable != null) {
            vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
            val bitmap =
                Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } else {
            null
        }
    }

    /**
     * Adds markers without removing earlier ones. Callers that redraw clear the map first.
     */
    private fun markPickupDelivery() {
        //Mark Pickup and Delivery location
        val from =
                LatLng(orderData!!.fromAddress!!.latitude!!, orderData!!.fromAddress!!.longitude!!)
        val to = LatLng(orderData!!.toAddress!!.latitude!!, orderData!!.toAddress!!.longitude!!)
        val pickupIcon =
                getBitmap(R.drawable.pickup_map_pin)

        val deliveryIcon =
                getBitmap(R.drawable.delivery_map_pin)

        pickupLocationMarker = mapplsMap?.addMarker(MarkerOptions()
            .position(from)
            .snippet("Pickup")
            .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.pickup_map_pin)!!)))
        deliveryLocationMarker = mapplsMap?.addMarker(MarkerOptions()
            .position(to)
            .snippet("Delivery")
            .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.delivery_map_pin)!!)))

        //WayPoints
        if (orderData?.has_waypoints!!) {
            for (wayPoints in orderData?.waypoints!!) {
                // Waypoints flagged as the destination get no stop marker; the delivery pin is
                // placed from toAddress instead.
                if (!wayPoints?.isToAddress!!) {
                    val waypointsLocation = LatLng(wayPoints?.latitude!!, wayPoints?.longitude!!)
                    mapplsMap?.addMarker(MarkerOptions()
                        .position(waypointsLocation)
                        .snippet("waypoint")
                        .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.stop_marker_s)!!)))
                }
            }
        }
    }

}
