/*
 * Tracks one order on a Mappls map, fed by OrdersViewModel and the rider's Firebase position.
 * Details arrive through setupObservers, and displayData sets the timeline rows by status and
 * requests a Mappls route. TrackOrderFragmentMMIRouteCallback takes the first route's duration and
 * distance, starts the countdown, has drawRouteByMMIDirectionManager request and draw the line,
 * and calls updateMarker for the ETA views. The MapView is driven by hand from the fragment
 * lifecycle and binding is cleared in onDestroyView, so view access is mostly null-guarded.
 * orderStatus, currentLocation, isFirstTimeLoading and directionAPICount tie the listener, timer
 * and refresh button together.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.mappls.sdk.geojson.Point
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.Marker
import com.mappls.sdk.maps.annotations.Polyline
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.ui.customviews.DottedLine
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.utils.PrefsHelper
import kotlin.jvm.JvmStatic
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.mappls.sdk.maps.annotations.IconFactory
import com.mappls.sdk.maps.annotations.MarkerOptions
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.R
import com.bravenia.customer.utils.CommonUtils
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.directions.MapplsDirectionManager
import com.mappls.sdk.services.api.directions.MapplsDirections
import com.mappls.sdk.services.api.directions.models.DirectionsResponse
import com.bravenia.customer.data.enums.WaypointStatus
import java.util.Locale
import java.util.concurrent.TimeUnit
import android.Manifest
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.AdapterView
import android.widget.Button
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.ui.adapters.CustomerFeedbackChoicesAdapter
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.PermissionUtil
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import android.animation.ArgbEvaluator
import com.mappls.sdk.geojson.utils.PolylineUtils
import com.mappls.sdk.maps.annotations.PolylineOptions
import com.mappls.sdk.maps.camera.CameraUpdateFactory
import com.mappls.sdk.maps.geometry.LatLngBounds
import com.mappls.sdk.services.api.directions.models.DirectionsRoute
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Bundle key for the order id; onCreate and newInstance use the same literal.
 */
private const val ORDER_ID = "order_id"

/**
 * Shows one order's live tracking on a Mappls map, whose instance arrives through
 * OnMapReadyCallback. The order id and back-navigation flags come from the arguments set by
 * newInstance. Rider positions arrive from Firebase at partners/<riderId>.
 *
 * Draws the route and updates the ETA text, refresh button and driver panel according to
 * orderStatus, with calling the rider, opening order details and rating the delivery.
 */
class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {
    /**
     * Null outside the view lifecycle, so view access goes through ?. or !! on this field.
     */
    private var binding: FragmentTrackOrderMmiBinding? = null
    /**
     * Null until onMapReady; marker and route calls use safe calls on it.
     */
    private var mapplsMap: MapplsMap? = null
    private var orderId: Int = 0
    private var riderId: Int = 0
    private var index: Int = 0
    /**
     * Route re-requests made by the timer since the last refresh; onFinish stops at 4.
     */
    private var directionAPICount: Int = 0
    /**
     * Only one countdown runs; initializeTimer cancels the previous one first.
     */
    private var mCountDownTimer: CountDownTimer? = null
    // Distance travelled by driver
    private var distanceTravelled: Double = 0.0
    /**
     * Route distance from the last Mappls response, set by the route callback and divided by 1000
     * for display.
     */
    var distance: Double = 0.0
    /**
     * ETA in minutes: the route callback divides the route duration by 60 and rounds, e.g. 754
     * becomes 13.
     */
    var duration: Long = 0
    /**
     * Decoded geometry of the last route. It is lateinit, so reading it before the first route
     * response throws.
     */
    lateinit var travelledPoints: List<Point>
    private val viewModel: OrdersViewModel by viewModels()
    private val sharedViewModel: HomeActivityViewModel by activityViewModels()
    var selectedResponseId: Int = 0
    var selectedChoiceType: String = ""
    var isBackToDelivery: Boolean = false
    var isBackToHome: Boolean = false
    /**
     * Copied from the order in displayData and read by the route callback, the timer and the
     * Firebase listener.
     */
    var orderStatus: Int = 0
    private var orderData: OrderData? = null
    /**
     * Lines replaced by drawPolyLine and removed at the start of drawRouteOnMap.
     */
    private var polyLineRoute: Polyline? = null
    private var polyLinePickupRoute: Polyline? = null
    private var pickupLocationMarker: Marker? = null
    private var deliveryLocationMarker: Marker? = null
    /**
     * Waypoint markers kept so markPickupDelivery can remove them on its next call.
     */
    private val waypointMarkers = ArrayList<Marker>()
    private var driverLocationMarker: Marker? = null
    /**
     * Busy-hour wait thread; checked with isInitialized before use.
     */
    private lateinit var thread: Thread
    private var isZooming: Boolean = false
    // Number to call once the phone call permission is granted
    private var currentCallNumber: String = ""
    /**
     * Latest blink animator; cancelled before each new one is started.
     */
    private var blinkingAnimator: ObjectAnimator? = null
    /**
     * While true, the next Firebase position draws the full route instead of moving the marker;
     * set again by refresh and order_changed.
     */
    private var isFirstTimeLoading: Boolean = true
    private var previousZoomLevel: Float = -1F
    /**
     * Kept with databaseReference so exactly this listener can be detached.
     */
    private var valueEventListener: ValueEventListener? = null
    /**
     * Last rider position, stored even while the screen is hidden so onResume and the timer can
     * use it.
     */
    private var currentLocation: Location? = null
    private val database: FirebaseDatabase = Firebase.database
    private var databaseReference: DatabaseReference? = null
    var feedbackReason = ""
    /**
     * True between onResume and onPause; gates the drawing of Firebase positions.
     */
    private var isAppInForeground: Boolean = false
    private var firstLocation = android.location.Location("")
    private var secondLocation = android.location.Location("")

