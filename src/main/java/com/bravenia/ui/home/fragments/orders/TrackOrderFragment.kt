/*
 * Shows one order's live tracking: a map with pickup, delivery, waypoint and driver markers, a
 * route line, an ETA line and a status timeline. Order details come from OrdersViewModel; their
 * observer stores orderData, subscribes to the rider's Firebase location and calls displayData,
 * which lays out the screen by orderStatus and requests routes. drawRouteOnMap fetches directions
 * off the main thread, draws the line and passes the response to updateMarker for the ETA text. A
 * per-minute CountDownTimer and a busy-hour thread keep the text current, and an "order_changed"
 * local broadcast or the refresh button reloads the details.
 */
package com.bravenia.ui.home.fragments.orders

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
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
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
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.WaypointStatus
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.databinding.FragmentTrackOrderBinding
import com.bravenia.customer.ui.adapters.CustomerFeedbackChoicesAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.customviews.DottedLine
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.OrdersViewModel
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.DirectionsJSONParser
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.ui.home.HomeMapActivity
import java.net.URL
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Key for the order id argument; newInstance and onCreate write and read the same literal
 * "order_id".
 */
private const val ORDER_ID = "order_id"

/**
 * Implements OnMapReadyCallback so getMapAsync in onCreateView hands the map to onMapReady.
 */
class TrackOrderFragment : BaseFragment(), OnMapReadyCallback {

