/*
 * Tracks one order on a Google map. It loads the order through OrdersViewModel, follows the
 * rider's position in Firebase at partners/<riderId>, and redraws the markers, route line, ETA
 * text and progress timeline as the status changes. Details flow through setupObservers into
 * displayData, which marks the stops and requests a Directions route. The response sets distance
 * and duration, updates the ETA views through updateMarker and starts a countdown whose end
 * re-requests the route up to four times. orderStatus, orderData, currentLocation,
 * isFirstTimeLoading and directionAPICount are shared by the observers, the Firebase listener, the
 * countdown, a busy-hour thread and the order_changed receiver.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.WaypointStatus
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.databinding.FragmentTrackOrderBinding
import com.bravenia.customer.databinding.RateDeliveryDialogBinding
import com.bravenia.customer.ui.adapters.CustomerFeedbackChoicesAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.DirectionsJSONParser
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser

/**
 * Downloads a directions JSON from url with a blocking read, so it has to be called off the main
 * thread, then hops to the UI thread to draw. The work is dropped unless this fragment is added
 * and the fragment tagged TrackOrderFragment in the activity's manager is visible. The line runs
 * from `from`, through the decoded points of every step of every leg of the first route, to `to`,
 * and each point widens latLongB. isPickup picks which of the two route fields is replaced.
 */