    /**
     * Dropdown items for the rating dialog, taken from preferences or from the choices request.
     */
    private var feedbackChoices: ArrayList<FeedbackChoices> = ArrayList()
    /**
     * Reads the order id and flags written by newInstance; missing arguments leave 0 and false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getInt("order_id")
            isBackToHome = it.getBoolean(IS_BACK_TO_HOME)
            isBackToDelivery = it.getBoolean(IS_BACK_TO_DELIVERY)
        }
    }

    /**
     * Only inflates and registers the order_changed receiver; the MapView is started in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrackOrderMmiBinding.inflate(inflater, container, false)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            orderStatusChangedBroadCaseReceiver,
            IntentFilter("order_changed")
        )
        return binding!!.root
    }

    /**
     * Reloads details when an order_changed broadcast carries this order's id as orderid.
     */
    private val orderStatusChangedBroadCaseReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra("orderid")?.let { orderIdUpdated -> updateOrdersList(orderIdUpdated) }
            }
        }

    /**
     * MapView needs the host lifecycle forwarded: start, stop, low memory and saved state here,
     * onCreate in onViewCreated, resume and pause in onResume and onPause, and destroy in
     * onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    /**
     * MapView.onCreate must come before getMapAsync. The details request goes out before the
     * observers attach, and LiveData delivers the latest value when they do.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.mapView?.onCreate(savedInstanceState)
        binding?.mapView?.getMapAsync(this)
        viewModel.getOrderDetails(orderId)
        setFeedbackChoices()
        setListeners()
        setupObservers()
    }
    
    /**
     * Cached choices are used when present; otherwise a request is made and its result arrives at
     * handleFeedbackChoicesResponse through the observer.
     */
    private fun setFeedbackChoices() {
        val feedbackChoicesList: ArrayList<FeedbackChoices> =
            PrefsHelper().getInstance().getFeedbackChoices()
        if (feedbackChoicesList.size != 0) {
            feedbackChoices = feedbackChoicesList
        } else {
            viewModel.getCustomerFeedbackChoicesList()
        }
    }

    /**
     * Copies the fetched list, puts the placeholder with id -1 at position 0 and caches that list,
     * so the dialog's submit check can recognise no choice by id -1.
     */
    private fun handleFeedbackChoicesResponse() {
        Log.i(
            TAG,
            "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::items = " + viewModel.customerFeedbackChoicesResponse.value
        )
        val feedbackChoicesResponse = viewModel.customerFeedbackChoicesResponse.value
        val list: ArrayList<FeedbackChoices>? =
            feedbackChoicesResponse?.data
        if (list != null && list.isNotEmpty()) {
            Log.i(TAG, "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::Valid list found")
            feedbackChoices = ArrayList(list)
            feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))
            val prefsHelper = PrefsHelper()
            prefsHelper.saveFeedbackChoices(feedbackChoices)
        } else {
            Log.e(
                TAG,
                "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::list null or empty"
            )
        }
    }

    /**
     * Positions that came in while paused were stored but not drawn, so the route is rebuilt from
     * the last one once the map exists.
     */
    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
        isAppInForeground = true
        if (currentLocation?.latitude != null && mapplsMap != null) {
            distanceTravelled = 0.0
            updateLocationAndRoute(currentLocation!!)
        }
    }

    /**
     * Pausing also interrupts the busy-hour thread, and resuming does not restart it; the
     * new-order wait text only changes again when displayData runs.
     */
    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
        mCountDownTimer?.cancel()
        stopPreferredTimeDelayTimer()
        isAppInForeground = false
    }

    /**
     * The MapView is destroyed first. The receiver, Firebase listener, timer, thread and blink are
     * then stopped before the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.mapView?.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(orderStatusChangedBroadCaseReceiver)
        stopDriverLocationFirebaseListener()
        mCountDownTimer?.cancel()
        stopPreferredTimeDelayTimer()
        blinkingAnimator?.cancel()
        binding = null
    }

    /**
     * Attaches the rider feed only for an assigned rider with an id and a fulfilledBy other than
     * 1. initializeTimer also returns for fulfilledBy 1, so such orders get neither a live
     * position nor a countdown here. An earlier listener is detached first.
     */
    private fun addFirebaseListnerForLocationsDb() {
        if (orderData?.rider != null) {
            if (orderData?.fulfilledBy != 1) {
                if (orderData?.rider?.id != null) {
                    riderId = orderData?.rider?.id!!

                    stopDriverLocationFirebaseListener()

                    valueEventListener = object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            // Latest location of the rider, shown while the order is still in progress
                            val riderToBeAdded = object : GenericTypeIndicator<Location>() {}
                            val locationOfRider = dataSnapshot.getValue(riderToBeAdded)
                            currentLocation = locationOfRider
                            // currentLocation is stored before this check, so a hidden screen
                            // still keeps the latest position.
                            if (isVisible && isAppInForeground) {
                                if (locationOfRider?.latitude != null) {
                                    if (orderStatus != OrderStatus.DELIVERED.value && orderStatus != OrderStatus.UNDELIVERED.value) {
                                        // The first usable position draws the full route; later
                                        // ones only move the marker, so directions are not
                                        // requested on every update.
                                        if (isFirstTimeLoading) {
                                            updateLocationAndRoute(locationOfRider)
                                            isFirstTimeLoading = false
                                        } else {
                                            updateDriverLocation(locationOfRider)
                                        }
                                    }
                                }
                            }
                        }

                        override fun onCancelled(databaseError: DatabaseError) {
                            Log.e("Order", "Driver location- database error")
                        }
                    }
                    // Positions are read from partners/<riderId>; the listener fires with the
                    // current value and again on each change.
                    databaseReference =
                        database.getReference("partners").child(riderId.toString())
                    valueEventListener?.let { databaseReference?.addValueEventListener(it) }
                }
            }
        }
    }

    /**
     * Removes the registered listener; nothing happens when none was set.
     */
    private fun stopDriverLocationFirebaseListener() {
        valueEventListener?.let {
            databaseReference?.removeEventListener(
                it
            )
        }
    }


    /**
     * Moves the driver marker, then draws the route that fits the status. Accepted, in-transit and
     * ending states each draw a different route; other statuses only update the marker. The
     * order's addresses must have coordinates, or the !! throws.
     */
    private fun updateLocationAndRoute(location: Location) {
        Log.e("OrderTRacking","updateDriverLocationMarker() - Called: OrderStatus:$orderStatus")
        updateDriverLocation(location)

        if(orderStatus==OrderStatus.ACCEPTED.value) {
            val from = LatLng(location.latitude!!, location.longitude!!)
            val to = LatLng(orderData!!.fromAddress!!.latitude!!, orderData!!.fromAddress!!.longitude!!)
            // Accepted: driver to pickup as the pickup line, without waypoints.
            drawRouteOnMap(from, to, R.color.label_text_color,true, false,false)
        }

        if(orderStatus==OrderStatus.IN_TRANSIT.value){
            // clear removes all markers and lines, so the pickup, delivery, waypoint and driver
            // markers are added back straight after.
            mapplsMap?.clear()
            markPickupDelivery()
            driverLocationMarker = mapplsMap?.addMarker(
                    MarkerOptions()
                            .position(LatLng(location.latitude!!, location.longitude!!))
                            .title("Driver")
                            .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.ic_track_icon)!!)))
            val from = LatLng(location.latitude!!, location.longitude!!)
            val to =
                    LatLng(orderData!!.toAddress!!.latitude!!, orderData!!.toAddress!!.longitude!!)
            // In transit: driver to delivery through pending waypoints.
            drawRouteOnMap(from, to, R.color.colorPrimary,false, true,false)
        }

        if(orderStatus== OrderStatus.DELIVERED.value || orderStatus== OrderStatus.UNDELIVERED.value || orderStatus== OrderStatus.CANCELLED.value){
            // Ending states detach the feed, drop the driver marker and show the
            // pickup-to-delivery route through all waypoints.
            stopDriverLocationFirebaseListener()
            driverLocationMarker?.remove()
            driverLocationMarker = null
            val from = LatLng(orderData!!.fromAddress!!.latitude!!, orderData!!.fromAddress!!.longitude!!)
            val to =
                    LatLng(orderData!!.toAddress!!.latitude!!, orderData!!.toAddress!!.longitude!!)
            drawRouteOnMap(from, to, R.color.colorPrimary,false, true,true)
        }
    }

    /**
     * New orders get no driver marker. An existing marker is moved and the change pushed with
     * updateMarker; otherwise one is added if the map is ready.
     */
    private fun updateDriverLocation(location: Location) {
        Log.i("TrackOrderFragmentMMI", "Driver location updated ${location.latitude}, ${location.longitude}")
        if(orderStatus != OrderStatus.NEW.value){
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

    /**
     * The getStyle callback is empty. Markers are added here if the details arrived before the
     * map.
     */
    override fun onMapReady(mapplsMap: MapplsMap) {
        this.mapplsMap = mapplsMap
        mapplsMap.getStyle {
        }

        if(orderData != null){
            //update UI with state
            val to = com.google.android.gms.maps.model.LatLng(orderData!!.fromAddress!!.latitude!!, orderData!!.fromAddress!!.longitude!!)
            val from =  com.google.android.gms.maps.model.LatLng(orderData!!.toAddress!!.latitude!!, orderData!!.toAddress!!.longitude!!)
            markPickupDelivery()
        }
    }

    /**
     * Map errors show the no-network snackbar only when the device is offline; other errors are
     * only logged.
     */
    override fun onMapError(code: Int, message: String?) {
        Log.i("TrackOrderFragmentMMI", "onMapError, $message")
        if (!CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            CommonUtils().displayCustomSnackBar(
                binding?.snackbarCoordinatorContainer!!,
                getString(R.string.no_network_msg),
                10,
                4
            )
        }
    }

    /**
     * Draws a drawable at its intrinsic size into an ARGB_8888 bitmap, used for the Mappls marker
     * icons.
     */
    private fun getBitmap(drawableRes: Int): Bitmap? {
        val drawable: Drawable = resources.getDrawable(drawableRes)
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Builds a Google Maps BitmapDescriptor the same way, or returns null when the resource yields
     * no drawable.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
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
     * Replaces the pickup, delivery and waypoint markers added by an earlier call.
     */
    private fun markPickupDelivery() {
        //Mark Pickup and Delivery location
        pickupLocationMarker?.remove()
        // The order must have coordinates for both addresses, or the !! below throws. The markers
        // from the last call are removed first, so repeated calls do not duplicate them.
        deliveryLocationMarker?.remove()
        waypointMarkers.forEach { it.remove() }
        waypointMarkers.clear()
        val from =
                LatLng(orderData!!.fromAddress!!.latitude!!, orderData!!.fromAddress!!.longitude!!)
        val to = LatLng(orderData!!.toAddress!!.latitude!!, orderData!!.toAddress!!.longitude!!)
        val pickupIcon =
                getBitmap(R.drawable.pickup_map_pin)

        val deliveryIcon =
                getBitmap(R.drawable.delivery_map_pin)

        // Pickup and delivery carry their labels as snippets; with no map yet, the adds return
        // null.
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
            // Every non-delivery waypoint gets the same stop icon, and each added marker is kept
            // for the next removal.
            for (wayPoints in orderData?.waypoints!!) {
                if (!wayPoints?.isToAddress!!) {
                    val waypointsLocation = LatLng(wayPoints?.latitude!!, wayPoints?.longitude!!)
                    mapplsMap?.addMarker(MarkerOptions()
                        .position(waypointsLocation)
                        .snippet("waypoint")
                        .icon(IconFactory.getInstance(requireActivity()).fromBitmap(getBitmap(R.drawable.stop_marker_s)!!)))?.let { waypointMarkers.add(it) }
                }
            }
        }
    }


    /**
     * Requests a Mappls route from origin to destination and draws it through the callback chain,
     * after removing both old lines. The request is built on the UI thread and sent only when
     * online. A successful response goes to TrackOrderFragmentMMIRouteCallback, which sets the
     * ETA, starts the timer and draws the line. The view-order button is enabled as soon as this
     * method runs, before any response.
     */
    private fun drawRouteOnMap(origin: LatLng, destination: LatLng, color: Int, isPickup: Boolean,
                               isDrawPreviousRoute: Boolean, isToConsiderAllWayPoints: Boolean = false) {

        polyLinePickupRoute?.remove()

        polyLineRoute?.remove()

        // Mappls points take longitude first, then latitude.
        val o = Point.fromLngLat(origin.longitude, origin.latitude)

        val d = Point.fromLngLat(destination.longitude, destination.latitude)

        val waypointsList = ArrayList<LatLng>()
        // isDrawPreviousRoute turns waypoints on. isToConsiderAllWayPoints then takes every
        // non-delivery waypoint; otherwise only pending ones are taken, so a stop already handled
        // drops out of the route.
        if (orderData?.has_waypoints == true && isDrawPreviousRoute) {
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
                // The fragment may have been detached before the posted block runs; then no
                // request is made.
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

                // Waypoints are added in list order between origin and destination.
                if(waypointsList.isNotEmpty()) {
                    for (temp in waypointsList) {
                        builder.addWaypoint(
                            Point.fromLngLat(temp.longitude, temp.latitude)
                        )
                    }
                }

                // Offline requests are not retried; the snackbar is the only outcome until the
                // next draw.
                if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
                    MapplsDirectionManager.newInstance(builder.build()).call(object :
                        OnResponseCallback<DirectionsResponse> {
                        override fun onSuccess(response: DirectionsResponse?) {
                            // The response is forwarded with the same builder, so the callback's
                            // follow-up request uses the same waypoints.
                            TrackOrderFragmentMMIRouteCallback(this@TrackOrderFragmentMMI, isPickup, o, d, builder, color).onSuccess(response)
                        }

                        override fun onError(code: Int, message: String?) {
                            // Route errors are only logged; the previous lines were already
                            // removed.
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

        // The button starts disabled in setListeners and is enabled here.
        if (binding?.viewOrder!=null) {
            binding?.viewOrder!!.isEnabled = true
        }
    }

    /**
     * Sets the ETA text, refresh button and driver panel by orderStatus from an ETA in minutes. At
     * 3 minutes or less, the refresh button and driver message replace the ETA. Otherwise the raw
     * minutes are printed, e.g. 13 gives "Pick up in 13", and a running countdown later rewrites
     * that as formatted minutes. When initializeTimer returned early, this raw text stays.
     */
    fun updateMarker(timeToPickupOrDelivery: Long, routeDistance: Double) {

        if (orderStatus == OrderStatus.NEW.value) {

            if (binding != null){
                binding?.refreshButton!!.visibility = View.GONE
            }
            // New orders show the driver panel only with a rider.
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
            // Stops the busy-hour thread once the order has a live ETA.
            stopPreferredTimeDelayTimer()

            if (binding?.flDriverInfo != null) {
                binding?.flDriverInfo!!.visibility = View.VISIBLE
            }

            Log.i("TrackOrderFragmentMMI","updateMarker - timeToPickup: $timeToPickupOrDelivery")

            // Same three-minute cut-off the timer applies to balTime.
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

            // The accepted and picked-up times each go to their own text view.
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
            // Ending states hide the refresh button, stop the busy-hour thread and remove the
            // driver marker.
            Log.e("TRACK", "DELIVERED");

            if (binding?.refreshButton!=null){
                binding!!.refreshButton!!.visibility = View.GONE
            }

            stopPreferredTimeDelayTimer()

            if (binding?.flDriverInfo != null) {
                binding!!.flDriverInfo.visibility = View.VISIBLE
            }

            driverLocationMarker?.remove()
            driverLocationMarker = null
        }

    }


    // Counts down the remaining minutes, refreshing the driver marker and ETA text on every tick.
    internal fun initializeTimer(duration: Long) {
        mCountDownTimer?.cancel()
        // Timer length in minutes: the whole ETA up to 3, else half by integer division, e.g. 10
        // gives 5 and 7 gives 3.
        val dis = if (duration <= 3) {
            duration
        } else {
            duration / 2
        }

        // balTime starts at the full ETA and drops by one per tick, so the text counts down from
        // it.
        var balTime = duration

        // The earlier timer is already cancelled above, so these early returns leave no countdown
        // at all: none without a rider position, none for fulfilledBy 1.
        if (currentLocation == null) {
            return
        }
        if (orderData?.fulfilledBy == 1) {
            return
        }

        val time = TimeUnit.MINUTES.toMillis(dis)
        mCountDownTimer = object : CountDownTimer(time, 1000 * 60) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick recreates the driver marker at the last position, removing the old one
                // if present.
                if (driverLocationMarker != null) {
                    mapplsMap?.removeMarker(driverLocationMarker!!)
                    driverLocationMarker = mapplsMap?.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    currentLocation?.latitude!!,
                                    currentLocation?.longitude!!
                                )
                            )
                            .title("Driver")
                            .icon(
                                IconFactory.getInstance(requireActivity()).fromBitmap(
                                    getBitmap(R.drawable.ic_track_icon)!!
                                )
                            )
                    )
                } else {
                    driverLocationMarker = mapplsMap?.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    currentLocation?.latitude!!,
                                    currentLocation?.longitude!!
                                )
                            )
                            .title("Driver")
                            .icon(
                                IconFactory.getInstance(requireActivity()).fromBitmap(
                                    getBitmap(R.drawable.ic_track_icon)!!
                                )
                            )
                    )
                }

                // The status branches match updateMarker but judge the ETA by balTime.
                if (orderStatus == OrderStatus.NEW.value) {
                    binding?.refreshButton?.visibility = View.GONE
                    if (binding?.flDriverInfo != null) {
                        Log.i(
                            "TrackOrderFragmentMMI",
                            "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view not null"
                        )
                        binding?.flDriverInfo?.visibility = View.GONE
                    } else {
                        Log.i(
                            "TrackOrderFragmentMMI",
                            "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view is null"
                        )
                    }
                } else if (orderStatus == OrderStatus.ACCEPTED.value) {
                    binding?.flDriverInfo?.visibility = View.VISIBLE
                    // Three minutes or less left: the refresh button and the driver message.
                    if (balTime <= 3) {
                        binding?.refreshButton?.visibility = View.VISIBLE
                        val driverLocTrackMsg =
                            getString(R.string.track_order_timeline_driver_msg)
                        binding?.trackTextviewEta!!.text = driverLocTrackMsg
                    } else {
                        // e.g. balTime 75 shows "Pick up in 1 hrs 15 mins ".
                        val text = formatTimeToPickUp(balTime.toDouble())
                        val distanceInKm =
                            String.format(Locale.US, "%.2f", distance / 1000).toDouble()
                        binding?.trackTextviewEta?.text = "Pick up in $text"
                        Log.e("TRACK", "ACCEPTED")
                    }
                } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
                    binding?.flDriverInfo?.visibility = View.VISIBLE
                    if (balTime <= 3) {
                        binding?.refreshButton?.visibility = View.VISIBLE
                        binding?.trackTextviewEta?.text =
                            getString(R.string.track_order_timeline_driver_msg)
                    } else {
                        val text = formatTimeToPickUp(balTime.toDouble())
                        val distanceInKm =
                            String.format(Locale.US, "%.2f", distance / 1000).toDouble()
                        binding?.trackTextviewEta?.text = "Delivery in $text"
                        Log.e("TRACK", "IN_TRANSIT")
                    }

                    // In transit, the accepted and picked-up times are rewritten on each tick.
                    orderData?.orderTimeline?.forEach {
                        if (it?.orderStatus == "accepted") {
                            binding?.orderTextviewAcceptedTrack?.text =
                                it?.dateAndTime.toString()
                        }

                        if (it?.orderStatus == "picked-up") {
                            binding?.orderTextviewPickupTrack?.text =
                                it?.dateAndTime.toString()
                        }
                    }

                } else if (orderStatus == OrderStatus.DELIVERED.value
                    || orderStatus == OrderStatus.UNDELIVERED.value
                    || orderStatus == OrderStatus.CANCELLED.value
                ) {
                    Log.e("TRACK", "DELIVERED")
                    binding?.refreshButton?.visibility = View.GONE
                    binding?.flDriverInfo?.visibility = View.VISIBLE
                    driverLocationMarker?.remove()
                    driverLocationMarker = null
                    deliveryLocationMarker?.hideInfoWindow()
                }
                // Decremented after the update, so the first tick shows the full ETA.
                balTime--
            }

            // For ETAs over 3 minutes with a known position, the route is re-requested up to 4
            // times, and each successful response starts a new timer through the route callback.
            // duration here is the argument of this call.
            override fun onFinish() {
                Log.i("TrackOrderFragmentMMI", "Timer - directionAPICount: $directionAPICount")
                if (duration > 3 && directionAPICount < 4 && currentLocation != null) {
                    binding?.refreshButton?.visibility = View.GONE
                    updateLocationAndRoute(currentLocation!!)
                    Log.i("TrackOrderFragmentMMI", "Timer - directipAPICalled: $directionAPICount")
                    directionAPICount++
                }
                // Checked separately, so the finish that makes the fourth request also shows the
                // refresh button and restarts the countdown from balTime.
                if (duration > 3 && directionAPICount >= 4) {
                    binding?.refreshButton?.visibility = View.VISIBLE
                    initializeTimer(balTime)
                }
            }
        }.start()
    }

    /**
     * Breaks minutes into days, hours and minutes, leaving out zero parts: 1505 gives "1 days 1
     * hrs 5 mins " and 0 gives "". Whole-minute input leaves no seconds.
     */
    private fun formatTimeToPickUp(minutes: Double): String {
        var tempMin = minutes
        val days = TimeUnit.MINUTES.toDays(tempMin.toLong())
        tempMin -= TimeUnit.DAYS.toMinutes(days)

        val hours = TimeUnit.MINUTES.toHours(tempMin.toLong())
        tempMin -= TimeUnit.HOURS.toMinutes(hours)

        val minutes = TimeUnit.MINUTES.toMinutes(tempMin.toLong())
        tempMin -= TimeUnit.MINUTES.toMinutes(minutes)

        val seconds = TimeUnit.MINUTES.toSeconds(tempMin.toLong())

        var res = ""
        if (days > 0) res += "$days days "
        if (hours > 0) res += "$hours hrs "
        if (minutes > 0) res += "$minutes mins "
        if (seconds > 0) res += "$seconds sec"

        return res
    }


    // Builds the Google Directions API request URL for the route through the waypoints.
    private fun getURL(from: LatLng, to: LatLng, waypointsList: ArrayList<LatLng>): String {
        // Waypoints are joined with | in list order, e.g. two points give
        // waypoints=1.5,2.5|3.5,4.5; without waypoints the parameter is left out.
        var wayPoint = ""
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude
        // The key is read from preferences under google_api and joined into the query as text.
        val key = "key=" + PrefsHelper().getPref("google_api")
        if (waypointsList.size > 0) {
            var i = 0
            waypointsList.forEach { point ->
                wayPoint += point.latitude.toString() + ','.toString() + point.longitude
                if (i != waypointsList.size - 1) {
                    wayPoint += "|"
                }
                i += 1
            }
            wayPoint = "waypoints=$wayPoint"
        }
        val params = if (waypointsList.size > 0) {
            "$origin&$dest&$wayPoint&sensor=false&$key&channel=102"
        } else {
            "$origin&$dest&sensor=false&$key&channel=102"
        }
        val output = "json"
        // This builder always uses the fixed public host.
        return "https://maps.googleapis.com/maps/api/directions/$output?$params"
    }


    // Decodes a Google encoded polyline string into a list of points.
    private fun decodePoly(encoded: String): List<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        // Each value is read in 5-bit chunks from characters offset by 63, continuing while the
        // 0x20 bit is set; latitude and longitude are running sums of the decoded deltas. A
        // truncated string throws from the index read.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The low bit carries the sign: a chunk value of 2 decodes to +1, and 1 decodes to -1.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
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
            // Scaled by 1e-5, so an accumulated 1 becomes 0.00001 degrees.
            val p = LatLng(lat.toDouble() / 100000.0, lng.toDouble() / 100000.0)
            poly.add(p)
        }
        return poly
    }

    /**
     * The call handler throws if the rider has no phone. Refresh resets the first-load flag and
     * request count, then reloads the details.
     */
    private fun setListeners() {
        binding?.trackImagviewCallDriver?.setOnClickListener {
            currentCallNumber = orderData?.rider?.phone!!
            callPhone()
        }
        binding?.trackImageviewBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding?.trackButtonRateDelivery?.setOnClickListener {
            showFeedbackDialog()
        }
        binding?.viewOrder?.setOnClickListener {
            loadOrderDetailsScreen(orderId)
        }
        binding?.refreshButton?.setOnClickListener {
            isFirstTimeLoading = true
            directionAPICount = 0
            binding?.refreshButton?.visibility = View.GONE
            viewModel.getOrderDetails(orderId)
        }
        // View order stays disabled until the first drawRouteOnMap call enables it.
        binding?.viewOrder?.isEnabled = false
    }

    /**
     * First posts an empty response, which this fragment's observer ignores because its data is
     * null. Nothing happens unless the host is HomeMapActivity. If a visible details fragment
     * could be popped to, the screen goes back; otherwise a new one replaces content_frame on the
     * back stack.
     */
    private fun loadOrderDetailsScreen(orderId: Int) {
        viewModel.orderDetailsResponseLiveData.postValue(
            OrderDetailsResponse(
                null,
                false,
                null,
                false,
                0,
                null
            )
        )
        if (context != null && context is HomeMapActivity) {
            val existingFragment =
                (context as HomeMapActivity).supportFragmentManager.findFragmentByTag(
                    "OrderDetailsFragment"
                )

            val orderDetailsFragment: OrderDetailsFragment? =
                if (existingFragment is OrderDetailsFragment) existingFragment else null


            // The pop runs before the check, removing entries above the one named
            // OrderDetailsFragment if that entry exists.
            val fragmentPopped =
                requireActivity().supportFragmentManager.popBackStackImmediate(
                    "OrderDetailsFragment",
                    0
                )
            if (orderDetailsFragment != null && orderDetailsFragment.isVisible && fragmentPopped) {
                activity?.onBackPressed()
            } else {
                val orderDetailsFragment = OrderDetailsFragment.newInstance(orderId)
                (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, orderDetailsFragment, "OrderDetailsFragment")
                    .addToBackStack("OrderDetailsFragment")
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::onDestroy")
        // The timer and the thread may never have been started, so each is checked before use.
        mCountDownTimer?.cancel()
        stopPreferredTimeDelayTimer()
    }

    /**
     * Interrupting wakes the wait thread from sleep, and it then leaves its loop without updating
     * views. Errors are only logged.
     */
    private fun stopPreferredTimeDelayTimer() {
        try {
            if (::thread.isInitialized) {
                if (thread.isAlive) {
                    Log.i(
                        "TrackOrderFragmentMMI",
                        "TrackOrderFragmentMMI::onDestroy::Thread is alive. Stopping"
                    )
                    thread.interrupt()
                }
            }
        } catch (e: Exception) {
            Log.e("TrackOrderFragmentMMI", Log.getStackTraceString(e))
        }
    }

    /**
     * Builds the rating dialog from rate_delivery_dialog by id lookups. The dropdown uses
     * feedbackChoices as they are, so the placeholder at position 0 comes from the cached or
     * fetched list. A rating is required; under four stars a real choice is required; "Others"
     * needs comments at any rating. Success closes the dialog, hides the rate button and asks the
     * home screen to refresh orders.
     */
    private fun showFeedbackDialog() {
        val factory = LayoutInflater.from(activity)
        val view: View = factory.inflate(R.layout.rate_delivery_dialog, null)
        val ratingBar = view.findViewById<AppCompatRatingBar>(R.id.feedback_ratingbar)
        val feedbackComment = view.findViewById<EditText>(R.id.feedback_edittext_comments)
        val button = view.findViewById<Button>(R.id.feedback_button_submit)
        val feedbackError = view.findViewById<TextView>(R.id.feedback_rating_error)
        val feedbackReasonDropdown =
            view.findViewById<Spinner>(R.id.feedback_reason_dropdown)
        val vUnderLine = view.findViewById<View>(R.id.vUnderline)
        val chooseYourREason = view.findViewById<TextView>(R.id.chooseYourReason)

        val adapter = CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices)
        feedbackReasonDropdown.adapter = adapter

        feedbackReasonDropdown.onItemSelectedListener = object :AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // Both branches store the choice type, the current comment text and the chosen id,
                // and hide the error.
                selectedChoiceType = adapter.getItemType(feedbackReasonDropdown.selectedItemPosition)

                if(selectedChoiceType == "Others"){
                    feedbackError.visibility = View.GONE
                    feedbackReason = feedbackComment.text.trim().toString()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                }else{
                    feedbackError.visibility = View.GONE
                    feedbackReason = feedbackComment.text.trim().toString()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }


        }


        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
        builder.setView(view)
        val dialogHelper = builder.create()
        dialogHelper.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Below four stars the reason views appear and the list is refreshed; four or five stars
        // hide them and the error.
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, p1, _ ->
                if(p1<4){
                    feedbackReasonDropdown.visibility = View.VISIBLE
                    vUnderLine.visibility = View.VISIBLE
                    chooseYourREason.visibility = View.VISIBLE
                    feedbackReasonDropdown.setSelection(-1)
                    adapter.notifyDataSetChanged()
                }else{
                    feedbackReasonDropdown.visibility = View.GONE
                    vUnderLine.visibility = View.GONE
                    chooseYourREason.visibility = View.GONE
                    feedbackError.visibility = View.GONE

                }
            }
        button.setOnClickListener {
            // Comments are read at submit time, so edits made after choosing a reason are
            // included.
            feedbackReason = feedbackComment.text.trim().toString()
            if (ratingBar.rating.toDouble() == 0.0) {
                feedbackError.text  = "Please rate delivery"
                feedbackError.visibility = View.VISIBLE
            } else if(ratingBar.rating.toDouble() < 4.0) {
                // Id -1 is the placeholder at position 0.
                if(feedbackReasonDropdown.selectedItemId == -1L){
                    feedbackError.text = "Please select a feedback choice"
                    feedbackError.visibility = View.VISIBLE

                }else if(selectedChoiceType == "Others" && feedbackComment.text.isEmpty()){
                    feedbackError.text = "Please enter comments"
                    feedbackError.visibility = View.VISIBLE
                }else{
                    // rating.toInt truncates half stars, e.g. 3.5 is sent as 3.
                    viewModel.submitFeedback(
                        orderId,
                        ratingBar.rating.toInt(),
                        selectedResponseId,
                        feedbackReason
                    )
                }
            } else {
                if(selectedChoiceType == "Others" && feedbackComment.text.isEmpty()){
                    feedbackError.text = "Please enter comments"
                    feedbackError.visibility = View.VISIBLE
                }else{
                    viewModel.submitFeedback(
                        orderId,
                        ratingBar.rating.toInt(),
                        selectedResponseId,
                        feedbackReason)
                }

            }
        }
        // Removing earlier observers leaves only this dialog listening. LiveData replays its
        // current value on observe, so that value is remembered and skipped by identity; only a
        // new response object reaches the dialog.
        viewModel.orderFeedbackResponseLiveData.removeObservers(viewLifecycleOwner)
        val previousResponse = viewModel.orderFeedbackResponseLiveData.value
        viewModel.orderFeedbackResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (response === previousResponse) return@observe
            if (response.isSuccess == true) {
                dialogHelper.dismiss()
                Toast.makeText(context, "Thanks for the feedback", Toast.LENGTH_SHORT)
                    .show()
                binding?.trackButtonRateDelivery?.visibility = View.GONE
                sharedViewModel.updateRefreshOrderInfo(true)
            } else {
                // Failures keep the dialog open with the server message, which must be non-null.
                CommonUtils().showSnackbar(view, response.message!!)
            }
        }
        dialogHelper.show()
    }
    /**
     * Dials when CALL_PHONE is held; otherwise requests it with code 305 and dials from
     * onRequestPermissionsResult after a grant.
     */
    private fun callPhone() {
        if (!PermissionUtil.hasSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 305)
        } else if (PermissionUtil.hasSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            CommonUtils().callPhone(requireActivity(), currentCallNumber)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE),
                305
            )
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only the call request is handled; an empty result array counts as a denial.
        when (requestCode) {
            305 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // do your phone call work
                    CommonUtils().callPhone(requireActivity(), currentCallNumber)
                } else {
                    // permission denied
                    Toast.makeText(
                        activity,
                        "Phone call permission denied. Cannot make call!",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }

        }
    }

    // Applies the order's current status to the tracking timeline, the header and the map route.
    private fun displayData(data: OrderData) {
        // orderStatus is set first because the route callback, the timer and updateMarker read it.
        // The markers are rebuilt at the end of this method, after the status branch.
        orderStatus = data.orderStatus!!
        Log.e("OrderTRacking","displayData() | Status: ${orderStatus}")
        if (orderStatus == OrderStatus.NEW.value) {
            // Views are looked up with requireView on each use; this runs from the details
            // observer bound to the view lifecycle, so a view exists.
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
            // Despite the local names, the route below runs from fromAddress to toAddress; missing
            // coordinates fall back to 0.0.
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
            // The driver panel is shown here, then the rider check below decides the panel and
            // header together.
            if (requireView().findViewById<FrameLayout>(R.id.flDriverInfo) != null) {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility =
                View.GONE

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

            // Main route through pending waypoints.
            drawRouteOnMap(
                deliveryLocation,
                pickupLocation,
                R.color.colorPrimary,
                false,
                true
            )
        } else if (orderStatus == OrderStatus.ACCEPTED.value) {
            // Accepted: rows beyond acceptance are hidden, and the header switches to the pickup
            // address.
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

            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.VISIBLE
            val headerTitle =
                requireView().findViewById<TextView>(R.id.track_header_txt_address_title)
            headerTitle.setText(R.string.pickup_location_map)
            val headerAddress =
                requireView().findViewById<TextView>(R.id.track_header_txt_address)
            headerAddress.text = orderData?.formattedPickupAddress

            if (orderData?.orderTimeline != null) {
                for (data in orderData?.orderTimeline!!) {
                    // Acceptance shows row two and blinks the ETA until the rider has reached the
                    // customer location.
                    if (data?.orderStatus == "accepted") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.VISIBLE

                        requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility =
                            View.GONE

                        if (orderData != null && !orderData!!.customerLocationReached) {
                            if (blinkingAnimator != null) {
                                blinkingAnimator!!.cancel()
                            }
                            addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
                        }
                        requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                            "${data.dateAndTime}"
                    }
                    // Reaching the customer location shows row three and restarts the blink.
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
            // With a known position and a ready map, the driver-to-pickup line is drawn now;
            // otherwise the Firebase listener draws it while isFirstTimeLoading is set.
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
            // In transit: later rows are hidden, and the header shows the waypoint address when
            // isShowWayPointAddress is set, else the delivery address.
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
                    // Pickup shows row four and blinks the ETA. For orders with waypoints, it also
                    // fills the stop rows from each waypoint's status.
                    if (data?.orderStatus == "picked-up") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.GONE

                        if (blinkingAnimator != null) {
                            blinkingAnimator!!.cancel()
                        }
                        addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
                        requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                            "${data.dateAndTime}"

                        if (orderData?.has_waypoints!!) {
                            // Missing waypoints skip to the next timeline entry.
                            val waypoints = orderData!!.waypoints ?: continue
                            var index = 0
                            // Position decides the rows: index 0 fills the S1 rows, index 1 the S2
                            // rows, and every later entry the B rows. index counts all waypoints,
                            // including a delivery-address entry.
                            for (waypoint in waypoints) {
                                if (index == 0) {
                                    // A finished stop shows its row and time and hides its own
                                    // connector line; the next stop's result turns the previous
                                    // stop's connector back on.
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_five_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_delivered_s1_vertical_line_track).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.order_textview_delivered_track_s1).text =
                                            "${waypoint.time}"
                                    }
                                    // An undelivered first stop also shows the connector above it,
                                    // the same as a delivered one.
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.UNDELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_s1_undeliver_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_undelivered_s1_vertical_line_track).visibility = View.GONE
                                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.order_textview_undelivered_track_s1).text =
                                            "${waypoint.time}"
                                    }
                                } else if (index == 1) {
                                    // Index 1 also reads waypoints[0], which exists because index
                                    // 0 came first.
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
                                    // From index 2 on, waypoints[1] is read to set the S2
                                    // connectors; the B connector itself stays hidden in this
                                    // branch.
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
            // Redraws from the last position once the map is ready, resetting distanceTravelled
            // first.
            currentLocation?.let {
                if(currentLocation?.latitude != null) {
                    if(mapplsMap!=null) {
                        distanceTravelled = 0.0
                        updateLocationAndRoute(currentLocation!!)
                    }
                }
            }
        } else if (orderStatus == OrderStatus.DELIVERED.value) {
            // Delivered: the full route through all waypoints, and the feed stopped. The rate
            // button appears only when customerFeedback.available is false, and that flag must be
            // non-null.
            showAtoBRouteOnMap()
            requireView().findViewById<TextView>(R.id.track_textview_eta).text = "Order delivered"
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.GONE
            stopDriverLocationFirebaseListener()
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
                    // Timeline entries fill their rows in list order; the stop rows are filled
                    // inside the picked-up entry.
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
                                            // In this branch the S1 connector is hidden when S1 is
                                            // delivered and shown again once S2 has a result.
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
                                            // Here the B connector is shown when the last stop
                                            // finishes, unlike in the in-transit branch.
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
                    // The delivered entry shows row seven and blinks the ETA.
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
            // Undelivered: the same steps as delivered, without the rate button; the undelivered
            // entry shows row eight.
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

                        // Stop rows are filled the same way as in the delivered branch.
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
            // Cancelled: row nine is shown, the driver panel and marker removed, and the route
            // drawn through pending waypoints only.
            requireView().findViewById<TableRow>(R.id.order_item_tablerow_nine_track).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                "Order has been cancelled"
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.GONE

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
                    if (data?.orderStatus == "cancelled") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_nine_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_cancelled_delivered_track_MMI).text =
                            "${data.dateAndTime}"
                    }
                }
            }

            // Coordinates are required here; the !! throws when they are missing.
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
            requireView().findViewById<Button>(R.id.track_button_rate_delivery).visibility =
                View.GONE
        } else {
            // Other statuses show the driver panel only for a rider with a non-blank name.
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
        // Markers are rebuilt after every status. markPickupDelivery removes the previous set, so
        // earlier calls such as the one in updateLocationAndRoute leave no duplicates.
        markPickupDelivery()
    }

    /**
     * All observers are bound to the view lifecycle, so they stop with the view.
     */
    private fun setupObservers() {

        // Observe for orderDetailsResponseLiveData
        viewModel.orderDetailsResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (response.data != null) {
                // Responses without data, such as the one posted by loadOrderDetailsScreen, are
                // skipped.
                orderData = response.data?.orderData
                binding?.order = response.data?.orderData
                binding?.executePendingBindings()
                distanceTravelled = 0.0
                // Reattaches the rider feed before displayData reads the new status.
                addFirebaseListnerForLocationsDb()

                val orderData = response.data?.orderData
                displayData(orderData!!)
                binding?.trackLinearContent?.visibility = View.VISIBLE
            }
        }

        // Observer for orderDetailsAPIStatus
        viewModel.orderDetailsAPIStatus.observe(viewLifecycleOwner) {
            // Status messages are shown only while resumed.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processStatus(
                    it,
                    binding?.snackbarCoordinatorContainer!!
                )
            }
        }

        // Observer for orderFeedbackAPIStatus
        viewModel.orderFeedbackAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processStatus(it, binding?.snackbarCoordinatorContainer!!)
            }
        }

        // Observer for customerFeedbackChoicesResponse
        viewModel.customerFeedbackChoicesResponse.observe(viewLifecycleOwner) { results ->
            if (!results.data.isNullOrEmpty()) {
                // handleFeedbackChoicesResponse reads the same value from the view model again.
                handleFeedbackChoicesResponse()
            }
        }
    }

    /**
     * Show A - B Order location on Map
     */
    private fun showAtoBRouteOnMap() {
        // Check if map is ready
        if (mapplsMap != null) {
            // Pickup to delivery through all non-delivery waypoints; the coordinates must be
            // present.
            val from = LatLng(
                orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!
            )
            val to =
                LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            drawRouteOnMap(from, to, R.color.colorPrimary, false, true, true)
        }
    }


    /**
     * Polls once a second on a background thread until the order is older than the wait time, then
     * posts the busy-hour update. An interrupt during sleep restores the flag and ends the loop,
     * and the flag check then skips the UI work. The update also needs the fragment to be
     * attached. timeExceedsWaitTime reads orderData from this thread.
     */
    private fun startBusyHourWaitThread() {

        Log.i(TAG, "TrackOrderFragmentMMI::startBusyHourWaitThread")

        stopPreferredTimeDelayTimer()
        thread = Thread {

            while (!timeExceedsWaitTime()) {
                try {
                    Thread.sleep(1000) //Looping at Interval of 1 second
                } catch (e: InterruptedException) {
                    Log.i(TAG, "TrackOrderFragmentMMI::" + Log.getStackTraceString(e))
                    Thread.currentThread().interrupt()
                    break  //exit loop
                }
            }
            if (!Thread.currentThread().isInterrupted) {
                if (activity != null && isAdded) {
                    requireActivity().runOnUiThread {
                        Log.i(
                            TAG,
                            "TrackOrderFragmentMMI::startBusyHourWaitThread::Time exceeded. Updating text"
                        )
                        // No rider: blinking busy-hour text. With a rider the text is cleared, and
                        // it is hidden for new orders.
                        if (orderData?.rider == null) {
                            binding?.trackTextviewEta!!.text = getString(R.string.busy_hour)
                            blinkingAnimator?.cancel()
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
                Thread.currentThread().interrupt()
            }
        }
        thread.start()
    }

    /**
     * Missing coordinates fall back to 0.0. The panel and header show only with a rider; without
     * one the wait text shows, or the busy-hour text when the wait time is already over.
     */
    private fun setUIForNewOrder() {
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
        // The blink restarts even when the text was just cleared.
        blinkingAnimator?.cancel()
        addBlinkEffectForText(binding?.trackTextviewEta!!)
        // Route from the sender to the receiver address through pending waypoints.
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
        // createdOn must be non-null.
        val inputTimestamp = orderData?.createdOn!!
        val timestampInMillis = convertTimestampToMilliseconds(inputTimestamp)
        val currentTimeInMillis = System.currentTimeMillis()
        val timeDifference = currentTimeInMillis - timestampInMillis
        // Whole minutes, truncated: 5 min 59 s gives 5, which is not over 5, and 6 min gives true.
        // An unparseable timestamp converts to 0, so the difference runs from the epoch and the
        // result is true.
        val timeInMinute = timeDifference / (1000 * 60)
        Log.i(
            TAG,
            "Created on = ${orderData?.createdOn}, Difference = $timeDifference, Difference in minutes = $timeInMinute"
        )
        return timeInMinute > 5L
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss in the time zone from CommonUtils; failures print and return 0.
     */
    private fun convertTimestampToMilliseconds(timeStamp: String): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        return try {
            val date: Date = dateFormat.parse(timeStamp)!!
            date.time
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Replaces blinkingAnimator without cancelling it, so callers cancel first; an earlier
     * animator left running would keep changing the color.
     */
    private fun addBlinkEffectForText(textView: TextView) {
        val blinkColor = ContextCompat.getColor(textView.context, R.color.track_order_blink_effect)
        blinkingAnimator = ObjectAnimator.ofInt(
            textView,
            "textColor",
            blinkColor,
            Color.WHITE,  // Change to white in the middle
            blinkColor
        )
        blinkingAnimator?.duration = 2000  // One blink cycle takes 2 seconds
        blinkingAnimator?.setEvaluator(ArgbEvaluator())
        blinkingAnimator?.repeatMode = ObjectAnimator.REVERSE
        blinkingAnimator?.repeatCount = ObjectAnimator.INFINITE
        blinkingAnimator?.start()
    }

    private fun updateOrdersList(orderIdUpdated: String) {
        // The broadcast id must be numeric, or toInt throws; other orders are ignored.
        if (orderId == orderIdUpdated.toInt()) {
            isFirstTimeLoading = true
            directionAPICount = 0
            if (isVisible) {
                if (binding!!.refreshButton != null) {
                    binding?.refreshButton!!.visibility = View.GONE
                }
            }
            viewModel.getOrderDetails(orderId)
        }
    }


    /**
     * Second request, made from the route callback. It reuses the given builder, or builds a plain
     * origin-to-destination request without waypoints when builder is null. The first route's
     * geometry is decoded at six-digit precision, converted to LatLng and drawn. Errors and
     * responses without routes or geometry change nothing, and an offline device gets the
     * no-network snackbar.
     */
    internal fun drawRouteByMMIDirectionManager(
        fromLngLat: Point,
        toLngLat: Point,
        builder: MapplsDirections.Builder?,
        color: Int,
        isPickup: Boolean
    ) {
        val directionBuilder =
            builder ?: MapplsDirections.builder().origin(fromLngLat).destination(toLngLat)
                .steps(true).resource("route_adv").overview("full")

        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            MapplsDirectionManager.newInstance(directionBuilder?.build()).call(object :
                OnResponseCallback<DirectionsResponse> {
                override fun onSuccess(directionsResponse: DirectionsResponse?) {
                    Log.i("callRouteETA", "directionsResponse $directionsResponse")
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
                                // A single point gets a fixed zoom of 12; several points are
                                // fitted with 100 px padding.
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

    /**
     * Runs once the style is loaded. The color resource becomes #rrggbb with alpha dropped and is
     * parsed back, so the line is opaque, e.g. 0x80FF0000 becomes #ff0000. The new line replaces
     * the earlier one of the same kind.
     */
    private fun drawPolyLine(listOfLatLng: List<LatLng>, lineColor: Int, isPickup: Boolean) {
        mapplsMap?.getStyle {
            val colorHex = String.format(
                "#%06x",
                ContextCompat.getColor(requireActivity(), lineColor) and 0xFFFFFF
            )

            // Create PolylineOptions with desired customization
            val polylineOptions =
                PolylineOptions().addAll(listOfLatLng).color(Color.parseColor(colorHex))
                    .width(4f) // You can customize the line width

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


    companion object {
        private const val IS_BACK_TO_DELIVERY = "back_to_delivery"
        private const val IS_BACK_TO_HOME = "back_to_home"
        private const val TAG = "TrackOrderFragmentMMI"
        /**
         * Builds the fragment with the order id and back-navigation flags that onCreate reads.
         */
        @JvmStatic
        fun newInstance(orderId: Int, isBackToDelivery: Boolean, isBackToHome: Boolean) =
            TrackOrderFragmentMMI().apply {
                arguments = Bundle().apply {
                    putInt("order_id", orderId)
                    putBoolean(IS_BACK_TO_DELIVERY, isBackToDelivery)
                    putBoolean(IS_BACK_TO_HOME, isBackToHome)
                }
            }
    }
}