    companion object {
        private const val IS_BACK_TO_DELIVERY = "back_to_delivery"
        private const val IS_BACK_TO_HOME = "back_to_home"
        private const val TAG = "TrackOrderFragment"

        /**
         * Builds the fragment with its three arguments; onCreate reads them back under the same
         * keys, so the keys must stay in step.
         */
        @JvmStatic
        fun newInstance(orderId: Int, isBackToDelivery: Boolean, isBackToHome: Boolean): TrackOrderFragment {
            val fragment = TrackOrderFragment()

            val args = Bundle()
            args.putInt("order_id", orderId)
            args.putBoolean(IS_BACK_TO_DELIVERY, isBackToDelivery)
            args.putBoolean(IS_BACK_TO_HOME, isBackToHome)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 0 until onCreate reads the arguments; a fragment created without them requests order
     * 0.
     */
    private var orderId: Int = 0
    var isBackToHome: Boolean = false
    var isBackToDelivery: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave all three fields at their defaults.
        arguments?.let {
            orderId = it.getInt("order_id")
            isBackToHome = it.getBoolean(IS_BACK_TO_HOME)
            isBackToDelivery = it.getBoolean(IS_BACK_TO_DELIVERY)
        }
    }

    /**
     * The map request and the broadcast receiver start here, before onViewCreated asks for order
     * details, so either the map or the details may arrive first; onMapReady and displayData each
     * place markers for that reason.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTrackOrderBinding.inflate(inflater, container, false)
        // A layout without the track_map_fragment child makes the !! below throw.
        val mapFragment = childFragmentManager.findFragmentById(R.id.track_map_fragment) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        // Registered on each view creation and unregistered in onDestroyView, so each view
        // lifetime holds one registration.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                orderStatusChangedBroadCaseReceiver, IntentFilter("order_changed")
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request is sent before setupObservers attaches; the answer still arrives because
        // LiveData hands its latest value to a newly attached observer.
        viewModel.getOrderDetails(orderId)

        setFeedbackChoices()

        setListeners()

        setupObservers()
    }

    /**
     * Uses the cached choices when there are any; otherwise asks the view model, whose answer
     * reaches handleFeedbackChoicesResponse through the observer in setupObservers.
     * feedbackChoices stays empty until then.
     */
    private fun setFeedbackChoices() {
        val choices = PrefsHelper().getInstance().getFeedbackChoices()
        if (choices.size != 0) {
            feedbackChoices = choices
        } else {
            // Make API call
            viewModel.getCustomerFeedbackChoicesList()
        }
    }

    /**
     * Replaces feedbackChoices with the server list, inserts a hint entry with id -1 at position 0
     * and caches the result. A null or empty list leaves the current choices unchanged and only
     * logs.
     */
    private fun handleFeedbackChoicesResponse() {
        Log.i(TAG, "TrackOrderFragment::handleFeedbackChoicesResponse::items = ${viewModel.customerFeedbackChoicesResponse.value}")
        val list = viewModel.customerFeedbackChoicesResponse.value?.data

        if (list != null && list.isNotEmpty()) {
            Log.i(TAG, "TrackOrderFragment::handleFeedbackChoicesResponse::Valid list found")
            feedbackChoices = list

            // Add default hint for spinner
            feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))

            PrefsHelper().saveFeedbackChoices(feedbackChoices)
        } else {
            Log.e(TAG, "TrackOrderFragment::handleFeedbackChoicesResponse::list null or empty")
        }
    }

    /**
     * On return to the screen, redraws the driver and route from the last known location, but only
     * once both a location and the map exist; with either missing nothing is redrawn.
     */
    override fun onResume() {
        super.onResume()
        isAppInForeground = true

        if (currentLocation != null && currentLocation?.latitude != null) {
            if (googleMap != null) {
                distanceTravelled = 0.0
                updateLocationAndRoute(currentLocation!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the countdown is stopped; onResume does not restart it, so it resumes only when a
        // later route response or its own onFinish calls initializeTimer.
        mCountDownTimer?.cancel()
        isAppInForeground = false
    }

    /**
     * The Firebase listener and broadcast receiver go with the view; the countdown and busy-hour
     * thread are handled in onPause and onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopDriverLocationFirebaseListener()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(orderStatusChangedBroadCaseReceiver)
    }

    /**
     * Does nothing while the order has no rider. Otherwise it records the rider id, removes any
     * earlier listener from the earlier reference, and listens on partners/<riderId>, so repeated
     * detail loads keep a single subscription. A rider with a null id throws at the !!.
     */
    private fun addFirebaseListnerForLocationsDb() {

        orderData?.rider?.let {
            riderId = it.id!!

            stopDriverLocationFirebaseListener()

            valueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Every snapshot becomes the last known location, even while the screen is
                    // hidden, so onResume, displayData and the timer can use it later.
                    val location = dataSnapshot.getValue<Location>()
                    currentLocation = location
                    // The map changes only while the screen is visible and in the foreground, the
                    // location has a latitude, and the order is neither delivered nor undelivered.
                    if (isVisible && isAppInForeground && location != null && location.latitude != null && orderStatus != OrderStatus.DELIVERED.value && orderStatus != OrderStatus.UNDELIVERED.value) {
                        if (isFirstTimeLoading) { // Draw the route on first load
                            updateLocationAndRoute(location)
                            isFirstTimeLoading = false
                        } else { // Afterwards only move the driver marker
                            updateDriverLocation(location)
                        }
                    }

                }

                // Errors are only logged; no new listener is attached.
                override fun onCancelled(databaseError: DatabaseError) {
                    Log.e("Order", "Driver location- database error")
                }
            }

            database.getReference("partners").let {
                // The child key is the rider id as text, so rider 42 is read from partners/42.
                databaseReference = it.child(riderId.toString())
                databaseReference?.addValueEventListener(valueEventListener!!)
            }
        }

    }

    /**
     * Removes the listener from the reference it was last added to. Both fields are kept, not
     * nulled, so later calls remove the same listener again.
     */
    private fun stopDriverLocationFirebaseListener() {
        // Remove the value event listener, if previously added
        if (valueEventListener != null) {
            databaseReference?.removeEventListener(valueEventListener!!)
        }
    }

    private var riderId: Int = 0
    /**
     * Set in onResume and cleared in onPause; the location listener moves the map only while it is
     * true.
     */
    private var isAppInForeground: Boolean = false
    private var valueEventListener: ValueEventListener? = null
    private val database = Firebase.database
    private var databaseReference: DatabaseReference? = null
    /**
     * True until the first usable location update draws the full route; later updates only move
     * the driver marker. The refresh button and an order_changed broadcast set it back to true,
     * and DrawRouteTask reads it to choose its camera move.
     */
    internal var isFirstTimeLoading = true

    /**
     * Moves the driver marker, then picks a route by status. ACCEPTED draws driver to pickup;
     * IN_TRANSIT clears the map, puts back pickup, delivery and waypoint markers plus a new driver
     * marker, and draws driver to delivery through pending waypoints. Delivered, undelivered and
     * cancelled orders stop location updates, drop the driver marker and draw pickup to delivery
     * through all waypoints. Other statuses draw nothing here. Null addresses or coordinates throw
     * at the !! calls.
     */
    private fun updateLocationAndRoute(location: Location) {
        Log.e("OrderTRacking", "updateDriverLocationMarker() - Called: OrderStatus:$orderStatus")

        updateDriverLocation(location)

        if (orderStatus == OrderStatus.ACCEPTED.value) {
            drawRouteOnMap(
                    LatLng(location.latitude!!, location.longitude!!),
                    LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!), R.color.label_text_color,
                    true, false
            )
        }

        if (orderStatus == OrderStatus.IN_TRANSIT.value) {
            // clear removes every marker and line, so markPickupDelivery and the addMarker below
            // rebuild them and reassign the marker fields.
            googleMap?.clear()

            markPickupDelivery()

            driverLocationMarker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(location.latitude!!, location.longitude!!))
                    .title("Driver")
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.ic_track_icon

                        )
                    )
            )
            drawRouteOnMap(
                    LatLng(location.latitude!!, location.longitude!!),
                    LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!),
                    R.color.colorPrimary, false, true
            )
        }

        // Remove driver location updates from firebase if order was delivered/undelivered/cancelled
        if(orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value || orderStatus == OrderStatus.CANCELLED.value) {
            stopDriverLocationFirebaseListener()
            driverLocationMarker?.let {
                driverLocationMarker?.remove()
                driverLocationMarker = null
            }
            val fromLatLng = LatLng(
                orderData?.fromAddress?.latitude!!,
                orderData?.fromAddress?.longitude!!
            )
            val destinationLatLng =
                LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            drawRouteOnMap(
                fromLatLng, destinationLatLng, R.color.colorPrimary, false, true, true
            )
        }
    }

    /**
     * NEW orders get no driver marker. Otherwise the existing marker is moved, or one is created
     * when none exists; without a map addMarker is skipped and the field stays null, so the next
     * call tries again.
     */
    private fun updateDriverLocation(location: Location) {
        Log.i(TAG, "Driver location updated ${location.latitude}, ${location.longitude}")
        if (orderStatus != OrderStatus.NEW.value) {
            driverLocationMarker?.let {
                driverLocationMarker?.position = LatLng(location.latitude!!, location.longitude!!)
            } ?: run {
                // Add new driver marker
                driverLocationMarker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(location.latitude!!, location.longitude!!))
                        .title("Driver")
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.ic_track_icon
                            )
                        )
                )
            }
        }
    }

    private lateinit var binding: FragmentTrackOrderBinding
    /**
     * Scoped to this fragment, so each TrackOrderFragment has its own order details and feedback
     * state.
     */
    private val viewModel: OrdersViewModel by viewModels()
    /**
     * Shared with the host activity; used here only to ask for an order info refresh after
     * feedback is sent.
     */
    private val sharedViewModel: HomeActivityViewModel by activityViewModels()

    /**
     * Null until onMapReady. Most calls use ?. and are skipped until then; DrawRouteTask and the
     * camera listener use !!, so they need onMapReady to have run.
     */
    internal var googleMap: GoogleMap? = null
    private var deliveryLocationMarker: Marker? = null
    private var pickupLocationMarker: Marker? = null
    /**
     * Recreated on demand by updateDriverLocation and the timer, and set to null when an order
     * ends.
     */
    private var driverLocationMarker: Marker? = null

    // for dynamic route polyline updates on map
    internal var polyLineRoute: Polyline? = null
    /**
     * drawRouteOnMap removes both lines when it starts and sets only one of them when its response
     * arrives; DrawRouteTask replaces the field named by its isPickup flag.
     */
    internal var polyLinePickupRoute: Polyline? = null

    /**
     * Holds an OrderStatus value and is compared against the enum's value field; only displayData
     * sets it, from the loaded details.
     */
    internal var orderStatus: Int = 0 // 0 by default

    /**
     * Set by the order details observer. Methods that build LatLng from its addresses use !! and
     * throw while it is null.
     */
    internal var orderData: OrderData? = null

    /**
     * Styles the map, stores it, places markers when the details have already arrived, and starts
     * tracking zoom changes. When the details arrive later, displayData places the markers itself.
     */
    override fun onMapReady(mMap: GoogleMap?) {

        Log.e("OrderTRacking", "onMapReady()")

        try {
            // Only a missing style resource is caught; a null map makes the !! throw, and a style
            // that fails to parse is just logged.
            val success = mMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_json)
            )!!
            if (!success) {
                Log.e(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e)
        }

        googleMap = mMap

        googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL

        if (orderData != null) {
            val mFromLatLng = LatLng(
                orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!
            )
            val mToLatLng = LatLng(
                orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!
            )

            //show pickup and delivery markers
            markPickupDelivery()
        }

        // previousZoomLevel starts at -1, so the first camera move of any kind sets isZooming.
        // DrawRouteTask reads both fields to keep the user's zoom instead of fitting the route.
        googleMap!!.setOnCameraMoveListener {
            val cameraPosition = googleMap!!.cameraPosition
            if (previousZoomLevel != cameraPosition.zoom) {
                isZooming = true
            }
            previousZoomLevel = cameraPosition.zoom
        }

    }

    /*Get drawable marker and convert to bitmap*/
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        // Draws the drawable at its intrinsic size into an ARGB bitmap; when the resource yields
        // no drawable the result is null and the marker gets a null icon.
        return ContextCompat.getDrawable(context, vectorResId)?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Adds pickup and delivery markers and one marker per waypoint that is not the delivery
     * address. Icons follow the index in the full waypoint list, counting skipped entries: index 0
     * gets s1_stop_point_icons, 1 gets s2_stop_point_icons, any later one stop_marker_s. So if
     * waypoint 0 is the delivery address, waypoint 1 still gets the s2 icon. Earlier markers are
     * not removed here; the fields keep the latest pickup and delivery markers.
     */
    private fun markPickupDelivery()
    {
        val mFromLatLng = LatLng(
            orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!
        )
        val mToLatLng = LatLng(
            orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!
        )

        //add pickup marker
        pickupLocationMarker = googleMap?.addMarker(
            MarkerOptions()
                .position(mFromLatLng)
                .title("Pickup")
                .icon(
                    bitmapDescriptorFromVector(
                        requireActivity(),
                        R.drawable.pickup_map_pin
                    )
                )
                .anchor(0.6.toFloat(), 0.5.toFloat())
        )
        //add delivery marker
        deliveryLocationMarker = googleMap?.addMarker(
            MarkerOptions()
                .position(mToLatLng)
                .title("Delivery")
                .icon(
                    bitmapDescriptorFromVector(
                        requireActivity(),
                        R.drawable.delivery_map_pin
                    )
                )
                .anchor(0.6.toFloat(), 0.5.toFloat())
        )

        // A null has_waypoints or isToAddress flag throws at the !!.
        if (orderData?.has_waypoints!!) {
            val wayPointsList = orderData?.waypoints!!
            for ((key, way_point) in wayPointsList.withIndex()) {
                if (!way_point?.isToAddress!!) {
                    val wayPointStop = LatLng(
                        way_point?.latitude!!,
                        way_point?.longitude!!
                    )
                    var markerImg = 0
                    when (key) {
                        0 -> markerImg = R.drawable.s1_stop_point_icons
                        1 -> markerImg = R.drawable.s2_stop_point_icons
                        else -> markerImg = R.drawable.stop_marker_s
                    }
                    googleMap?.addMarker(
                        MarkerOptions()
                            .position(wayPointStop)
                            .title("waypoint")
                            .icon(
                                bitmapDescriptorFromVector(
                                    requireActivity(),
                                    markerImg
                                )
                            )
                    )
                }
            }
        }
    }

    /**
     * Route minutes and metres from the latest directions response; DrawRouteTask writes both and
     * drawRouteOnMap also sets distance.
     */
    private var duration: Long = 0
    private var distance: Double = 0.0
    /**
     * Requests directions from from to to and draws the answer on the UI thread. Waypoints are
     * sent only when includeWayPoints is set and the order has them; entries marked isToAddress
     * are always left out, and unless includeAllStatus is set only PENDING ones are kept. Both
     * existing lines are removed at once, before the request, so the map shows no route until the
     * answer arrives. color is a colour resource id.
     */
    private fun drawRouteOnMap(from: LatLng, to: LatLng, color: Int, isPickup: Boolean, includeWayPoints: Boolean, includeAllStatus: Boolean = false) {

        polyLinePickupRoute?.remove()
        polyLineRoute?.remove()

        val polyLineOption = PolylineOptions()
        polyLineOption.color(resources.getColor(color))
        // Width is in screen pixels.
        polyLineOption.width(10f)

        val waypointsList = arrayListOf<LatLng>()
        if (orderData?.has_waypoints == true && includeWayPoints) {
            orderData?.waypoints!!.forEach { waypoint ->
                if (includeAllStatus) {
                    if (!waypoint?.isToAddress!!) {
                        waypointsList.add(LatLng(waypoint?.latitude!!, waypoint?.longitude!!))
                    }
                } else {
                    if (!waypoint?.isToAddress!!) {
                        if (waypoint?.waypointStatus == WaypointStatus.PENDING.value) {
                            waypointsList.add(LatLng(waypoint?.latitude!!, waypoint?.longitude!!))
                        }
                    }
                }
            }
        }

        val url = getURL(from, to, waypointsList)
        val builder = LatLngBounds.Builder()

        // The key parameter is masked before the URL is logged.
        Log.i(TAG, "getURL: ${url.replace(Regex("key=[^&]*"), "key=***")}")

        // If the read throws on the background thread, the UI block below never runs and the map
        // stays without a route.
        doAsync {
            val result = URL(url).readText()
            uiThread {
                // The answer can arrive after the user has left the screen.
                if (view == null) return@uiThread
                Log.i(TAG, "API Count : $directionAPICount")
                // updating UI in main thread
                if (orderStatus == OrderStatus.ACCEPTED.value &&
                        isAdded && isVisible &&
                        activity != null &&
                        requireView().findViewById<Button>(R.id.refresh_button) != null
                ) {
                    requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
                }
                // Counts route responses; the timer's onFinish stops refetching once it reaches
                // four, and the refresh button and broadcasts set it back to zero.
                directionAPICount++
                updateMarker(result)
                distance = DirectionsJSONParser().getDistance(result)
                // Only the first route's overview line is drawn; an empty routes array leaves the
                // line with no points, and a body without a routes key throws from getJSONArray.
                val routes = JSONObject(result).getJSONArray("routes")
                if (routes.length() > 0) polyLineOption.addAll(decodePoly(routes.getJSONObject(0).getJSONObject("overview_polyline").getString("points")))

                val routeLat = from.latitude
                val routeLng = from.longitude
                // Before markPickupDelivery has run there is no pickup marker to move. The marker
                // is moved to `from`, which for a pickup route is the driver position.
                pickupLocationMarker?.position = LatLng(routeLat, routeLng)

                if (isPickup) {
                    // distance is this route's length in metres. At 1000 or less while ACCEPTED,
                    // the whole map is cleared, markers included.
                    if (orderStatus == OrderStatus.ACCEPTED.value && distance <= 1000) {
                        googleMap?.clear()
                    }
                    // A pickup route is framed by driver and pickup only; neither branch includes
                    // waypoints in the bounds.
                    builder.include(LatLng(routeLat, routeLng))
                    builder.include(to)

                    // Only the other kind of line is removed here; the same kind was already
                    // removed before the request.
                    polyLineRoute?.remove()
                    polyLinePickupRoute = googleMap?.addPolyline(polyLineOption)

                } else {
                    builder.include(from)
                    builder.include(to)

                    polyLinePickupRoute?.remove()
                    polyLineRoute = googleMap?.addPolyline(polyLineOption)
                }

                // Two points are always included above, so build has something to frame; 200 is
                // the padding in pixels.
                val bounds = builder.build()
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 200)
                // animateCamera without a duration uses the map's default animation time; the
                // other branch animates over 2000 ms.
                if (timeExceedsWaitTime() && orderStatus == OrderStatus.ACCEPTED.value) {
                    //just move
                    googleMap?.animateCamera(cu)
                } else {
                    //move with zoom animation
                    googleMap?.animateCamera(cu, 2000, null)
                }
            }
        }
    }

    /**
     * Shared with BusyHourTimeoutRunnable, which cancels it when a rider appears;
     * addBlinkEffectForText replaces the reference each time.
     */
    var blinkingAnimator: ObjectAnimator? = null

    /**
     * Sets the ETA area from a directions response by orderStatus. NEW hides refresh and shows
     * driver info only with a rider. ACCEPTED and IN_TRANSIT stop the busy-hour thread and show
     * either the near message with the refresh button or the route's second count as returned by
     * getDurationInSec, unconverted. Delivered and undelivered hide refresh and drop the driver
     * marker. Any other status changes nothing.
     */
    internal fun updateMarker(result: String) {
        if (orderStatus == OrderStatus.NEW.value) {
            requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE

            requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                if (orderData?.rider != null) {
                    Log.i(TAG, "TrackOrderFragment::drawRouteOnMap::Driver info view not null")
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.VISIBLE
                } else {
                    Log.i(TAG, "TrackOrderFragment::drawRouteOnMap::Driver info view is null")
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
                }
            } ?: run {
                Log.i(TAG, "TrackOrderFragment::drawRouteOnMap::Driver info view is null")
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE
            }
        } else if (orderStatus == OrderStatus.ACCEPTED.value) {

            requireView().findViewById<LinearLayout>(R.id.track_linera_eta).visibility = View.VISIBLE

            //stop preferred delivery time watching thread
            stopPreferredTimeDelayTimer()

            requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.VISIBLE
            }

            val distance = DirectionsJSONParser().getDistance(result)
            val disntaceKM = String.format("%.2f", distance / 1000).toDouble()
            val timeToPickup = DirectionsJSONParser().getDurationInSec(result)
            Log.i(TAG, "updateMarker - timeToPickup: $timeToPickup")
            // 180 seconds is the cut-off: a 170-second route shows the near message and the
            // refresh button, a 200-second route shows the seconds text.
            if (timeToPickup <= 180) {
                requireView().findViewById<Button>(R.id.refresh_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                    getString(R.string.track_order_timeline_driver_msg)
            } else {
                requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                    "Pick up in $timeToPickup"
                Log.e("TRACK", "ACCEPTED")
            }

        } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {

            stopPreferredTimeDelayTimer()

            requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.VISIBLE
            }

            val distance = DirectionsJSONParser().getDistance(result)
            val disntaceKM = String.format("%.2f", distance / 1000).toDouble()
            val timeToDelivery = DirectionsJSONParser().getDurationInSec(result)
            Log.i(TAG, "updateMarker - timeToDelivery: $timeToDelivery")

            if (timeToDelivery <= 180) {
                requireView().findViewById<Button>(R.id.refresh_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                    getString(R.string.track_order_timeline_driver_msg)
            } else {
                requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                    "Delivery in $timeToDelivery"
                Log.e("TRACK", "IN_TRANSIT")
            }

            // Populate pickup and delivery timeline timing here because driver is in transit and hence
            // accept and cl already passed
            val timeline = orderData?.orderTimeline
            // Timeline entries are matched by literal status strings; entries with other statuses
            // are skipped, and the last matching entry wins.
            if (timeline != null) {
                for (data in timeline) {
                    if (data?.orderStatus == "accepted") {
                        requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                            data.dateAndTime.toString()
                    }
                    if (data?.orderStatus == "picked-up") {
                        requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                            data.dateAndTime.toString()
                    }
                }
            }

        } else if (orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value) {
            Log.e("TRACK", "DELIVERED")
            requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
            stopPreferredTimeDelayTimer()

            requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.VISIBLE
            }

            // The Firebase listener skips delivered and undelivered orders, so the removed marker
            // is not brought back from there.
            driverLocationMarker?.let {
                driverLocationMarker?.remove()
                driverLocationMarker = null
            }
            deliveryLocationMarker?.hideInfoWindow()

        }
    }

    private var mCountDownTimer: CountDownTimer? = null
    private var distanceTravelled = 0.0
    private var directionAPICount = 0 // to track the number of times route api was called

    /**
     * Restarts a countdown from a route time in minutes, ticking once a minute. Times of 3 or less
     * run in full, longer ones for half: 10 minutes gives a 5-minute timer with about five ticks.
     * balTime starts at the full time and drops by one per tick, so the text counts the remaining
     * route minutes. Any earlier timer is cancelled first. Callers are DrawRouteTask and this
     * timer's own onFinish.
     */
    internal fun initializeTimer(duration: Long) {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        var balTime = duration
        val minutes =
            if (duration <= 3) duration.toLong() else (duration / 2).toLong()  // to track the timer for half of the preferred pickup time
        val millisec = java.util.concurrent.TimeUnit.MINUTES.toMillis(minutes)
        mCountDownTimer = object : CountDownTimer(millisec, 60000) {
            override fun onTick(millisUntilFinished: Long) {

                //change marker position
                if (driverLocationMarker != null) {
                    // currentLocation!! throws if no Firebase location has arrived yet.
                    driverLocationMarker?.position =
                            LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!)
                } else {
                    driverLocationMarker = googleMap?.addMarker(
                            MarkerOptions()
                                    .position(
                                            LatLng(
                                                    currentLocation?.latitude!!,
                                                    currentLocation?.longitude!!
                                            )
                                    )
                                    .title("Driver")
                                    .icon(
                                            BitmapDescriptorFactory.fromResource(
                                                    R.drawable.ic_track_icon
                                            )
                                    )
                    )
                }
                if(orderStatus == OrderStatus.NEW.value) {
                    requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                        Log.i(
                                TAG,
                                "TrackOrderFragment::drawRouteOnMap::Driver info view not null"
                        )
                        requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                                View.GONE
                    }?: run {
                        Log.i(
                                TAG,
                                "TrackOrderFragment::drawRouteOnMap::Driver info view is null"
                        )
                    }
                   }else if(orderStatus == OrderStatus.ACCEPTED.value) {
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                        requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                                View.VISIBLE
                    }
                    // balTime is in minutes: at 3 or below the near message and refresh button
                    // show; above that, 8 becomes "Pick up in 8 mins " through formatTimeToPickUp.
                    if (balTime <= 3) {
                        requireView().findViewById<Button>(R.id.refresh_button).visibility =
                                View.VISIBLE
                        requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                                getString(R.string.track_order_timeline_driver_msg)
                    } else {
                        val timing = formatTimeToPickUp(balTime.toDouble())
                        val disntaceKM = String.format("%.2f", distance / 1000).toDouble()
                        requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                                "Pick up in $timing"
                        Log.e("TRACK", "ACCEPTED")
                    }
                } else if(orderStatus == OrderStatus.IN_TRANSIT.value)
                    {
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                        requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                                View.VISIBLE
                    }

                    if (balTime <= 3) {
                        requireView().findViewById<Button>(R.id.refresh_button).visibility =
                                View.VISIBLE
                        requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                                getString(R.string.track_order_timeline_driver_msg)
                    } else {
                        val timing = formatTimeToPickUp(balTime.toDouble())
                        val disntaceKM = String.format("%.2f", distance / 1000).toDouble()
                        requireView().findViewById<TextView>(R.id.track_textview_eta).text =
                                "Delivery in $timing"
                        Log.e("TRACK", "IN_TRANSIT")
                    }

                    // Populate pickup and delivery timeline timing here because driver is in transit and hence
                    // accept and cl already passed
                    val timeline = orderData?.orderTimeline
                    if (timeline != null) {
                        for (data in timeline) {
                            if (data?.orderStatus == "accepted") {
                                requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                                        data.dateAndTime.toString()
                            }
                            if (data?.orderStatus == "picked-up") {
                                requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                                        data.dateAndTime.toString()
                            }
                        }
                    }

                    } else if(orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value || orderStatus == OrderStatus.CANCELLED.value)
                        {
                        Log.e("TRACK", "DELIVERED")
                        requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                            requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                                    View.VISIBLE
                        }

                        driverLocationMarker?.let {
                            driverLocationMarker?.remove()
                            driverLocationMarker = null
                        }
                        deliveryLocationMarker?.hideInfoWindow()
                    }

                // Lowered after the text is set, so the first tick shows the full route time.
                balTime--
            }

            // Only routes longer than 3 minutes refresh. Both checks can pass in one call: with a
            // count of 3 the route is refetched, the count becomes 4, and the timer restarts from
            // balTime at once. requireView here needs the view to still exist when the timer ends.
            override fun onFinish() {
                Log.i(TAG, "Timer - directionAPICount: $directionAPICount")
                if (duration > 3) {
                    if (directionAPICount < 4) {
                        if (currentLocation != null) {
                            requireView().findViewById<Button>(R.id.refresh_button).visibility =
                                    View.GONE
                            updateLocationAndRoute(currentLocation!!)
                            Log.i(TAG, "Timer - directipAPICalled: $directionAPICount")
                            directionAPICount++
                        }
                    }
                    if (directionAPICount >= 4) {
                        // start timer again

                        requireView().findViewById<Button>(R.id.refresh_button).visibility =
                                View.VISIBLE
                        // The new timer starts from the lowered balTime; once that is 3 or less,
                        // its onFinish does nothing, so the chain stops.
                        initializeTimer(balTime)
                    }
                }
            }
        }.start()
    }

    /**
     * Splits a minute count into days, hours and minutes and joins the non-zero parts: 1500 gives
     * "1 days 1 hrs " (1440 plus 60). Fractional minutes are dropped by toLong before the seconds
     * step, so 2.5 gives "2 mins ", and 0 gives an empty string.
     */
    private fun formatTimeToPickUp(balTime: Double): String {
        var timing = ""
        var remaining = balTime
        val days = TimeUnit.MINUTES.toDays(remaining.toLong())
        remaining -= TimeUnit.DAYS.toMinutes(days).toDouble()
        val hours = TimeUnit.MINUTES.toHours(remaining.toLong())
        remaining -= TimeUnit.HOURS.toMinutes(hours).toDouble()
        val minutes = TimeUnit.MINUTES.toMinutes(remaining.toLong())
        remaining -= TimeUnit.MINUTES.toMinutes(minutes).toDouble()
        val seconds = TimeUnit.MINUTES.toSeconds(remaining.toLong())
        if (days > 0)
            timing += "$days days "
        if (hours > 0)
            timing += "$hours hrs "
        if (minutes > 0)
            timing += "$minutes mins "
        if (seconds > 0)
            timing += "$seconds sec"
        return timing
    }

    /**
     * Builds a Directions API JSON request with origin, destination, optional waypoints and the
     * key read from preferences under "google_api". Two waypoints give
     * waypoints=lat1,lng1|lat2,lng2 with no trailing bar; with none the parameter is left out.
     * Coordinates are written as plain Double text and are not URL-encoded.
     */
    private fun getURL(from: LatLng, to: LatLng, waypointsList: ArrayList<LatLng>): String {
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude

        val apiKey = "key=" + PrefsHelper().getPref("google_api")

        var newRoute = ""

        if (waypointsList.size > 0) {
            var wayPoint = "waypoints="

            for ((i, each) in waypointsList.withIndex()) {
                wayPoint += each.latitude.toString() + "," + each.longitude
                if (i != waypointsList.size - 1) {
                    wayPoint += "|"
                }
            }
            newRoute = "$origin&$dest&$wayPoint&sensor=false&$apiKey&channel=102"

        } else {
            val sensor = "sensor=false"
            val params = "$origin&$dest&$sensor&$apiKey&channel=102"
            newRoute = params
        }

        val output = "json"
        return "https://maps.googleapis.com/maps/api/directions/$output?$newRoute"
    }

    /**
     * Decodes the encoded polyline strings found in directions responses into points, reading a
     * latitude delta then a longitude delta for each point. An empty string gives an empty list; a
     * string that ends partway through a pair throws StringIndexOutOfBoundsException.
     */
    internal fun decodePoly(encoded: String): List<LatLng> {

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
                // Each character minus 63 is a chunk: its low 5 bits are data, joined lowest chunk
                // first, and 0x20 set means another chunk follows. "A" gives 2, which ends the
                // value at once.
                b = encoded.get(index++).toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The lowest bit holds the sign: result 2 gives delta 1, while result 1 is odd and
            // gives (0).inv(), which is -1.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded.get(index++).toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // lat and lng are running sums in units of 1e-5 degrees, so a sum of 1234567 becomes
            // 12.34567.
            val p = LatLng(lat.toDouble() / 1E5, lng.toDouble() / 1E5)
            poly.add(p)
        }

        return poly
    }

    private fun setListeners() {
        // Call imageview
        requireView().findViewById<ImageView>(R.id.track_imagview_call_driver).setOnClickListener {
            // Throws while the order has no rider or phone. The number is kept in a field so the
            // permission callback can dial it after access is granted.
            currentCallNumber = orderData?.rider?.phone!!
            callPhone()
        }

        // Go back arrow imageview
        requireView().findViewById<ImageView>(R.id.track_imageview_back).setOnClickListener {
            // Leaves the screen through the activity's back handling.
            requireActivity().onBackPressed()
        }

        // Rate Delivery Button
        requireView().findViewById<Button>(R.id.track_button_rate_delivery).setOnClickListener {
            showFeedbackDialog()
        }

        requireView().findViewById<Button>(R.id.view_order).setOnClickListener {
            loadOrderDetailsScreen(orderId)
        }

        // Resets the first-load flag and the fetch count, so the next location update redraws the
        // full route and the timer may refetch again, then reloads the details.
        requireView().findViewById<Button>(R.id.refresh_button).setOnClickListener {
            isFirstTimeLoading = true
            directionAPICount = 0
            requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
            viewModel.getOrderDetails(orderId)
        }
    }

    /**
     * Opens the order details screen. If an "OrderDetailsFragment" is found, visible, and its back
     * stack entry was popped, it goes back; otherwise it replaces content_frame with a new one and
     * adds it to the back stack.
     */
    private fun loadOrderDetailsScreen(orderId: Int) {
        // Posts an OrderDetailsResponse built only from null, false and 0 values; the observer in
        // setupObservers acts only when data is non-null.
        viewModel.orderDetailsResponseLiveData.postValue(OrderDetailsResponse(null, false, null, false, 0, null))

        // Casting context to HomeMapActivity throws when the host is another activity.
        val homeMapActivity = context as HomeMapActivity
        val fragment = homeMapActivity.supportFragmentManager.findFragmentByTag("OrderDetailsFragment") as? OrderDetailsFragment
        // The pop is tried first and happens whenever an "OrderDetailsFragment" entry is on the
        // back stack; its result then decides the branch together with the fragment found above.
        val isPop = requireActivity().supportFragmentManager.popBackStackImmediate("OrderDetailsFragment", 0)
        if (fragment != null && fragment.isVisible && isPop) {
            //navigate back
            activity?.onBackPressed()
        } else {

            val newFragment = OrderDetailsFragment.newInstance(orderId)
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, newFragment, "OrderDetailsFragment")
                .addToBackStack("OrderDetailsFragment").commit()
        }
    }

    /**
     * The busy-hour wait thread from startBusyHourWaitThread; stopPreferredTimeDelayTimer
     * interrupts it.
     */
    private var thread: Thread? = null
    /**
     * Final cleanup of the countdown and the wait thread; the Firebase listener and receiver were
     * already removed in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "TrackOrderFragment::onDestroy")
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        stopPreferredTimeDelayTimer()
    }

    /**
     * The interrupt wakes the thread from its one-second sleep; its catch then leaves the loop
     * without setting the busy-hour text. Exceptions here are only logged.
     */
    private fun stopPreferredTimeDelayTimer() {
        try {
            if (thread != null) {
                if (thread!!.isAlive) {
                    Log.i(TAG, "TrackOrderFragment::onDestroy::Thread is alive. Stopping")
                    thread!!.interrupt()
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, Log.getStackTraceString(ex))
        }
    }

    /**
     * Feedback form state set by the spinner listener and read on submit; the values persist
     * across dialog openings.
     */
    var selectedResponseId = 0
    var feedbackReason = ""
    var selectedChoiceType = ""

    /**
     * Builds and shows the rating dialog each time Rate Delivery is tapped. Submit checks in
     * order: a rating, then a reason for ratings below 4, then comments when the chosen type is
     * "Others"; only then does it call submitFeedback. Success dismisses the dialog, hides the
     * rate button and asks the shared view model to refresh order info; a failure shows the
     * response message in a snackbar on the dialog view.
     */
    private fun showFeedbackDialog() {
        val li = LayoutInflater.from(activity)
        val feedbackView: View = li.inflate(R.layout.rate_delivery_dialog, null)
        val ratingBar = feedbackView.findViewById<AppCompatRatingBar>(R.id.feedback_ratingbar)
        val comments = feedbackView.findViewById<EditText>(R.id.feedback_edittext_comments)
        val submitButton = feedbackView.findViewById<Button>(R.id.feedback_button_submit)
        val ratingErrorTextView = feedbackView.findViewById<TextView>(R.id.feedback_rating_error)
        val spinner = feedbackView.findViewById<Spinner>(R.id.feedback_reason_dropdown)

        // Add default hint for spinner
        feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))

        val customerFeedbackChoicesAdapter = CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices)
        spinner.adapter = customerFeedbackChoicesAdapter

        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(feedbackView)
        val alertDialog = alertDialogBuilder.create()
        // Clears the window background so only the inflated layout shows.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (ratingBar.rating < 4.0) {
                spinner.visibility = View.VISIBLE
                feedbackView.findViewById<TextView>(R.id.chooseYourReason).visibility = View.VISIBLE
                feedbackView.findViewById<View>(R.id.vUnderline).visibility = View.VISIBLE

            } else {
                spinner.visibility = View.GONE
                feedbackView.findViewById<TextView>(R.id.chooseYourReason).visibility = View.GONE
                feedbackView.findViewById<View>(R.id.vUnderline).visibility = View.GONE
                ratingErrorTextView.visibility = View.GONE
            }
        }

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // Type and id come from the adapter at the selected position. The comments text is
                // also read here, but submit reads it again.
                selectedChoiceType = customerFeedbackChoicesAdapter.getItemType(spinner.selectedItemPosition)
                ratingErrorTextView.visibility = View.GONE
                feedbackReason = comments.text.toString().trim()

                selectedResponseId = customerFeedbackChoicesAdapter.getItemId(spinner.selectedItemPosition).toInt()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }

        submitButton.setOnClickListener {
            feedbackReason = comments.text.toString().trim()

            if (ratingBar.rating == 0f) {
                ratingErrorTextView.text = "Please rate delivery"
                ratingErrorTextView.visibility = View.VISIBLE
            } else if (ratingBar.rating < 4.0 && spinner.selectedItemId == -1L) {
                ratingErrorTextView.text = "Please select a feedback choice"
                ratingErrorTextView.visibility = View.VISIBLE
            } else if (selectedChoiceType == "Others" && comments.text.isEmpty()) {
                ratingErrorTextView.text = "Please enter comments"
                ratingErrorTextView.visibility = View.VISIBLE
            } else {
                //make api call
                viewModel.submitFeedback(orderId, ratingBar.rating.toInt(), selectedResponseId, feedbackReason)
            }
        }

        // Bound to viewLifecycleOwner, so the observer is removed when this fragment's view is
        // destroyed.
        viewModel.orderFeedbackResponseLiveData.observe(viewLifecycleOwner, { response ->

            if (response.isSuccess == true) {
                alertDialog.dismiss()
                Toast.makeText(context, "Thanks for the feedback", Toast.LENGTH_SHORT).show()
                requireView().findViewById<Button>(R.id.track_button_rate_delivery).visibility = View.GONE
                sharedViewModel.updateRefreshOrderInfo(true)
            } else {
                // A null message makes the !! throw.
                CommonUtils().showSnackbar(feedbackView, response.message!!)
            }
        })

        alertDialog.show()
    }

    private var currentCallNumber = ""
    /**
     * Asks for the call permission with code 305 when it is missing; onRequestPermissionsResult
     * dials after a grant. With the permission already held it dials at once.
     */
    private fun callPhone() {
        if (!PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE)) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 305)
        } else if (PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE)) {
            CommonUtils().callPhone(requireActivity(), currentCallNumber)
        } else {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 305)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only code 305 is handled, and only a grant in the first result dials; an empty result
        // counts as denied.
        if (requestCode == 305) {

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CommonUtils().callPhone(requireActivity(), currentCallNumber)
            } else {
                Toast.makeText(activity, "Phone call permission denied. Cannot make call!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Connects the view model's live data to the screen, each observer bound to the view
     * lifecycle.
     */
    private fun setupObservers() {
        viewModel.orderDetailsResponseLiveData.observe(viewLifecycleOwner, { orderDetailsResponse ->
            if (orderDetailsResponse.data != null) {
                orderData = orderDetailsResponse.data?.orderData
                binding.order = orderDetailsResponse.data?.orderData
                binding.executePendingBindings()
                distanceTravelled = 0.0
                addFirebaseListnerForLocationsDb()
                displayData(orderDetailsResponse.data?.orderData!!)

                requireView().findViewById<LinearLayout>(R.id.track_linear_content).visibility = View.VISIBLE
            }
        })

        viewModel.orderDetailsAPIStatus.observe(viewLifecycleOwner, { status ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processStatus(status, requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container))
            }
        })

        viewModel.orderFeedbackAPIStatus.observe(viewLifecycleOwner, { status ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processStatus(status, requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container))
            }
        })

        viewModel.customerFeedbackChoicesResponse.observe(viewLifecycleOwner, { items ->
            if (!items.data.isNullOrEmpty()) {
                handleFeedbackChoicesResponse()
            }

        })
    }

    /**
     * Assigned in setFeedbackChoices from the cache or from the API response; empty until then.
     */
    private var feedbackChoices: ArrayList<FeedbackChoices> = ArrayList()

    /**
     * Draws pickup to delivery through every non-delivery waypoint, whatever its status. Without a
     * map nothing is drawn, and onMapReady does not call this later.
     */
    private fun showAtoBRouteOnMap() {
        if (googleMap != null) {
            val mFromLatLng = LatLng(
                orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!
            )
            val mToLatLng = LatLng(
                orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!
            )

            drawRouteOnMap(mFromLatLng, mToLatLng, R.color.colorPrimary, false, true, true)
        }
    }

    /**
     * Latest driver location from Firebase; null until the first snapshot arrives.
     */
    private var currentLocation: Location? = null
    private var firstLocation = android.location.Location("")
    private var secondLocation = android.location.Location("")

    /**
     * Lays out the screen for orderStatus: timeline rows and dotted lines, ETA text, header
     * address and driver info, then the route drawing that fits the status. Timeline rows are
     * filled from orderTimeline entries matched by literal status names. Views are only shown or
     * hidden here, never reset, so after a reload a view keeps its last state unless the new
     * branch sets it. A null status throws at the !!.
     */
    private fun displayData(data: OrderData) {
        orderStatus = data.orderStatus!!

        Log.e("OrderTRacking", "displayData() | Status: $orderStatus")

        //show pickup and delivery markers
        markPickupDelivery()

        // Driver info is shown first; the NEW, SCHEDULED, CANCELLED and default branches hide it
        // again where needed.
        requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
            requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.VISIBLE
        }

        when {
            // Hides every later timeline row; setUIForNewOrder then sets the waiting text and
            // draws the route.
            orderStatus == OrderStatus.NEW.value -> {
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility = View.GONE
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility = View.GONE
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility = View.GONE
                requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.GONE
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_six_track).visibility = View.GONE

                setUIForNewOrder()
            }
            // Missing coordinates fall back to 0.0 here instead of throwing. The ETA row is hidden
            // and the route goes pickup to delivery through pending waypoints.
            orderStatus == OrderStatus.SCHEDULED.value -> {
                val mToLatLng = LatLng(
                        orderData?.toAddress?.latitude ?: 0.0, orderData?.toAddress?.longitude ?: 0.0
                )
                val mFromLatLng = LatLng(
                        orderData?.fromAddress?.latitude ?: 0.0, orderData?.fromAddress?.longitude ?: 0.0
                )
                requireView().findViewById<LinearLayout>(R.id.track_linera_eta).visibility = View.GONE
                requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.GONE

                //if order data has rider, make driver info view visible
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
                    if (orderData?.rider != null) {
                        Log.i(TAG, "orderData?.rider: ${orderData?.rider}")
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
                drawRouteOnMap(mFromLatLng, mToLatLng, R.color.colorPrimary, false, true)
            }
            // Shows pickup as the header address. The driver-to-pickup route is drawn here only
            // when a driver location and the map already exist; otherwise the first Firebase
            // update draws it through updateLocationAndRoute.
            orderStatus == OrderStatus.ACCEPTED.value -> {
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility = View.GONE
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility = View.GONE
                requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.GONE
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_six_track).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.track_textview_eta).visibility =
                    View.VISIBLE

                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.track_header_txt_address_title).text = getString(R.string.pickup_location_map)
                requireView().findViewById<TextView>(R.id.track_header_txt_address).text = orderData?.formattedPickupAddress

                // Populate pickup and delivery timeline timing here before hiding corresponding view
                val timeline = orderData?.orderTimeline
                if (timeline != null) {
                    for (data in timeline) {
                        if (data?.orderStatus == "accepted") {
                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.GONE
                            // Blinks only until the rider reaches the customer location; a null
                            // customerLocationReached starts no blink here.
                            if(orderData?.customerLocationReached == false){
                                blinkingAnimator?.cancel()
                                addBlinkEffectForText(
                                    requireView().findViewById<TextView>(R.id.track_textview_eta)
                                )
                            }

                            requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                                data.dateAndTime.toString()
                        }
                        //Rider reached customer location
                        if (data?.orderStatus == "reached-customer-location") {
                                // The reached-customer-location entry restarts the blink on the
                                // ETA text.
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility = View.VISIBLE
                                requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.GONE
                                blinkingAnimator?.cancel()
                                addBlinkEffectForText(
                                    requireView().findViewById<TextView>(R.id.track_textview_eta)
                                )

                            requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                                data.dateAndTime.toString()
                        }
                    }
                }

                //rider assigned case
                if (currentLocation != null && currentLocation?.latitude != null) {
                    val currentLatLng = LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!)
                    val pickupLatLng = LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
                    if (googleMap != null) {
                        drawRouteOnMap(currentLatLng, pickupLatLng, R.color.colorPrimary, true, false)
                    }
                }
            }
            // Header shows the waypoint address when isShowWayPointAddress is set, else the
            // delivery address; the route is redrawn at once when a driver location and the map
            // exist.
            orderStatus == OrderStatus.IN_TRANSIT.value -> {
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility = View.GONE
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility = View.GONE
                requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.GONE
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_six_track).visibility = View.GONE
                requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.track_textview_eta).visibility =
                    View.VISIBLE

                if (orderData != null && orderData!!.isShowWayPointAddress) {
                    //use waypoint address
                    requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.track_header_txt_address_title).text = getString(R.string.delivery_location_map)
                    requireView().findViewById<TextView>(R.id.track_header_txt_address).text = orderData!!.formattedWayPointAddress
                } else {
                    // Set delivery address as destination here
                    requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.track_header_txt_address_title).text = getString(R.string.delivery_location_map)
                    requireView().findViewById<TextView>(R.id.track_header_txt_address).text = orderData?.formattedDeliveryAddress
                }
                
                // Populate pickup and delivery timeline timing here because driver is in transit and hence
                // accept and cl already passed
                val timeline = orderData?.orderTimeline
                if (timeline != null) {
                    for (data in timeline) {
                        if (data?.orderStatus == "accepted") {
                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE

                            requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                                data.dateAndTime.toString()
                        }
                        if (data?.orderStatus == "reached-customer-location") {
                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.VISIBLE

                            requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                                data.dateAndTime.toString()
                        }
                        // The picked-up entry restarts the blink on the ETA text.
                        if (data?.orderStatus == "picked-up") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility = View.VISIBLE
                                requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.GONE
                            blinkingAnimator?.cancel()
                            addBlinkEffectForText(
                                    requireView().findViewById<TextView>(R.id.track_textview_eta)
                            )

                            requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                                data.dateAndTime.toString()
                        }
                    }
                }

                if (currentLocation != null && currentLocation?.latitude != null) {
                    if (googleMap != null) {
                        distanceTravelled = 0.0
                        updateLocationAndRoute(currentLocation!!)
                    }
                }

            }
            // Draws pickup to delivery, stops location updates and shows the rate button while no
            // feedback exists.
            orderStatus == OrderStatus.DELIVERED.value -> {
                showAtoBRouteOnMap()

                requireView().findViewById<TextView>(R.id.track_textview_eta).text = "Order delivered"
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.GONE
                stopDriverLocationFirebaseListener()

                // Throws when customerFeedback or its available flag is null.
                if (orderData?.customerFeedback?.available!! == false) {
                    requireView().findViewById<Button>(R.id.track_button_rate_delivery).visibility = View.VISIBLE
                    requireView().findViewById<CardView>(R.id.track_cardview_customerfeedback).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.track_cardview_driver_details).visibility = View.VISIBLE
                }

                // Populate pickup and delivery timeline timing here
                val timeline = orderData?.orderTimeline
                if (timeline != null) {
                    for (data in timeline) {
                        if (data?.orderStatus == "accepted") {
                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text = "${data.dateAndTime} "
                        }
                        if (data?.orderStatus == "reached-customer-location") {
                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text = data.dateAndTime.toString()
                        }
                        if (data?.orderStatus == "picked-up") {
                            requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE

                            requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                                data.dateAndTime.toString()
                        }
                        if (data?.orderStatus == "delivered") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_five_track).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.order_textview_delivered_track).text =
                                    data.dateAndTime.toString()
                            // Marks the delivery marker and restarts the blink once a delivered
                            // entry is found.
                            deliveryLocationMarker?.snippet = "Delivered"
                            blinkingAnimator?.cancel()
                            addBlinkEffectForText(
                                requireView().findViewById<TextView>(R.id.track_textview_eta)
                            )
                        }
                    }
                }

            }
            // Mirrors the delivered branch without the rate button, using the undelivered timeline
            // row.
            orderStatus == OrderStatus.UNDELIVERED.value -> {
                stopDriverLocationFirebaseListener()

                showAtoBRouteOnMap()

                requireView().findViewById<TextView>(R.id.track_textview_eta).text = "Order Undelivered"
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.GONE

                // Populate pickup and delivery timeline timing here
                val timeline = orderData?.orderTimeline
                if (timeline != null) {
                    for (data in timeline) {
                        if (data?.orderStatus == "accepted") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility = View.VISIBLE
                                requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                                "${data.dateAndTime} "
                        }
                        if (data?.orderStatus == "reached-customer-location") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                                data.dateAndTime.toString()
                        }
                        if (data?.orderStatus == "picked-up") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility = View.VISIBLE
                                requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE

                            requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                                data.dateAndTime.toString()
                        }
                        if (data?.orderStatus == "undelivered") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_six_track).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.order_textview_undelivered_track).text =
                                    data.dateAndTime.toString()
                            deliveryLocationMarker?.snippet = "Undelivered"
                            blinkingAnimator?.cancel()
                            addBlinkEffectForText(
                                requireView().findViewById<TextView>(R.id.track_textview_eta)
                            )
                        }
                    }
                }

            }
            // Shows the cancelled row, hides driver info and redraws pickup to delivery.
            // includeAllStatus is false here, so only pending waypoints are routed, unlike the
            // ended-order route in updateLocationAndRoute.
            orderStatus == OrderStatus.CANCELLED.value -> {
                requireView().findViewById<TableRow>(R.id.order_item_tablerow_seven_track).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.track_textview_eta).text = "Order has been cancelled"
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.GONE

                // run acts as a null check: the block runs only when a driver marker exists.
                driverLocationMarker?.run {
                    driverLocationMarker?.remove()
                    driverLocationMarker = null
                }


                // Populate pickup and delivery timeline timing here
                val timeline = orderData?.orderTimeline
                if (timeline != null) {
                    for (data in timeline) {
                        if (data?.orderStatus == "accepted") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility = View.VISIBLE
                                requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                                "${data.dateAndTime} "
                        }
                        if (data?.orderStatus == "reached-customer-location") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_three_track).visibility = View.VISIBLE
                            requireView().findViewById<DottedLine>(R.id.order_cl_vertical_line_track).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.cl_textview_accept_track).text =
                                data.dateAndTime.toString()
                        }
                        if (data?.orderStatus == "picked-up") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility = View.VISIBLE
                                requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE

                            requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                                data.dateAndTime.toString()
                        }
                        if (data?.orderStatus == "cancelled") {
                                requireView().findViewById<TableRow>(R.id.order_item_tablerow_seven_track).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.order_cancelled_delivered_track).text =
                                data.dateAndTime.toString()
                        }
                    }
                }



                val fromLatLng = LatLng(
                    orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!
                )
                val destinationLatLng =
                    LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
                drawRouteOnMap(
                    fromLatLng, destinationLatLng, R.color.colorPrimary, false, true, false
                )

                requireView().findViewById<Button>(R.id.track_button_rate_delivery).visibility = View.GONE
            }
            else -> { // For any other status, driver info should be checked
                //if order data has rider, make driver info view visible
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).let {
                    if (orderData?.rider != null) {
                        val name = orderData?.rider?.name
                        if(!name.isNullOrBlank()) {
                            requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                                    View.VISIBLE
                        }else{
                            requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                                    View.GONE
                        }
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                                View.GONE
                    }
                }
                requireView().findViewById<Button>(R.id.track_button_rate_delivery).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility = View.GONE
            }
        }
    }

    /**
     * Starts a thread that checks once a second whether the order is over five minutes old; when
     * it is, and the fragment is still attached, it posts the busy-hour text to the UI thread. An
     * interrupt from stopPreferredTimeDelayTimer ends it without touching the text.
     */
    private fun startBusyHourWaitThread() {
        Log.i(TAG, "TrackOrderFragment::startBusyHourWaitThread")
        thread = Thread(Runnable {
            while (true) {
                // timeExceedsWaitTime reads orderData!!.createdOn on this background thread, so
                // orderData must stay set while the thread runs.
                if (timeExceedsWaitTime()) {
                    break
                }
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    Log.i(TAG, "TrackOrderFragment::" + Log.getStackTraceString(e))
                    Thread.currentThread().interrupt()
                    break
                }
            }
            // After an interrupt the catch has set the flag again, so the text is posted only when
            // the wait actually elapsed.
            if (!thread!!.isInterrupted) {
                if (activity != null && isAdded) {
                    requireActivity().runOnUiThread {
                        requireView().findViewById<TextView>(R.id.track_textview_eta).text = getString(R.string.busy_hour)
                    }
                }
                Thread.currentThread().interrupt()
            }
        })
        thread!!.start()
    }


    /**
     * Without a rider, shows the ETA row and either the busy-hour text at once, when the order is
     * over five minutes old, or the waiting text plus the wait thread. With a rider, clears the
     * text and stops the blink. Both cases then start a blink and draw pickup to delivery through
     * pending waypoints; missing coordinates default to 0.0.
     */
    private fun setUIForNewOrder() {
        val mToLatLng = LatLng(
            orderData?.toAddress?.latitude ?: 0.0, orderData?.toAddress?.longitude ?: 0.0
        )
        val mFromLatLng = LatLng(
            orderData?.fromAddress?.latitude ?: 0.0, orderData?.fromAddress?.longitude ?: 0.0
        )

        requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.let {
            if (orderData?.rider != null) {
                Log.i(TAG, "orderData?.rider: ${orderData?.rider}")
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
                //show busy hour message
                requireView().findViewById<TextView>(R.id.track_textview_eta).text = getString(R.string.busy_hour)
            } else {
                requireView().findViewById<TextView>(R.id.track_textview_eta).text = getString(R.string.waiting_for_driver)
                startBusyHourWaitThread()// wait until the wait time has passed, then show the busy hour message

            }
        } else {
            requireView().findViewById<TextView>(R.id.track_textview_eta).text = ""
            blinkingAnimator?.cancel()
            if (orderStatus == OrderStatus.NEW.value) {
                requireView().findViewById<LinearLayout>(R.id.track_linera_eta).visibility = View.VISIBLE
            }
        }
        addBlinkEffectForText(requireView().findViewById<TextView>(R.id.track_textview_eta))

        drawRouteOnMap(mFromLatLng, mToLatLng, R.color.colorPrimary, false, true)
    }

    /**
     * Whole minutes since createdOn, cut by integer division: 5 min 59 s gives 5, which is not
     * over 5, so the result turns true at six full minutes. A timestamp that fails to parse
     * converts to 0, making the age very large and the result true. A null orderData or createdOn
     * throws.
     */
    private fun timeExceedsWaitTime(): Boolean {
        val createdOnMilliseconds = convertTimestampToMilliseconds(orderData?.createdOn!!)
        val currentMilliseconds = System.currentTimeMillis()

        val difference = currentMilliseconds - createdOnMilliseconds
        val minutes = difference / 60000
        Log.i(TAG, "Created on = ${orderData?.createdOn}, Difference = $difference, Difference in minutes = $minutes")
        return minutes > 5
    }

    private fun convertTimestampToMilliseconds(timeStamp: String): Long {
        // Parses the "yyyy-MM-dd'T'HH:mm:ss" pattern in the zone from CommonUtils().getTimeZone();
        // text after the seconds is ignored by parse, and any failure returns 0.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        try {
            val date = simpleDateFormat.parse(timeStamp)
            return date!!.time

        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Set by the camera listener in onMapReady and read by DrawRouteTask; -1 means no camera move
     * seen yet. Nothing in this class sets isZooming back to false.
     */
    private var isZooming: Boolean = false
    private var previousZoomLevel: Float = -1.0f



    /**
     * Cycles the text colour from the blink colour to white and back over 2000 ms, reversing
     * forever; ArgbEvaluator blends the ints as colours rather than as numbers. The new animator
     * replaces blinkingAnimator, so only the latest one can be cancelled through it.
     */
    internal fun addBlinkEffectForText(textView: TextView) {
        val blinkColor = ContextCompat.getColor(textView.context, R.color.track_order_blink_effect)
        blinkingAnimator = ObjectAnimator.ofInt(textView, "textColor", blinkColor, Color.WHITE, blinkColor);

        blinkingAnimator?.duration = 2000;
        blinkingAnimator?.setEvaluator(ArgbEvaluator());
        blinkingAnimator?.repeatMode = ValueAnimator.REVERSE;
        blinkingAnimator?.repeatCount = ValueAnimator.INFINITE;
        blinkingAnimator?.start();

    }

    /**
     * Receives the local "order_changed" broadcast registered in onCreateView; the id arrives as
     * the String extra "orderid", and broadcasts without it are ignored.
     */
    private val orderStatusChangedBroadCaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val orderIdUpdated = intent.getStringExtra("orderid")
            orderIdUpdated?.let {
                updateOrdersList(orderIdUpdated)
            }
        }
    }

    // Called when an order changed broadcast is received
    private fun updateOrdersList(orderIdUpdated: String) {
        // A non-numeric id makes toInt throw NumberFormatException.
        val updatedId = orderIdUpdated.toInt()

        // Only a change to the order on screen reloads it, resetting the first-load flag and fetch
        // count the way the refresh button does.
        if (orderId == updatedId) {
            //current order updated
            isFirstTimeLoading = true
            directionAPICount = 0
            // isVisible is checked first, so requireView runs only while the view exists.
            if (isVisible && requireView().findViewById<Button>(R.id.refresh_button) != null) {
                requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
            }
            viewModel.getOrderDetails(orderId)
        }
    }
}