internal fun TrackOrderFragment.fetchAndDrawRoute(
    url: String,
    polyLineOptions: PolylineOptions,
    from: LatLng,
    latLongB: LatLngBounds.Builder,
    to: LatLng,
    isPickup: Boolean
) {
    val jSonResponse = URL(url).readBytes().toString(Charsets.UTF_8)
    activity?.runOnUiThread {
        if (this.isAdded) {
            val fragment =
                requireActivity().supportFragmentManager.findFragmentByTag("TrackOrderFragment") as TrackOrderFragment?
            if (fragment != null && fragment.isVisible) {

                // Klaxon parses the body into a tree for the geometry, while DirectionsJSONParser
                // reads distance and duration from the same raw string.
                val jSon = Parser().parse(StringBuilder(jSonResponse)) as JsonObject
                val routes = jSon.array<JsonObject>("routes")

                // The parsed duration is treated as seconds and stored here as whole minutes: 754
                // divides to 12.57 and rounds to 13.
                duration = Math.round(DirectionsJSONParser().getDurationInSec(jSonResponse) / 60.toDouble())
                distance = DirectionsJSONParser().getDistance(jSonResponse)

                // The countdown restarts only for accepted or in-transit orders; initializeTimer
                // cancels the running timer before starting a new one.
                if (orderStatus == OrderStatus.ACCEPTED.value || orderStatus == OrderStatus.IN_TRANSIT.value)
                initializeTimer(duration)

                // With an empty or missing routes array nothing is drawn, but duration, distance
                // and the timer above have already been updated from this response.
                if (routes != null && routes.size > 0) {
                    try {
                        var points: List<LatLng>? = null
                        // Getting legs of the first route
                        val legs = routes["legs"][0] as JsonArray<JsonObject>

                        // legs["steps"] gathers the steps field of every leg and [i] picks leg i,
                        // so the decoded step polylines are appended leg by leg in route order.
                        for ((i, _) in legs.withIndex()) {
                            // Getting steps
                            val steps = legs["steps"][i] as JsonArray<JsonObject>

                            // A step without polyline.points throws at the !!; the catch at the
                            // bottom then skips the line and camera update for this response.
                            if (points == null) {
                                points =
                                    steps.flatMap {
                                        decodePoly(
                                            it.obj("polyline")?.string(
                                                "points"
                                            )!!
                                        )
                                    }
                            } else {
                                points =
                                    points!! + (steps.flatMap {
                                        decodePoly(
                                            it.obj("polyline")?.string(
                                                "points"
                                            )!!
                                        )
                                    })

                            }
                        }

                        // The exact from and to positions frame the decoded points, and all of
                        // them widen the bounds, so the camera fit below covers both ends.
                        polyLineOptions.add(from)
                        latLongB.include(from)

                        // If the first route has no legs, points is still null here and the !!
                        // throws into the same catch.
                        for (point in points!!) {
                            polyLineOptions.add(point)
                            latLongB.include(point)
                        }

                        polyLineOptions.add(to)
                        latLongB.include(to)

                        val bounds = latLongB.build()
                        // The previous line of the same kind is removed first, so this method
                        // leaves at most one pickup line and one main line on the map.
                        if (isPickup) {
                            polyLinePickupRoute?.remove()
                            polyLinePickupRoute = googleMap!!.addPolyline(polyLineOptions)

                        } else {
                            polyLineRoute?.remove()
                            polyLineRoute = googleMap!!.addPolyline(polyLineOptions)
                        }

                        // After the first load, once the user has changed zoom and a zoom level is
                        // known, the camera recentres on from at that zoom instead of refitting.
                        // Otherwise it fits the bounds with 150 px padding.
                        if (isZooming && previousZoomLevel != -1f && !isFirstTimeLoading) {
                            googleMap!!.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    from,
                                    previousZoomLevel
                                )
                            )

                        } else {
                            googleMap!!.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds,
                                    150
                                )
                            )
                        }

                        // updateMarker reads distance and duration again from the same raw JSON to
                        // set the ETA text, refresh button and driver panel.
                        updateMarker(jSonResponse)


                    } catch (e: Exception) {
                        // Any failure while building the line is only printed; fields already set
                        // above keep their new values.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

/**
 * Bundle key for the order id; onCreate and newInstance spell the same key as a literal.
 */
private const val ORDER_ID = "order_id"


/**
 * The map arrives asynchronously in onMapReady, while order details, rider positions and
 * broadcasts arrive on their own schedules. Drawing code therefore checks googleMap and the
 * binding before use, and onMapReady adds the markers if the order came first. newInstance in the
 * companion is how the order id and back-navigation flags are passed in.
 */
class TrackOrderFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Fragment-scoped: holds the order details, feedback choices and feedback result for this
     * screen only.
     */
    private val viewModel: OrdersViewModel by viewModels()
    /**
     * Activity-scoped model shared with the home screen; it is told to refresh orders after
     * feedback is accepted.
     */
    private val sharedViewModel: HomeActivityViewModel by activityViewModels()
    /**
     * Null until onMapReady; route and marker code checks it or goes through safe calls.
     */
    var googleMap: GoogleMap? = null
    /**
     * Read from the arguments in onCreate and matched against the orderid carried by order_changed
     * broadcasts.
     */
    private var orderId: Int = 0
    /**
     * Copied from the order at the top of displayData; the status branches in the route, marker
     * and timer code compare it with OrderStatus values.
     */
    var orderStatus: Int = 0
    /**
     * Stored before the permission check, so onRequestPermissionsResult can dial the same number
     * after a grant.
     */
    private var currentCallNumber: String = ""
    private var orderData: OrderData? = null
    /**
     * Route distance from the last directions response, in metres.
     */
    var distance: Double = 0.0 //In meters
    var duration: Long = 0 //In seconds
    /**
     * Only one countdown is kept: initializeTimer cancels the old one before replacing it, and
     * onPause and onDestroy cancel it.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * While true, the next Firebase position triggers a full route redraw instead of a marker
     * move. It is cleared after that redraw and set again by refresh and by order_changed
     * broadcasts.
     */
    var isFirstTimeLoading = true
    /**
     * True between onResume and onPause; the Firebase listener draws nothing while it is false.
     */
    private var isAppInForeground = false
    /**
     * Main route line; replaced on each draw and removed at the start of drawRouteOnMap.
     */
    var polyLineRoute: Polyline? = null
    /**
     * Driver-to-pickup line drawn while the order is accepted; also removed at the start of each
     * route draw.
     */
    var polyLinePickupRoute: Polyline? = null
    private var deliveryLocationMarker: Marker? = null
    private var pickupLocationMarker: Marker? = null
    private var driverLocationMarker: Marker? = null
    /**
     * Waypoint markers are collected so the next markPickupDelivery can remove them before adding
     * new ones.
     */
    private val waypointMarkers = ArrayList<Marker>()
    /**
     * -1 means no camera move has been seen yet; the camera-move listener stores the current zoom
     * here.
     */
    internal var previousZoomLevel = -1f
    /**
     * Set by the camera-move listener and not cleared in this class, so once set, drawRouteOnMap
     * stops refitting the camera to new routes.
     */
    var isZooming = false
    private var distanceTravelled = 0.0
    /**
     * Type of the chosen dropdown entry; the value "Others" makes comments mandatory on submit.
     */
    var selectedChoiceType: String = ""
    private var riderId: Int = 0
    private val database = Firebase.database
    /**
     * The reference and the listener are kept together so stopDriverLocationFirebaseListener can
     * detach exactly the registered listener.
     */
    private var databaseReference: DatabaseReference? = null
    private var valueEventListener: ValueEventListener? = null
    /**
     * Dropdown items. handleFeedbackChoicesResponse and showFeedbackDialog put a placeholder with
     * id -1 at position 0, which the submit check treats as no choice.
     */
    private var feedbackChoices: ArrayList<FeedbackChoices> = ArrayList()
    var feedbackReason = ""
    /**
     * Id of the chosen feedback entry, sent with the rating; -1 when the placeholder is selected.
     */
    var selectedResponseId = 0
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentTrackOrderBinding? = null
    /**
     * Busy-hour wait thread. It is lateinit, so stopPreferredTimeDelayTimer checks isInitialized
     * before touching it.
     */
    private lateinit var thread: Thread
    var isBackToHome: Boolean = false
    var isBackToDelivery: Boolean = false
    /**
     * Last rider position from Firebase, stored even when it is not drawn, so onResume,
     * displayData and the timer can use it.
     */
    private var currentLocation: Location? = null
    /**
     * Only the latest animator is referenced, so callers cancel it before addBlinkEffectForText
     * replaces it; an animator left running would keep changing the text color.
     */
    var blinkingAnimator: ObjectAnimator? = null
    /**
     * Route re-requests made by the timer's onFinish; capped at 4 until refresh or a matching
     * broadcast resets it.
     */
    private var directionAPICount = 0
    private var firstLocation = android.location.Location("")
    private var secondLocation = android.location.Location("")

    /**
     * Reloads the details when an order_changed broadcast names this order; registered in
     * onCreateView and unregistered in onDestroyView.
     */
    private val orderStatusChangedBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra("orderid")?.let {
                updateOrdersList(it)
            }
        }
    }

    /**
     * Throws if read outside the view lifecycle; the async route callback checks _binding before
     * touching views.
     */
    private val binding
        get() = _binding!!

    /**
     * Arguments are written by newInstance; without arguments orderId stays 0 and both flags stay
     * false.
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
     * Inflates the layout, asks the embedded map fragment for its map and registers the
     * order_changed receiver; each step is undone in onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrackOrderBinding.inflate(inflater, container, false)
        // The layout must hold track_map_fragment as a SupportMapFragment, or the cast throws.
        // onMapReady runs later, possibly after the order details have been shown.
        val mapFragment = childFragmentManager.findFragmentById(R.id.track_map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Register for broadcasts
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            orderStatusChangedBroadCaseReceiver,
            IntentFilter("order_changed")
        )

        return binding.root
    }

    /**
     * The details request is sent before the observers attach; LiveData hands its latest value to
     * an observer when it attaches, so a fast response is still delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getOrderDetails(orderId)
        setFeedbackChoices()
        setListeners()
        setupObservers()
    }

    /**
     * Uses the cached list from preferences when it has items. Otherwise it requests the list,
     * whose result reaches handleFeedbackChoicesResponse through the observer set in
     * setupObservers.
     */
    private fun setFeedbackChoices() {
        val feedbackChoices = PrefsHelper().getInstance().feedbackChoices
        if (feedbackChoices.size != 0) {
            this.feedbackChoices = feedbackChoices
        }
        else {
            viewModel.getCustomerFeedbackChoicesList()
        }
    }

    /**
     * Called only for a non-empty response. The empty-list branch below only logs, and the
     * previous choices stay in use.
     */
    private fun handleFeedbackChoicesResponse() {
        Log.i(TAG, "TrackOrderFragment::handleFeedbackChoicesResponse::items = ${viewModel.customerFeedbackChoicesResponse.value}")
        val list = viewModel.customerFeedbackChoicesResponse.value?.data
        
        if (list != null && !list.isEmpty()) {
            //Every thing is good. Save to prefs and use
            Log.i(TAG, "TrackOrderFragment::handleFeedbackChoicesResponse::Valid list found")
            // The list is copied before the placeholder is inserted, and the copy with the
            // placeholder is what gets cached. A later setFeedbackChoices therefore reads it back
            // ready for the dropdown.
            feedbackChoices = ArrayList(list)
            feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))
            PrefsHelper().saveFeedbackChoices(feedbackChoices)
        }
        else {
            Log.e(TAG, "TrackOrderFragment::handleFeedbackChoicesResponse::list null or empty")
        }
    }

    /**
     * Positions that arrive while paused are stored but not drawn, so on resume the route is
     * rebuilt from the last position once the map exists. distanceTravelled is reset first.
     */
    override fun onResume() {
        super.onResume()
        isAppInForeground = true
        if (currentLocation?.latitude != null && googleMap != null) {
            distanceTravelled = 0.0
            updateLocationAndRoute(currentLocation = currentLocation!!)
        }
    }

    /**
     * The countdown is not restarted on resume; the next route response from drawRouteOnMap starts
     * a new one.
     */
    override fun onPause() {
        super.onPause()
        mCountDownTimer?.cancel()
        isAppInForeground = false
    }

    /**
     * The Firebase feed, the receiver, the busy-hour thread and the blink are stopped before the
     * binding is cleared, so these sources end before the views go away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopDriverLocationFirebaseListener()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(orderStatusChangedBroadCaseReceiver)
        stopPreferredTimeDelayTimer()
        blinkingAnimator?.cancel()
        _binding = null
    }
    /**
     * Needs an assigned rider whose id is non-null, or the !! throws. Any earlier listener is
     * detached first, so repeated detail loads do not stack listeners on Firebase.
     */
    private fun addFirebaseListnerForLocationsDb() {
        if(orderData?.rider!=null){
            riderId = orderData?.rider!!.id!!
            stopDriverLocationFirebaseListener()

            valueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Use the latest driver location to update the map
                    val location = dataSnapshot.getValue<Location>(object : GenericTypeIndicator<Location>() {})
                    // The value is decoded through an anonymous GenericTypeIndicator and is null
                    // when the node is missing. It is stored before the visibility check, so a
                    // hidden screen still keeps the latest position.
                    currentLocation = location
                    if ((isVisible && isAppInForeground)) {
                        if(location != null && location.latitude != null) {
                            if (orderStatus != OrderStatus.DELIVERED.value && orderStatus != OrderStatus.UNDELIVERED.value) {
                                // The first usable position draws the markers and the route; later
                                // ones only move the driver marker, so directions are not
                                // requested on every update.
                                if (isFirstTimeLoading) {
                                    updateLocationAndRoute(currentLocation = location)
                                    isFirstTimeLoading = false
                                } else {
                                    updateDriverLocation(currentLocation = location)
                                }
                            }
                        }
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Log.e("Order", "Driver location- database error")
                }
            }
            // Rider positions live at partners/<riderId>; the listener fires once with the current
            // value and again on each change.
            databaseReference = database?.getReference("partners")?.child(riderId.toString())
            valueEventListener?.let { databaseReference?.addValueEventListener(it) }
        }
    }

    /**
     * Only the listener is removed and both fields keep their values. Called before any
     * registration, it does nothing because valueEventListener is null.
     */
    private fun stopDriverLocationFirebaseListener() {
        valueEventListener?.let {
            databaseReference?.removeEventListener(it)
        } //Unregister FBDb listener
    }

    /**
     * Accepted: the driver-to-pickup line, without waypoints. In transit: the map is cleared, the
     * markers rebuilt and the route drawn from the driver to the delivery point through pending
     * waypoints. Delivered, undelivered or cancelled: tracking stops and the full
     * pickup-to-delivery route is drawn through all waypoints. Other statuses only pass through
     * updateDriverLocation.
     */
    private fun updateLocationAndRoute(currentLocation: Location) {
        Log.e("OrderTRacking", "updateDriverLocationMarker() - Called: " + "OrderStatus:" + orderStatus)
        updateDriverLocation(currentLocation)
        if (orderStatus == OrderStatus.ACCEPTED.value) {
            val polyrouteistartLatLng  = LatLng(currentLocation.latitude!!, currentLocation.longitude!!)
            val polyrouteiEndLatLng = LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
            drawRouteOnMap(polyrouteistartLatLng , polyrouteiEndLatLng, R.color.label_text_color,true,includeWayPoints= false)
        }
        if (orderStatus == OrderStatus.IN_TRANSIT.value) {
            // clear removes every marker and line, so the stop markers and the driver marker are
            // added again right after; the old Polyline fields refer to removed lines until
            // drawRouteOnMap replaces them.
            googleMap?.clear()
            markPickupDelivery()
            driverLocationMarker = googleMap?.addMarker(MarkerOptions().position(LatLng(currentLocation.latitude!!, currentLocation.longitude!!)).title("Driver").icon(BitmapDescriptorFactory.fromResource(
                R.drawable.ic_track_icon)))

            val polyrouteStartLatLng = LatLng(currentLocation.latitude!!, currentLocation.longitude!!)
            val polyrouteEndLatLng  = LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            drawRouteOnMap(polyrouteStartLatLng , polyrouteEndLatLng, R.color.colorPrimary,false, includeWayPoints = true)
        }
        // Ending states detach the Firebase feed and drop the driver marker before drawing the
        // whole order route.
        if (orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value || orderStatus == OrderStatus.CANCELLED.value) {
            stopDriverLocationFirebaseListener()
            driverLocationMarker?.remove()
            driverLocationMarker = null
            val polyrouteoStartLatLng = LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
            val polyrouteoEndLatLng  = LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            drawRouteOnMap(polyrouteoStartLatLng , polyrouteoEndLatLng, R.color.colorPrimary,false,includeWayPoints= true,includeAllStatus = true)
        }
    }

    /**
     * New orders get no driver marker. Otherwise the existing marker is moved, or a new one is
     * added once the map is ready.
     */
    private fun updateDriverLocation(currentLocation: Location) {
        Log.i(TAG, "Driver location updated ${currentLocation.latitude}, ${currentLocation.longitude}")
        if (orderStatus != OrderStatus.NEW.value) {
            if (driverLocationMarker != null) {
                val latLng = LatLng(currentLocation.latitude!!, currentLocation.longitude!!)
                driverLocationMarker?.position = latLng
            } else {
                if (googleMap != null) {
                    driverLocationMarker = googleMap?.addMarker(MarkerOptions().position(LatLng(currentLocation.latitude!!, currentLocation.longitude!!)).title("Driver").icon(BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_track_icon)))
                }
            }
        }
    }

    /**
     * A styling failure is only logged; the map is still used without the custom style.
     */
    override fun onMapReady(mMap: GoogleMap) {
        Log.e("OrderTRacking", "onMapReady()")
        try {
            // Customise the styling of the base map using a JSON object defined in a raw resource file.
            val success = mMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.style_json))

            if (!success) {
                Log.e(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e)
        }
        googleMap = mMap
        googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL

        // If the details arrived before the map, their marker adds returned null, so the markers
        // are added now.
        if(orderData!=null) {
            val pickupLatLng = LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
            val deliveryLatLng  = LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)

            markPickupDelivery()
        }

        // Records zoom changes. previousZoomLevel starts at -1, which no real zoom equals, so the
        // first camera move already sets isZooming.
        googleMap!!.setOnCameraMoveListener {
            val cameraPosition: CameraPosition = googleMap!!.cameraPosition
            if (previousZoomLevel != cameraPosition.zoom) {
                isZooming = true
            }
            previousZoomLevel = cameraPosition.zoom
        }
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap for a marker icon;
     * returns null when the resource yields no drawable.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, vectorResId)
        return drawable?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Rebuilds the pickup, delivery and waypoint markers, removing those from the last call first.
     * It requires orderData with coordinates for both addresses, or the !! throws. With no map
     * yet, the adds return null and nothing is shown.
     */
    private fun markPickupDelivery() {
        pickupLocationMarker?.remove()
        deliveryLocationMarker?.remove()
        waypointMarkers.forEach { it.remove() }
        waypointMarkers.clear()
        val pickupLatLng = LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
        val deliveryLatLng  = LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
        // Anchor 0.6 across and 0.5 down is the point of the icon that sits on the coordinate.
        pickupLocationMarker =  googleMap?.addMarker(
            MarkerOptions()
                .position(pickupLatLng).title("Pickup")
                .icon(bitmapDescriptorFromVector(requireActivity(), R.drawable.pickup_map_pin))
                .anchor(0.6f, 0.5f))
        deliveryLocationMarker =  googleMap?.addMarker(MarkerOptions()
            .position(deliveryLatLng).title("Delivery")
            .icon(bitmapDescriptorFromVector(requireActivity(), R.drawable.delivery_map_pin))
            .anchor(0.6f, 0.5f))

        //Show the waypoint markers, the icon follows the position in the list
        if (orderData?.has_waypoints!!) {
            // Index 0 and 1 get numbered stop icons, later stops the plain stop marker. index
            // counts every waypoint, including the delivery entry skipped below.
            orderData?.waypoints!!.forEachIndexed { index, waypoint ->
                if (!waypoint?.isToAddress!!) { //Exclude delivery_address
                    val latLng = LatLng(waypoint?.latitude!!, waypoint.longitude!!)
                    val icon = when (index) {
                        0 -> R.drawable.s1_stop_point_icons
                        1 -> R.drawable.s2_stop_point_icons
                        else -> R.drawable.stop_marker_s
                    }
                    // Each added marker is kept so the next call can remove it.
                    googleMap?.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .title("waypoint")
                            .icon(bitmapDescriptorFromVector(requireActivity(), icon))
                    )?.let { waypointMarkers.add(it) }
                }
            }
        }
    }

    /**
     * Replaces both route lines with a new Directions route from fromLatLng to toLatLng, in the
     * color resource colorInt. isPickup stores the result as the pickup line instead of the main
     * line. includeWayPoints passes the order's waypoints, and includeAllStatus decides which of
     * them count. The fetch runs in doAsync and the drawing on the main dispatcher. After drawing,
     * distance and duration are updated, updateMarker refreshes the ETA views and a new countdown
     * starts.
     */
    private fun drawRouteOnMap(fromLatLng: LatLng, toLatLng: LatLng, colorInt: Int, isPickup: Boolean, includeWayPoints: Boolean, includeAllStatus:Boolean = false) {
        polyLinePickupRoute?.remove()
        polyLineRoute?.remove()
        val lineOptions = PolylineOptions()
        lineOptions.color(resources.getColor(colorInt))
        lineOptions.width(10f)
        val iPoints = ArrayList<LatLng>()
        // Waypoints are used only when asked for. includeAllStatus takes every non-delivery
        // waypoint; otherwise only pending ones are taken, so a stop already handled drops out of
        // the route.
        if (orderData?.has_waypoints == true && includeWayPoints) {

            orderData?.waypoints!!.forEach { waypoint ->
                if (includeAllStatus) {
                    if (!waypoint?.isToAddress!!) //Exclude deliver address point
                        iPoints.add(LatLng(waypoint.latitude!!, waypoint.longitude!!))
                } else {
                    if (!waypoint?.isToAddress!!) { //Exclude deliver address point
                        if (waypoint?.waypointStatus == WaypointStatus.PENDING.value)
                            iPoints.add(LatLng(waypoint.latitude!!, waypoint.longitude!!))
                    }
                }
            }
        }

        val url = getURL(fromLatLng, toLatLng, iPoints)
        val latLngBuilder = LatLngBounds.Builder()

        Log.i(TAG, "getURL: $url")
        CommonUtils().doAsync {
            // Fetch the directions, then draw the route and update the ETA on the main thread
            val result = try {
                // Network or HTTP failures are logged and the block ends, with no line, no ETA
                // update and no new timer for this call.
                URL(url).readText()
            } catch (e: Exception) {
                Log.e(TAG, Log.getStackTraceString(e))
                return@doAsync
            }
            withContext(Dispatchers.Main) {
                // The view may be gone when the response arrives; then nothing is drawn or
                // updated.
                if (_binding == null) return@withContext
                val routes = JSONObject(result).getJSONArray("routes")
                if (routes.length() > 0) {
                    // Only the first route's overview polyline is used, decoded with decodePoly.
                    val points = decodePoly(routes.getJSONObject(0).getJSONObject("overview_polyline").getString("points"))
                    lineOptions.addAll(points)
                    latLngBuilder.include(fromLatLng)
                    latLngBuilder.include(toLatLng)
                    points.forEach { latLngBuilder.include(it) }
                    if (isPickup) polyLinePickupRoute = googleMap?.addPolyline(lineOptions)
                    else polyLineRoute = googleMap?.addPolyline(lineOptions)
                    // The camera fits the route with 100 px padding unless the user has zoomed.
                    if (!isZooming) googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 100))
                }
                distance = DirectionsJSONParser().getDistance(result).toDouble()
                duration = DirectionsJSONParser().getDurationInSec(result).toLong()
                updateMarker(result)
                // duration is kept in seconds and converted for the timer by truncation, e.g. 754
                // becomes 12 minutes.
                initializeTimer(TimeUnit.SECONDS.toMinutes(duration))
            }
        }
    }

    /**
     * Sets the ETA text, refresh button and driver panel from a raw directions response, according
     * to orderStatus. Statuses without a branch here leave the views as they are.
     */
    internal fun updateMarker(result: String) {
        if (orderStatus == OrderStatus.NEW.value)
        {
            // A new order has no route ETA; the driver panel appears only once a rider is
            // assigned.
            binding.refreshButton.visibility = View.GONE
            if (binding.flDriverInfo != null) {
                if(orderData?.rider!=null){
                    Log.i(TAG, "TrackOrderFragment::drawRouteOnMap::Driver info view not null")
                    binding.flDriverInfo.visibility = View.VISIBLE
                }else{
                    Log.i(TAG, "TrackOrderFragment::drawRouteOnMap::Driver info view is null")
                    binding.flDriverInfo.visibility = View.GONE
                }
            }
        }
        else if (orderStatus == OrderStatus.ACCEPTED.value) {
//distance from driver current location to pickup location
            binding.trackLineraEta.visibility = View.VISIBLE
            stopPreferredTimeDelayTimer()
            if (binding.flDriverInfo != null) {
                binding.flDriverInfo.visibility = View.VISIBLE
            }
            val dobleDistance = DirectionsJSONParser().getDistance(result).toDouble()
            val distance = String.format(Locale.US, "%.2f", (dobleDistance /(1000))).toDouble()
            val timeToPickup = DirectionsJSONParser().getDurationInSec(result)

            Log.i(TAG, "updateMarker - timeToPickup: $timeToPickup")

            // 180 seconds matches the three-minute cut-off the timer applies to balTime; at or
            // below it the refresh button and the driver message replace the ETA.
            if (timeToPickup <= 180) {
                // Cases: BusyHour, Timeout
                binding.refreshButton.visibility = View.VISIBLE
                val strText = getString(R.string.track_order_timeline_driver_msg)
                binding.trackTextviewEta.text = strText
            } else {
                // The value is printed as returned, e.g. 600 gives "Pick up in 600"; the countdown
                // started right after rewrites this text on its ticks.
                val strText = "Pick up in ${timeToPickup}"
                binding.trackTextviewEta.text = strText
                Log.e("TRACK", "ACCEPTED")
            }
        } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
            stopPreferredTimeDelayTimer()
            if (binding.flDriverInfo != null) {
                binding.flDriverInfo.visibility = View.VISIBLE
            }
            var dobleDistance = DirectionsJSONParser().getDistance(result).toDouble()
            val distance = String.format(Locale.US, "%.2f", (dobleDistance/(1000))).toDouble()

            val timeToDelivery = DirectionsJSONParser().getDurationInSec(result)

            Log.i(TAG, "updateMarker - timeToDelivery: $timeToDelivery")

            if (timeToDelivery <= 180) {
                binding.refreshButton.visibility = View.VISIBLE
                val strText = getString(R.string.track_order_timeline_driver_msg)
                binding.trackTextviewEta.text = strText
            } else {
                val strText = "Delivery in ${timeToDelivery}"
                binding.trackTextviewEta.text = strText
                Log.e("TRACK", "IN_TRANSIT")
            }


            // Both accepted and picked-up entries write the same text view, so when both are
            // present the later entry in the list wins.
            if(orderData?.orderTimeline!=null) {
            orderData?.orderTimeline?.forEach { order->
                if( order?.orderStatus == "accepted") {
                    binding.orderTextviewPickupTrack.text = order.dateAndTime.toString()
                }
                if( order?.orderStatus == "picked-up") {
                    binding.orderTextviewPickupTrack.text = order.dateAndTime.toString()
                }
            }
        }

        } else if (orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value) {
            // In ending states the refresh button is hidden, the driver marker removed and the
            // delivery marker's info window closed.
            Log.e("TRACK", "DELIVERED")
            binding.refreshButton.visibility = View.GONE
            stopPreferredTimeDelayTimer()
            if (binding.flDriverInfo != null) {
                binding.flDriverInfo.visibility = View.VISIBLE
            }
            driverLocationMarker?.remove()
            driverLocationMarker = null
            deliveryLocationMarker?.hideInfoWindow()
        }
    }

    /**
     * Starts a countdown for an ETA of time minutes, ticking once a minute. The timer runs for the
     * whole time when it is 3 or less, otherwise for half of it. balTime starts at time and drops
     * by one per tick, so the text counts down in minutes. Example: time 10 gives a 5-minute timer
     * whose text steps down from 10. When it ends, onFinish asks for a new route, and the response
     * calls this method again with a fresh ETA.
     */
    internal fun initializeTimer(time: Long) {
        mCountDownTimer?.cancel()

        // Integer division: 7 gives a 3-minute timer.
        val duration = if (time <= 3) time else time / 2

        mCountDownTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(duration), 1000 * 60) {
            var balTime = time
            override fun onTick(millisUntilFinished: Long) {

                // Each tick first puts the driver marker at the last Firebase position, then
                // updates the text for the current status.
                if (currentLocation?.latitude == null || currentLocation?.longitude == null) {
                    // No driver location has arrived yet, so there is no marker to place
                } else if (driverLocationMarker != null) {
                    // marker has been already added to the map
                    driverLocationMarker?.position = LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!)
                }
                else {
                    // first time you need to add marker to the map
                    driverLocationMarker = googleMap?.addMarker(
                        MarkerOptions().position(LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!))
                            .title("Driver")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_track_icon))
                    )
                }

                // The status branches mirror updateMarker but judge the ETA by balTime in minutes
                // instead of a seconds value.
                if (orderStatus == OrderStatus.NEW.value) {
                    binding.refreshButton.visibility = View.GONE
                    if (binding.flDriverInfo != null) {
                        Log.i(TAG, "TrackOrderFragment::drawRouteOnMap::Driver info view not null")
                        binding.flDriverInfo.visibility = View.GONE
                    }
                    else
                        Log.i(TAG, "TrackOrderFragment::drawRouteOnMap::Driver info view is null")

                }

                else if (orderStatus == OrderStatus.ACCEPTED.value) {
//distance from driver current location to pickup location
                    if (binding.flDriverInfo != null) {
                        binding.flDriverInfo.visibility = View.VISIBLE
                    }

                    // Three minutes or less left: the refresh button and the driver message
                    // replace the countdown.
                    if (balTime <= 3) {
                        // Cases: BusyHour, Timeout
                        binding.refreshButton.visibility = View.VISIBLE
                        val strText = getString(R.string.track_order_timeline_driver_msg)
                        binding.trackTextviewEta.text = strText
                    }
                    else {
                        // formatTimeToPickUp renders whole minutes, e.g. balTime 75 shows "Pick up
                        // in 1 hrs 15 mins ".
                        val time = formatTimeToPickUp(balTime.toDouble())
                        val dobleDistance = (distance / (1000))
                        val distance = String.format(Locale.US, "%.2f", dobleDistance).toDouble()
                        val strText = "Pick up in $time"
                        binding.trackTextviewEta.text = strText
                        Log.e("TRACK", "ACCEPTED")
                    }
                } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
                    if (binding.flDriverInfo != null) {
                        binding.flDriverInfo.visibility = View.VISIBLE
                    }

                    if (balTime <= 3) {
                        binding.refreshButton.visibility = View.VISIBLE
                        val strText = getString(R.string.track_order_timeline_driver_msg)
                        binding.trackTextviewEta.text = strText
                    }
                    else {
                        val time = formatTimeToPickUp(balTime.toDouble())
                        val dobleDistance = (distance / (1000))
                        val distance = String.format(Locale.US, "%.2f", dobleDistance).toDouble()
                        val strText = "Delivery in $time"
                        binding.trackTextviewEta.text = strText
                        Log.e("TRACK", "IN_TRANSIT")
                    }


                    if(orderData?.orderTimeline!=null) {
                        orderData?.orderTimeline?.forEach { order->
                            if( order?.orderStatus == "accepted") {
                                binding.orderTextviewPickupTrack.text = order.dateAndTime.toString()
                            }
                            if( order?.orderStatus == "picked-up") {
                                binding.orderTextviewPickupTrack.text = order.dateAndTime.toString()
                            }
                        }
                    }

                } else if (orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value || orderStatus == OrderStatus.CANCELLED.value) {
                    Log.e("TRACK", "DELIVERED")
                    binding.refreshButton.visibility = View.GONE
                    if (binding.flDriverInfo != null) {
                        binding.flDriverInfo.visibility = View.VISIBLE
                    }
                    driverLocationMarker?.remove()
                    driverLocationMarker = null
                    deliveryLocationMarker?.hideInfoWindow()
                }
                // Decremented after the views are updated, so the first tick shows the full time.
                balTime--
            }

            // Re-requests a route only for ETAs over 3 minutes, with a known position, and at most
            // 4 times. Each request ends in drawRouteOnMap, which starts the next timer.
            override fun onFinish() {
                Log.i(TAG, "Timer - directionAPICount: $directionAPICount")
                if (time > 3 && directionAPICount < 4 && currentLocation != null) {
                    binding.refreshButton.visibility = View.GONE
                    updateLocationAndRoute(currentLocation!!) // Perform a call to Map direction API
                    Log.i(TAG, "Timer - directipAPICalled: $directionAPICount")
                    // The two checks are independent, so the finish that makes the fourth request
                    // also shows the refresh button and starts another round from balTime.
                    directionAPICount++
                }

                //Stop refreshing the route after 4 attempts
                if (time > 3 && directionAPICount >= 4) {
                    //Show refresh button
                    binding.refreshButton.visibility = View.VISIBLE

                    // Start next round
                    initializeTimer(balTime)
                }
            }
        }.start()
    }

    /**
     * Splits a minute count into days, hours and minutes, leaving out zero parts. 1505 gives "1
     * days 1 hrs 5 mins " (1440 + 60 + 5), and 0 gives an empty string. Whole-minute input leaves
     * nothing for the seconds part.
     */
    private fun formatTimeToPickUp(balTime: Double): String {
        var balTime = balTime
        val days: Long = TimeUnit.MINUTES.toDays(balTime.toLong()) as Long
        var result = ""
        balTime -= TimeUnit.DAYS.toMinutes(days) as Long
        val hours: Long = TimeUnit.MINUTES.toHours(balTime.toLong()) as Long
        balTime -= TimeUnit.HOURS.toMinutes(hours) as Long
        val minutes: Long = TimeUnit.MINUTES.toMinutes(balTime.toLong()) as Long
        balTime -= TimeUnit.MINUTES.toMinutes(minutes) as Long
        val seconds: Long = TimeUnit.MINUTES.toSeconds(balTime.toLong()) as Long
        if (days > 0) result += "$days days "
        if (hours > 0) result += "$hours hrs "
        if (minutes > 0) result += "$minutes mins "
        if (seconds > 0) result += "$seconds sec"
        return result
    }

    /**
     * Builds a Directions request from origin to destination, with waypoints in list order; both
     * points must be non-null. Two waypoints (1.5, 2.5) and (3.5, 4.5) give
     * waypoints=1.5,2.5|3.5,4.5, and an empty list leaves the parameter out.
     */
    private fun getURL(from: LatLng?, to: LatLng?, wayPoints: ArrayList<LatLng>): String {

// Origin of route
        val str_origin = "origin=" + from!!.latitude + "," + from.longitude

// Destination of route
        val str_dest = "destination=" + to!!.latitude + "," + to.longitude

        // Key
        val key = "key=" + PrefsHelper().getPref<Any>("google_api").toString()

        // Building the parameters to the web service
        val parameters: String

        if (wayPoints.size > 0) {
            // Building the waypoint params
            var waypoint = "waypoints="
            var index = 0
            for (point in wayPoints) {
                waypoint += point.latitude.toString() + ',' + point.longitude
                // The separator goes between entries only, never after the last.
                if (index != wayPoints.size - 1) waypoint += "|"
                index++
            }
            parameters = "$str_origin&$str_dest&$waypoint&sensor=false&$key&channel=102"
        }
        else {
            // Building the parameters to the web service
            parameters = "$str_origin&$str_dest&sensor=false&$key&channel=102"
        }

// Building the url to the web service
        // The same host setting the API clients follow (bravenia.api_host) applies to this request.
        val url = (System.getProperty("bravenia.api_host") ?: "https://maps.googleapis.com") + "/maps/api/directions/json?$parameters"
        return url
    }

    /**
     * Decodes an encoded polyline. Each value is read in 5-bit chunks from characters offset by
     * 63, and a set 0x20 bit means more chunks follow. The low bit gives the sign, and latitude
     * and longitude are running sums of the deltas scaled by 1e-5. Example: in "A?", 'A' (65)
     * gives 2, which is even and so +1, and '?' (63) gives 0, so the point is (0.00001, 0.0). '@'
     * would give 1, which is odd and so -1. A truncated string throws from the index read.
     */
    internal fun decodePoly(encoded: String): List<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        var len = encoded.length
        var lat = 0
        var lng = 0

        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            var dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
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

            val p = LatLng(lat.toDouble() / 1E5,
                lng.toDouble() / 1E5)
            poly.add(p)
        }

        return poly
    }

    /**
     * The handlers need the binding, so this runs in onViewCreated. The call handler throws if the
     * order has no rider phone.
     */
    private fun setListeners() {
        binding.trackImagviewCallDriver.setOnClickListener {
            currentCallNumber = orderData?.rider?.phone!!
            callPhone()
        }

        binding.trackImageviewBack.setOnClickListener {
            val act = requireActivity()
            act.onBackPressed()
        }

        binding.trackButtonRateDelivery.setOnClickListener {
            showFeedbackDialog()
        }

        binding.viewOrder.setOnClickListener {
            loadOrderDetailsScreen(orderId)
        }

        // Refresh resets the first-load flag and the timer's request count, then reloads the
        // details, so the next position redraws the whole route.
        binding.refreshButton.setOnClickListener {
            isFirstTimeLoading = true
            directionAPICount = 0
            binding.refreshButton.visibility = View.GONE
            viewModel.getOrderDetails(orderId)
        }
    }
    /**
     * First posts an empty details response, which this fragment's observer ignores because its
     * data is null. If an OrderDetailsFragment is visible and could be popped to, the screen goes
     * back; otherwise a new one replaces content_frame on the back stack. The host must be
     * HomeMapActivity, or the cast throws.
     */
    private fun loadOrderDetailsScreen(orderId:Int) {
        viewModel.orderDetailsResponseLiveData
            .postValue(OrderDetailsResponse(null, false, null, false, 0, null))
        val context = context as HomeMapActivity
        val fragm =  context.supportFragmentManager.findFragmentByTag("OrderDetailsFragment") as? OrderDetailsFragment
        // The pop runs before the check: it removes entries above the one named
        // OrderDetailsFragment if that entry exists.
        val fragmentPopped = requireActivity().supportFragmentManager.popBackStackImmediate("OrderDetailsFragment", 0)

        if (!(fragm != null && fragm.isVisible && fragmentPopped)) {
            val orderFragment = OrderDetailsFragment.newInstance(orderId)
            val context = this.context as HomeMapActivity
            context.supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, orderFragment, "OrderDetailsFragment")
                .addToBackStack("OrderDetailsFragment")
                .commit()
        }
        else {
            activity?.onBackPressed()
        }
    }
    /**
     * Repeats the timer and thread stops; this has no further effect when onPause or onDestroyView
     * already did them.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "TrackOrderFragment::onDestroy")
        mCountDownTimer?.let { it.cancel() }
        stopPreferredTimeDelayTimer()
    }

    /**
     * Interrupting wakes the thread from sleep. Its catch restores the flag and leaves the loop,
     * and the flag check after the loop then skips the UI update. Errors here are only logged.
     */
    private fun stopPreferredTimeDelayTimer() {
        try {
            if (::thread.isInitialized && thread.isAlive) {
                Log.i(TAG, "TrackOrderFragment::onDestroy::Thread is alive. Stopping")
                thread.interrupt()
            }
        } catch (e : Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Shows the rating dialog. A rating below four reveals the reason dropdown. Submit requires a
     * rating, a real choice for low ratings and comments for "Others", then sends the feedback. A
     * successful result closes the dialog, hides the rate button and asks the home screen to
     * refresh its orders; a failure keeps the dialog open with a snackbar.
     */
    private fun showFeedbackDialog() {
        val v = RateDeliveryDialogBinding.inflate(layoutInflater)
        val feedbackRating = v.feedbackRatingbar
        val feedbackComments = v.feedbackEdittextComments
        val btnSubmit = v.feedbackButtonSubmit
        val error = v.feedbackRatingError
        val feedbackReasonDropdown = v.feedbackReasonDropdown

        // The placeholder is inserted only when the list is empty or the adapter does not report
        // id -1 at position 0, so a cached list that already holds it does not get a second one.
        if (feedbackChoices.isEmpty() || CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices).getItemId(0) != -1L)
            feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))
        val adapter = CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices)
        feedbackReasonDropdown.adapter = adapter

        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
        builder.setView(v.root)

        val b = builder.create()
        b.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Ratings under four show the reason views; four or five hide them and any error. The
        // dropdown keeps its selection while hidden.
        feedbackRating.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            //Below 4 stars - Show dropdown, underline, reason text view
            if (rating < 4f) {
                feedbackReasonDropdown.visibility = View.VISIBLE
                v.vUnderline.visibility = View.VISIBLE
                v.chooseYourReason.visibility = View.VISIBLE
            }
            //On 4, 5 star - Hide Views
            else {
                feedbackReasonDropdown.visibility = View.GONE
                v.vUnderline.visibility = View.GONE
                v.chooseYourReason.visibility = View.GONE
                error.visibility = View.GONE
            }
        }

        feedbackReasonDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Both branches record the selected type, the current comment text and the
                // selected id, and clear the error.
                selectedChoiceType = adapter.getItemType(feedbackReasonDropdown.selectedItemPosition)


                if (selectedChoiceType == "Others") {
                    error.visibility = View.GONE
                    feedbackReason = feedbackComments.text.trim().toString()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                }
                else {
                    error.visibility = View.GONE
                    feedbackReason = feedbackComments.text.trim().toString()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Guards the result observer: LiveData replays its current value on observe, and that
        // value must not be taken as this dialog's result.
        var isSubmitted = false
        btnSubmit.setOnClickListener {
            feedbackReason = feedbackComments.text.trim().toString()
            // Checks run in order: no rating, then a low rating with the placeholder selected,
            // then "Others" without comments.
            if (feedbackRating.rating == 0f) {
                error.text = "Please rate delivery"
                error.visibility = View.VISIBLE
            }
            else if (feedbackRating.rating < 4f && feedbackReasonDropdown.selectedItemId == -1L) {
                error.text = "Please select a feedback choice"
                error.visibility = View.VISIBLE
            }
            else {

                // selectedChoiceType keeps the last dropdown choice even after a rating of four or
                // more hides the dropdown, so the comments rule can still apply.
                if (selectedChoiceType == "Others") {
                    if (feedbackComments.text.isEmpty()) {
                        error.text = "Please enter comments"
                        error.visibility = View.VISIBLE
                        return@setOnClickListener
                    }
                }
                isSubmitted = true
                // rating.toInt truncates half stars, e.g. 3.5 is sent as 3.
                viewModel.submitFeedback(orderId, feedbackRating.rating.toInt(), selectedResponseId, feedbackReason)
            }
        }

        // Observers left by earlier dialogs are removed, so only this dialog reacts to the result.
        viewModel.orderFeedbackResponseLiveData.removeObservers(viewLifecycleOwner)
        viewModel.orderFeedbackResponseLiveData.observe(viewLifecycleOwner) {
            if (!isSubmitted) return@observe
            if(it.isSuccess == true) {
                b.dismiss()
                Toast.makeText(context, "Thanks for the feedback", Toast.LENGTH_SHORT).show()
                binding.trackButtonRateDelivery.visibility = View.GONE
                // Ask the home screen to refresh its orders
                sharedViewModel.updateRefreshOrderInfo(true)
            }
            else {
                // On failure the dialog stays open and shows the server message, which must be
                // non-null.
                CommonUtils().showSnackbar(v.root, it.message!!)
            }
        }

        b.show()
    }

    /**
     * Dials at once when CALL_PHONE is held; otherwise requests it, and onRequestPermissionsResult
     * dials after a grant.
     */
    private fun callPhone() {
        // 305 is the request code of the call permission
        if (!PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE))
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 305)
        else {
            if(PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE))
                CommonUtils().callPhone(requireActivity(), currentCallNumber)
            else
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 305)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the call request is handled; an empty result array counts as a denial.
        if (requestCode == 305) {
            // Received permission result for call permission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                CommonUtils().callPhone(requireActivity(), currentCallNumber)
            } else
                Toast.makeText(activity, "Phone call permission denied. Cannot make call!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * All observers are bound to the view lifecycle, so they stop with the view.
     */
    private fun setupObservers() {
        viewModel.orderDetailsResponseLiveData.observe(viewLifecycleOwner) {
            // A response without data, such as the empty one posted by loadOrderDetailsScreen, is
            // ignored.
            if(it.data!=null) {
                orderData = it?.data?.orderData

                binding.order = it.data?.orderData
                binding.executePendingBindings()

                distanceTravelled = 0.0

                // Reattaches the Firebase feed for the current rider on every details load, before
                // displayData reads the new status.
                addFirebaseListnerForLocationsDb()
                displayData(it.data?.orderData!!)
                binding.trackLinearContent.visibility = View.VISIBLE
            }
        }

        // API status messages are shown only while resumed.
        viewModel.orderDetailsAPIStatus.observe(viewLifecycleOwner) { status ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) { // Check for fragment alive or not
                (processStatus(status, binding.snackbarCoordinatorContainer))
            }
        }

        viewModel.orderFeedbackAPIStatus.observe(viewLifecycleOwner) {status ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) { // Check for fragment alive or not
                (processStatus(status, binding.snackbarCoordinatorContainer))
            }
        }

        // Only non-empty choice lists are handled; handleFeedbackChoicesResponse reads the same
        // value again from the view model.
        viewModel.customerFeedbackChoicesResponse.observe(viewLifecycleOwner) {
            val items : ArrayList<FeedbackChoices>? = (it?.data)
            if (items != null && !items.isEmpty())
                handleFeedbackChoicesResponse()
        }
    }
    /**
     * Draws the pickup-to-delivery route through every non-delivery waypoint, and only once the
     * map exists.
     */
    private fun showAtoBRouteOnMap() {
        if (googleMap != null) {
            val polyrouteoStartLatLng = LatLng(orderData?.fromAddress?.latitude!!,orderData?.fromAddress?.longitude!!)
            val polyrouteoEndLatLng  = LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            drawRouteOnMap(polyrouteoStartLatLng , polyrouteoEndLatLng, R.color.colorPrimary,false,includeWayPoints= true,includeAllStatus = true)
        }
    }
    /**
     * Applies a details response to the screen. orderStatus is set first because the route and
     * timer code read it. The markers are rebuilt, then each status branch sets the progress rows,
     * header, ETA text and blink from the order timeline and requests the matching route. Statuses
     * without a branch fall into the last branch.
     */
    private fun displayData(order: OrderData) {
        orderStatus = order.orderStatus!!
        Log.e("OrderTRacking", "displayData() | Status: " + orderStatus)
        // Markers go first; if the map is not ready yet, onMapReady adds them later.
        markPickupDelivery()
        if (binding.flDriverInfo != null) {
            binding.flDriverInfo.visibility = View.VISIBLE
        }

        // New orders hide the progress rows after order placed; setUIForNewOrder handles the wait
        // text and the route.
        if (orderStatus == OrderStatus.NEW.value) {

            //Hide all rows
            binding.orderItemTablerowTwoTrack.visibility = View.GONE
            binding.orderItemTablerowThreeTrack.visibility = View.GONE
            binding.orderItemTablerowFourTrack.visibility = View.GONE
            binding.orderPlacedVerticalLineTrack.visibility = View.GONE
            binding.orderItemTablerowSixTrack.visibility = View.GONE

            setUIForNewOrder()
        }
        else if (orderStatus == OrderStatus.SCHEDULED.value) {
            // Scheduled orders fall back to 0.0 for missing coordinates instead of throwing.
            val polyrouteiStartLatLng = LatLng(orderData?.fromAddress?.latitude ?: 0.0, orderData?.fromAddress?.longitude ?: 0.0)
            val polyrouteiEndLatLng  = LatLng(orderData?.toAddress?.latitude ?: 0.0, orderData?.toAddress?.longitude ?: 0.0)
            binding.trackLineraEta.visibility = View.GONE
            binding.orderPlacedVerticalLineTrack.visibility = View.GONE

            if (binding.flDriverInfo != null) {
                if(orderData?.rider!=null){
                    Log.i(TAG, "orderData?.rider: ${orderData?.rider}")
                    binding.flDriverInfo.visibility = View.VISIBLE
                    binding.trackHeaderAddressContainer.visibility = View.VISIBLE
                }else{
                    binding.flDriverInfo.visibility = View.GONE
                    binding.trackHeaderAddressContainer.visibility = View.GONE
                }
            }
            else{
                    binding.flDriverInfo.visibility = View.GONE
                    binding.trackHeaderAddressContainer.visibility = View.GONE
                }
            // Pickup to delivery through pending waypoints, drawn as the main route.
            drawRouteOnMap(polyrouteiStartLatLng,polyrouteiEndLatLng,R.color.colorPrimary, false, true)
        }
        else if (orderStatus == OrderStatus.ACCEPTED.value) {

            // Hide rows 3,4,5,6
            binding.orderItemTablerowThreeTrack.visibility = View.GONE
            binding.orderItemTablerowFourTrack.visibility = View.GONE
            binding.orderAcceptedVerticalLineTrack.visibility = View.GONE
            binding.orderItemTablerowSixTrack.visibility = View.GONE

            binding.trackTextviewEta.visibility =  View.VISIBLE
            binding.trackHeaderAddressContainer.visibility = View.VISIBLE
            // Change header to pickup location
            binding.trackHeaderTxtAddressTitle.text = getString(R.string.pickup_location_map)
            binding.trackHeaderTxtAddress.setText(orderData?.formattedPickupAddress)

            if (orderData?.orderTimeline != null) {
                orderData?.orderTimeline?.forEach {
                    if (it?.orderStatus == "accepted") {
                        binding.orderItemTablerowTwoTrack.visibility = View.VISIBLE
                        binding.orderPlacedVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderAcceptedVerticalLineTrack.visibility = View.GONE
                        // The ETA text blinks after acceptance until the rider has reached the
                        // customer location.
                        if (orderData?.customerLocationReached == false) {
                            blinkingAnimator?.cancel()
                            addBlinkEffectForText(binding.trackTextviewEta)
                        }
                        binding.orderTextviewPickupTrack.text = it.dateAndTime.toString()
                    }

                    // Reaching the customer location shows row three and restarts the blink.
                    if (it?.orderStatus == "reached-customer-location") {
                        binding.orderItemTablerowThreeTrack.visibility = View.VISIBLE
                        binding.orderAcceptedVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderClVerticalLineTrack.visibility = View.GONE
                        blinkingAnimator?.cancel()
                        addBlinkEffectForText(binding.trackTextviewEta)
                        binding.clTextviewAcceptTrack.text = it.dateAndTime.toString()
                    }

                }
            }


            // Without a position or a map, no route is drawn here; the Firebase listener draws it
            // through updateLocationAndRoute while isFirstTimeLoading is set.
            if(currentLocation?.latitude !=null) {
                val polyrouteiStartLatLng = LatLng(
                    currentLocation?.latitude!!,
                    currentLocation?.longitude!!
                )
                val polyrouteiEndLatLng =
                    LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)

                if (googleMap != null) {
                    drawRouteOnMap(
                        fromLatLng = polyrouteiStartLatLng,
                        toLatLng = polyrouteiEndLatLng,
                        colorInt = R.color.colorPrimary,
                        isPickup = true,
                        includeWayPoints = false
                    )
                }
            }
        } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
            // Hide rows 3,4,5,6
            binding.orderItemTablerowThreeTrack.visibility = View.GONE
            binding.orderItemTablerowFourTrack.visibility = View.GONE
            binding.orderPickupVerticalLineTrack.visibility = View.GONE
            binding.orderItemTablerowSixTrack.visibility = View.GONE
            binding.orderClVerticalLineTrack.visibility = View.GONE

            binding.trackTextviewEta.visibility =  View.VISIBLE

            // Show address of last point
            if (orderData?.isShowWayPointAddress == true) {
                // The header shows the waypoint address when isShowWayPointAddress is set, else
                // the delivery address.
                binding.trackHeaderAddressContainer.visibility = View.VISIBLE
                binding.trackHeaderTxtAddressTitle.text = getString(R.string.delivery_location_map)
                binding.trackHeaderTxtAddress.setText(orderData?.formattedWayPointAddress)
            }
            else {
                binding.trackHeaderAddressContainer.visibility = View.VISIBLE
                binding.trackHeaderTxtAddressTitle.text = getString(R.string.delivery_location_map)
                binding.trackHeaderTxtAddress.setText(orderData?.formattedDeliveryAddress)
            }


            if (orderData?.orderTimeline != null) {
                orderData?.orderTimeline?.forEach {
                    if( it?.orderStatus == "accepted") {
                        binding.orderItemTablerowTwoTrack.visibility = View.VISIBLE
                        binding.orderAcceptedVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderTextviewPickupTrack.text = it.dateAndTime.toString()
                    }

                    if( it?.orderStatus == "reached-customer-location") {
                        binding.orderItemTablerowThreeTrack.visibility = View.VISIBLE
                        binding.orderClVerticalLineTrack.visibility = View.VISIBLE
                        binding.clTextviewAcceptTrack.text = it.dateAndTime.toString()
                    }

                    // Pickup shows row four and blinks the ETA; it writes the same time view as
                    // accepted, so the later entry wins.
                    if( it?.orderStatus == "picked-up") {
                        binding.orderItemTablerowFourTrack.visibility = View.VISIBLE

                        binding.orderPickupVerticalLineTrack.visibility = View.GONE
                        blinkingAnimator?.cancel()
                        addBlinkEffectForText(binding.trackTextviewEta)
                        binding.orderTextviewPickupTrack.text = it.dateAndTime.toString()
                    }
                }
            }
            // Redraws from the last known position once the map exists, resetting
            // distanceTravelled first.
            if(currentLocation?.latitude !=null && googleMap!=null) {
                distanceTravelled = 0.0
                updateLocationAndRoute(currentLocation = currentLocation!!)
            }
        }
        else if (orderStatus == OrderStatus.DELIVERED.value) {
            // Delivered orders draw the full route and stop the feed. The rate button appears only
            // when customerFeedback.available is false, and that flag must be non-null.
            showAtoBRouteOnMap()
            binding.trackTextviewEta.text = "Order delivered"
            binding.trackHeaderAddressContainer.visibility = View.GONE
            stopDriverLocationFirebaseListener()
            if(!orderData?.customerFeedback?.available!!) {
                binding.trackButtonRateDelivery.visibility = View.VISIBLE
                binding.trackCardviewCustomerfeedback.visibility = View.GONE
                binding.trackCardviewDriverDetails.visibility = View.VISIBLE
            }

            if (orderData?.orderTimeline != null) {
                orderData?.orderTimeline?.forEach {
                    if(it?.orderStatus  == "accepted") {
                        binding.orderItemTablerowTwoTrack.visibility = View.VISIBLE
                        binding.orderAcceptedVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderTextviewPickupTrack.text = it.dateAndTime+" "
                    }
                    if( it?.orderStatus == "reached-customer-location") {
                        binding.orderItemTablerowThreeTrack.visibility = View.VISIBLE
                        binding.orderClVerticalLineTrack.visibility = View.VISIBLE
                        binding.clTextviewAcceptTrack.text = it.dateAndTime.toString()
                    }
                    if(it?.orderStatus == "picked-up") {
                        binding.orderItemTablerowFourTrack.visibility = View.VISIBLE
                        binding.orderPickupVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderTextviewPickupTrack.text = it.dateAndTime.toString()
                    }
                    if(it?.orderStatus == "delivered") {
                        binding.orderItemTablerowFiveTrack.visibility = View.VISIBLE
                        binding.orderTextviewDeliveredTrack.text = it.dateAndTime.toString()
                        // The delivery marker's snippet shows the final state.
                        deliveryLocationMarker?.snippet = "Delivered"
                        blinkingAnimator?.cancel()
                        addBlinkEffectForText(binding.trackTextviewEta)
                    }

                }}}
        else if (orderStatus == OrderStatus.UNDELIVERED.value) {
            // Same steps as delivered, without the rate button.
            stopDriverLocationFirebaseListener()
            showAtoBRouteOnMap()
            binding.trackTextviewEta.text = "Order Undelivered"
            binding.trackHeaderAddressContainer.visibility = View.GONE
            if (orderData?.orderTimeline != null) {
                orderData?.orderTimeline?.forEach {
                    if(it?.orderStatus == "accepted") {
                        binding.orderItemTablerowTwoTrack.visibility = View.VISIBLE
                        binding.orderAcceptedVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderTextviewPickupTrack.text = it.dateAndTime+" "}

                    if( it?.orderStatus == "reached-customer-location") {
                        binding.orderItemTablerowThreeTrack.visibility = View.VISIBLE
                        binding.orderClVerticalLineTrack.visibility = View.VISIBLE
                        binding.clTextviewAcceptTrack.text = it.dateAndTime.toString()
                    }

                    if(it?.orderStatus  == "picked-up") {
                        binding.orderItemTablerowFourTrack.visibility = View.VISIBLE
                        binding.orderPickupVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderTextviewPickupTrack.text = it.dateAndTime.toString()
                    }

                    if(it?.orderStatus  == "undelivered") {
                        binding.orderItemTablerowSixTrack.visibility = View.VISIBLE
                        binding.orderTextviewUndeliveredTrack.text = it.dateAndTime.toString()
                        deliveryLocationMarker?.snippet = "Undelivered"
                        blinkingAnimator?.cancel()
                        addBlinkEffectForText(binding.trackTextviewEta)
                    }
                }}
        } else if (orderStatus == OrderStatus.CANCELLED.value) {
            // Cancelled orders hide the driver panel and marker; the route below uses pending
            // waypoints only.
            binding.orderItemTablerowSevenTrack.visibility = View.VISIBLE
            binding.flDriverInfo.visibility = View.GONE
            binding.trackTextviewEta.text = "Order has been cancelled"
            binding.trackHeaderAddressContainer.visibility = View.GONE
            driverLocationMarker?.remove()
            driverLocationMarker = null

            if (orderData?.orderTimeline != null) {
                orderData?.orderTimeline?.forEach {
                    if(it?.orderStatus  == "accepted") {
                        binding.orderItemTablerowTwoTrack.visibility = View.VISIBLE
                        binding.orderAcceptedVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderTextviewPickupTrack.text = it.dateAndTime+" "}

                    if( it?.orderStatus == "reached-customer-location") {
                        binding.orderItemTablerowThreeTrack.visibility = View.VISIBLE
                        binding.orderClVerticalLineTrack.visibility = View.VISIBLE
                        binding.clTextviewAcceptTrack.text = it.dateAndTime.toString()
                    }
                    if(it?.orderStatus == "picked-up") {
                        binding.orderItemTablerowFourTrack.visibility = View.VISIBLE
                        binding.orderPickupVerticalLineTrack.visibility = View.VISIBLE
                        binding.orderTextviewPickupTrack.text = it.dateAndTime.toString()
                    }
                    if(it?.orderStatus == "cancelled") {
                        binding.orderItemTablerowSevenTrack.visibility = View.VISIBLE
                        binding.orderCancelledDeliveredTrack.text = it.dateAndTime.toString()
                    }
                }}

            val polyrouteiStartLatLng=LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
            val polyrouteiEndLatLng =LatLng(orderData?.toAddress?.latitude!!,orderData?.toAddress?.longitude!!)
            drawRouteOnMap(polyrouteiStartLatLng,polyrouteiEndLatLng,R.color.colorPrimary,false,includeWayPoints=true)

            binding.trackButtonRateDelivery.visibility = View.GONE
        } else {
            //Fail-safe cases - typical API errors
            if (orderData?.rider != null && !orderData?.rider?.name.isNullOrBlank()) {
                // Other statuses show the driver panel only for a rider with a non-blank name.
                binding.flDriverInfo.visibility = View.VISIBLE
            }
            else {
                binding.flDriverInfo.visibility = View.GONE
            }
            binding.trackButtonRateDelivery.visibility = View.GONE
            binding.trackHeaderAddressContainer.visibility = View.GONE
        }

    }


    /**
     * Polls once a second on a background thread until the order is older than the wait time, then
     * posts the busy-hour update to the UI thread. timeExceedsWaitTime reads orderData from this
     * thread. stopPreferredTimeDelayTimer ends the wait early by interrupting.
     */
    private fun startBusyHourWaitThread() {
        Log.i(TAG, "TrackOrderFragment::startBusyHourWaitThread")
        stopPreferredTimeDelayTimer()
        thread = Thread(Runnable {
            // Wait until the order has waited longer than the driver wait time
            while (!timeExceedsWaitTime()) {
                try {
                    Thread.sleep(1000)
                } catch (e : InterruptedException) {
                    Log.i(TAG, "TrackOrderFragment::${Log.getStackTraceString(e)}")
                    // Restores the interrupt flag that the exception cleared, so the check after
                    // the loop sees it.
                    Thread.currentThread().interrupt()
                    break
                }
            }

            // An interrupted thread ends without touching views; otherwise the update is posted
            // only while the fragment is attached.
            if (!Thread.currentThread().isInterrupted) {
                if (activity != null && isAdded) {
                    requireActivity().runOnUiThread {
                        Log.i(TAG, "TrackOrderFragment::startBusyHourWaitThread::Time exceeded. Updating text")
                        // No rider yet: blink the busy-hour message. With a rider the message is
                        // cleared, and the text hidden for new orders.
                        if (orderData?.rider == null) {
                            binding.trackTextviewEta.setText(getString(R.string.busy_hour))
                            blinkingAnimator?.cancel()
                            addBlinkEffectForText(binding.trackTextviewEta)
                        }
                        else {
                            binding.trackTextviewEta.setText("")
                            blinkingAnimator?.cancel()

                            if (orderStatus == OrderStatus.NEW.value) {
                                binding.trackTextviewEta.visibility = View.GONE
                            }
                        }
                    }
                }
                Thread.currentThread().interrupt()
            }
        })
        thread.start()
    }


    /**
     * Sets up a new order. The driver panel and header show only with a rider; without one the
     * waiting or busy-hour text shows. The blink restarts, and the pickup-to-delivery route is
     * drawn through pending waypoints. Missing coordinates fall back to 0.0.
     */
    private fun setUIForNewOrder() {

        val polyrouteiStartLatLng=LatLng( orderData?.fromAddress?.latitude?:0.0, orderData?.fromAddress?.longitude?:0.0)
        val polyrouteiEndLatLng =LatLng(orderData?.toAddress?.latitude?:0.0, orderData?.toAddress?.longitude?:0.0)

        val driverInfoLayout = binding.flDriverInfo
        if (driverInfoLayout != null) {
            if(orderData?.rider!=null){
                Log.i(TAG, "orderData?.rider: ${orderData?.rider}")
                binding.flDriverInfo.visibility = View.VISIBLE
                binding.trackHeaderAddressContainer.visibility = View.VISIBLE
            }else{
                binding.flDriverInfo.visibility = View.GONE
                binding.trackHeaderAddressContainer.visibility = View.GONE
            }
        }
        else{
            binding.flDriverInfo.visibility = View.GONE
            binding.trackHeaderAddressContainer.visibility = View.GONE
        }

        if (orderData?.rider == null) {

            binding.trackLineraEta.visibility = View.VISIBLE
            // Past the wait time, the busy-hour text shows at once. Before it, the waiting text
            // shows and a thread switches it when the time passes.
            if (timeExceedsWaitTime()) {
                binding.trackTextviewEta.setText(getString(R.string.busy_hour))
            }
            else {
                binding.trackTextviewEta.setText(getString(R.string.waiting_for_driver))
                startBusyHourWaitThread()
            }
        }
        else {
            binding.trackTextviewEta.setText("")
            blinkingAnimator?.cancel()
            if (orderStatus == OrderStatus.NEW.value) {
                binding.trackLineraEta.visibility = View.VISIBLE
            }
        }
        // The blink restarts even when the text was just cleared.
        blinkingAnimator?.cancel()
        addBlinkEffectForText(binding.trackTextviewEta)

        drawRouteOnMap(polyrouteiStartLatLng,polyrouteiEndLatLng,R.color.colorPrimary,false,includeWayPoints= true)

    }
    /**
     * Counts whole minutes since createdOn, truncated: 5 min 59 s gives 5 and returns false, and 6
     * min returns true. An unparseable createdOn converts to 0, so the difference runs from the
     * epoch and the result is true. createdOn must be non-null.
     */
    private fun timeExceedsWaitTime(): Boolean {
        val timeStamp = orderData?.createdOn
        val orderCreatedOnMillis = convertTimestampToMilliseconds(timeStamp!!)
        val timeNow = System.currentTimeMillis()
        val diffMillis = (timeNow - orderCreatedOnMillis)
        val diffMins = diffMillis / (1000 * 60)
        Log.i(TAG, "Created on = ${orderData?.createdOn}, Difference = $diffMillis, Difference in minutes = $diffMins")
        return (diffMins > 5)
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss in the time zone from CommonUtils; any parse failure is printed
     * and returns 0.
     */
    private fun convertTimestampToMilliseconds(timeStamp: String): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        try {
            val orderCreatedOnDate = dateFormat.parse(timeStamp)
            return orderCreatedOnDate!!.time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Animates the text color from the blink color to the middle value and back over 2 s,
     * reversing without end until cancelled. The new animator replaces the field, so callers
     * cancel the old one first.
     */
    private fun addBlinkEffectForText(textView: TextView) {
        val blinkColor = ContextCompat.getColor(textView.context, R.color.track_order_blink_effect)
        blinkingAnimator = ObjectAnimator.ofInt(textView, "textColor", blinkColor, -0x1, blinkColor)
        blinkingAnimator?.let {
            it.setDuration(2000)
            it.setEvaluator(ArgbEvaluator())
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
            it.start()
        }
    }

    private fun updateOrdersList(orderIdUpdated: String) {
        // The broadcast id must be numeric, or toInt throws; updates for other orders are ignored.
        if (orderId == orderIdUpdated.toInt()) {
            isFirstTimeLoading = true
            directionAPICount = 0
            if (isVisible) {
                if (binding.refreshButton != null)
                    binding.refreshButton.visibility = View.GONE
            }

            viewModel.getOrderDetails(orderId)
        }
    }

    companion object {
        private const val TAG = "TrackOrderFragment"

        private const val IS_BACK_TO_HOME = "back_to_home"
        private const val IS_BACK_TO_DELIVERY = "back_to_delivery"

        /**
         * Builds the fragment with the order id and back-navigation flags that onCreate reads.
         */
        @JvmStatic
        fun newInstance(orderId: Int, isBackToDelivery: Boolean, isBackToHome: Boolean) =
            TrackOrderFragment().apply {
                arguments = Bundle().apply {
                    putInt("order_id", orderId)
                    putBoolean(IS_BACK_TO_DELIVERY, isBackToDelivery)
                    putBoolean(IS_BACK_TO_HOME, isBackToHome)
                }
            }
    }

}
