/*
 * Shows one order's progress on a Mappls map: pickup, delivery and stop pins, the driver's live
 * position, a route line, an ETA text and a step timeline. onViewCreated starts the map and
 * requests the order details; each details response stores orderData, reattaches a Firebase
 * listener on partners/<rider id> and runs displayData, which branches on orderStatus. Driver
 * positions from Firebase either redraw the route or just move the driver marker, and
 * DrawRouteLambda feeds route duration back through initializeTimer and updateMarker. An
 * order_changed broadcast for this order reloads the details. Lifecycle callbacks start and tear
 * down the shared map, listener, timer and thread state.
 */
package com.bravenia.ui.home.fragments.orders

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
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import com.mappls.sdk.geojson.Point
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.Marker
import com.mappls.sdk.maps.annotations.Polyline
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.ui.home.fragments.orders.OrdersViewModel
import com.bravenia.customer.utils.PrefsHelper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.mappls.sdk.maps.annotations.IconFactory
import com.mappls.sdk.maps.annotations.MarkerOptions
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.R
import com.bravenia.customer.utils.CommonUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.mappls.sdk.maps.annotations.PolylineOptions
import com.bravenia.customer.data.enums.WaypointStatus
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.Locale
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import java.util.concurrent.TimeUnit
import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RatingBar
import android.widget.RatingBar.OnRatingBarChangeListener
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.lifecycle.Lifecycle
import com.bravenia.customer.data.model.CustomerFeedbackChoices
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.data.model.OrderFeedbackResponse
import com.bravenia.customer.ui.adapters.CustomerFeedbackChoicesAdapter
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.ui.home.HomeMapActivity
import android.widget.RelativeLayout
import android.widget.TableRow
import androidx.cardview.widget.CardView
import com.bravenia.customer.ui.customviews.DottedLine
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import com.mappls.sdk.geojson.utils.PolylineUtils
import com.mappls.sdk.maps.Style
import com.mappls.sdk.maps.camera.CameraUpdateFactory
import com.mappls.sdk.maps.geometry.LatLngBounds
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.directions.MapplsDirectionManager
import com.mappls.sdk.services.api.directions.MapplsDirections
import com.mappls.sdk.services.api.directions.models.DirectionsResponse
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone

private const val ORDER_ID = "order_id"

// Tracks an order on a Mappls map: the driver marker, the pickup, delivery and
// waypoint pins, and the route drawn according to the order status.
/**
 * Tracks an order on a Mappls map and follows the driver's location
 * published in the Firebase "partners" database.
 *
 * Order tracking screen on a Mappls map. It redraws the step timeline, the header address, driver
 * info and the route for the current order status.
 */
class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    /**
     * Argument keys; the order id goes under the literal order_id, which onCreate reads back.
     */
    companion object {
        private const val TAG = "TrackOrderFragmentMMI"
        private const val IS_BACK_TO_HOME = "back_to_home"
        private const val IS_BACK_TO_DELIVERY = "back_to_delivery"

        /**
         * Builds the fragment with its order id and the two back-navigation flags in the arguments
         * bundle, under the same keys onCreate reads.
         */
        @JvmStatic
        fun newInstance(
            orderId: Int,
            isBackToDelivery: Boolean,
            isBackToHome: Boolean
        ) = TrackOrderFragmentMMI().apply {
            arguments = Bundle().apply {
                putInt("order_id", orderId)
                putBoolean(IS_BACK_TO_DELIVERY, isBackToDelivery)
                putBoolean(IS_BACK_TO_HOME, isBackToHome)
            }
        }
    }

    /**
     * Stays -1 when no arguments were set, and onViewCreated then requests details for -1.
     */
    private var orderId = -1
    /**
     * Set from the details response in displayData and read by the status branches here and by
     * DrawRouteLambda; until the first response it is 0.
     */
    var orderStatus: Int = 0
    private lateinit var binding: FragmentTrackOrderMmiBinding

    /**
     * Null until onMapReady; map calls go through ?. so marker and line work attempted earlier is
     * silently skipped.
     */
    private var mapplsMap: MapplsMap? = null

    /**
     * Pin references are kept so markPickupDelivery can remove the old pins before adding new
     * ones, leaving one set on the map.
     */
    private var pickupLocationMarker: Marker? = null
    private var deliveryLocationMarker: Marker? = null
    /**
     * Holds the stop pins added by markPickupDelivery so its next call can remove them.
     */
    private val waypointMarkers = ArrayList<Marker>()
    /**
     * Kept across updates so updateDriverLocation can move the existing marker instead of adding
     * another; reset to null wherever the marker is removed.
     */
    private var driverLocationMarker: Marker? = null

    /**
     * viewModel is scoped to this fragment; sharedViewModel is scoped to the activity and is told
     * to refresh order info after feedback succeeds.
     */
    private val viewModel: OrdersViewModel by viewModels()
    private val sharedViewModel: HomeActivityViewModel by activityViewModels()


    /**
     * Latest driver location from Firebase, stored even when the map is not updated, so onResume,
     * the refresh button and the timer ticks can reuse it.
     */
    private var currentLocation: Location? = null
    /**
     * Exposed as a plain Java field; replaced on each details response.
     */
    @JvmField
    var orderData: OrderData? = null

    /**
     * Default Firebase Realtime Database instance used for the rider location node.
     */
    private val database: FirebaseDatabase = Firebase.database
    /**
     * Both the reference and the listener are kept so stopDriverLocationFirebaseListener can
     * detach exactly the listener that was added.
     */
    private var databaseReference: DatabaseReference? = null
    private var valueEventListener: ValueEventListener? = null
    /**
     * Rider id from the order; it names the child node under partners that is listened to.
     */
    private var riderId = 0

    /**
     * polyLineRoute holds the delivery-leg line and polyLinePickupRoute the pickup-leg line; the
     * drawing methods replace one or both.
     */
    private var polyLineRoute: Polyline? = null
    private var polyLinePickupRoute: Polyline? = null

    /**
     * Both flags are read from the arguments in onCreate.
     */
    var isBackToHome = false
    var isBackToDelivery = false

    /**
     * Filled by the feedback dialog; selectedResponseId starts at -1 and takes the adapter's item
     * id for the chosen reason.
     */
    var feedbackReason = ""
    var selectedResponseId = -1
    var selectedChoiceType = ""

    /**
     * A single animator is kept so a new blink can cancel the previous one; callers cancel before
     * calling addBlinkEffectForText.
     */
    var blinkingAnimator: ObjectAnimator? = null
    /**
     * Created by initializeTimer; every cancel checks isInitialized because it may never have been
     * started.
     */
    private lateinit var mCountDownTimer: CountDownTimer
    /**
     * Busy-hour polling thread from startBusyHourWaitThread, interrupted by
     * stopPreferredTimeDelayTimer.
     */
    private lateinit var thread: Thread
    private var index = 0
    private var isZooming = false
    /**
     * Number to dial, saved before the permission request so onRequestPermissionsResult can place
     * the call after a grant.
     */
    private var currentCallNumber = ""

    private var previousZoomLevel: Float = -1f
    /**
     * Counts automatic route redraws done by the timer's onFinish; at 4 the timer stops redrawing
     * and shows the refresh button. The refresh button, onRefreshButtonClick and the order_changed
     * broadcast reset it to 0.
     */
    private var directionAPICount = 0
    /**
     * True between onResume and onPause; Firebase updates touch the map only while it is true.
     */
    private var isAppInForeground = false

    private var distanceTravelled = 0.0
    private var firstLocation = android.location.Location("")
    private var secondLocation = android.location.Location("")

    /**
     * Route duration in whole minutes, written by DrawRouteLambda and passed to initializeTimer
     * and updateMarker.
     */
    var duration: Long = 0
    /**
     * Route distance as the directions response gives it; the ETA code divides it by 1000 before
     * formatting to two decimals.
     */
    var distance: Double = 0.0
    /**
     * Decoded route geometry stored by DrawRouteLambda.
     */
    var travelledPoints: List<Point>? = null

    /**
     * Registered for order_changed in onCreateView and unregistered in onDestroyView; intents
     * without an orderid extra are ignored.
     */
    private val orderStatusChangedBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra("orderid")?.let {
                updateOrdersList(it)
            }
        }
    }

    /**
     * Nothing is attached when the order has no rider. Each call first removes the previous
     * listener, so repeated details responses leave a single listener on partners/<rider id>.
     */
    private fun addFirebaseListnerForLocationsDb() {
        if (orderData?.rider != null) {
            riderId = orderData?.rider?.id!!
            // Must run before valueEventListener is reassigned below, while the field still points
            // at the listener that was actually added.
            stopDriverLocationFirebaseListener()

            valueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Deserializes the rider node into Location; a missing node gives null, which
                    // the latitude check below filters out.
                    val location = dataSnapshot.getValue<Location>()
                    currentLocation = location
                    // Map updates need the fragment visible, the app resumed, a latitude, and an
                    // order that is neither delivered nor undelivered.
                    if (isVisible && isAppInForeground && location?.latitude != null && orderStatus != OrderStatus.DELIVERED.value && orderStatus != OrderStatus.UNDELIVERED.value) {
                        // The first usable location draws the full route for the current status;
                        // later ones only move the driver marker, until onRefreshButtonClick or an
                        // order_changed broadcast sets the flag again.
                        if (isFirstTimeLoading) {
                            updateLocationAndRoute(location)
                            isFirstTimeLoading = false
                        } else
                            updateDriverLocation(location)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Log.e("Order", "Driver location- database error")
                }
            }
            // Listens on partners/<riderId>; a rider id of 5 gives partners/5.
            databaseReference = database.getReference("partners").child(riderId.toString())

            valueEventListener?.let {
                databaseReference?.addValueEventListener(
                    it
                )
            }
        }
    }

    private fun stopDriverLocationFirebaseListener() {
        valueEventListener?.apply {
            databaseReference?.removeEventListener(this)
        }
    }


    /**
     * Tears down everything tied to the view: the map, the Firebase listener, the countdown, the
     * busy-hour thread, the blink and the receiver registered in onCreateView. binding is still
     * set at this point, so mapView can be reached.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.mapView.onDestroy()
        stopDriverLocationFirebaseListener()
        if (::mCountDownTimer.isInitialized) {
            mCountDownTimer.cancel()
        }
        stopPreferredTimeDelayTimer()
        blinkingAnimator?.cancel()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(orderStatusChangedBroadCaseReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave orderId at -1 and both flags false.
        arguments?.let {
            orderId = it.getInt("order_id")
            isBackToHome = it.getBoolean(IS_BACK_TO_HOME)
            isBackToDelivery = it.getBoolean(IS_BACK_TO_DELIVERY)
        }
    }

    /**
     * The receiver is registered here, once per view, to pair with the unregister in
     * onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTrackOrderMmiBinding.inflate(inflater, container, false)

        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(orderStatusChangedBroadCaseReceiver, IntentFilter("order_changed"))

        return binding.root
    }
    /**
     * This stays empty until the choices are loaded from the cache or the network.
     */
    private var feedbackChoices: ArrayList<FeedbackChoices> = ArrayList()

    /**
     * The MapView has to receive each lifecycle callback of its host; onStart, onStop,
     * onLowMemory, onResume, onPause and onDestroyView forward them.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    /**
     * Guarded because state can be saved before any view has been inflated, leaving binding
     * uninitialized.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::binding.isInitialized) {
            binding.mapView.onSaveInstanceState(outState)
        }
    }

    /**
     * mapView.onCreate must come before getMapAsync. The map and the order details arrive
     * independently: onMapReady adds pins only if orderData is already set, and otherwise
     * displayData adds them once details arrive. setListeners uses requireView, so it can only run
     * from here onward.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)

        viewModel.getOrderDetails(orderId)

        setFeedbackChoices()
        setListeners()
        setupObservers()
    }


    /**
     * Uses the cached choices when the saved list is non-empty; otherwise the network result
     * arrives later through the choices observer.
     */
    private fun setFeedbackChoices() {
        PrefsHelper().getInstance().getFeedbackChoices().let {
            // An empty cached list triggers a network fetch. feedbackChoices then stays empty
            // until handleFeedbackChoicesResponse assigns it.
            if (it.size == 0) {
                viewModel.getCustomerFeedbackChoicesList()
            } else {
                feedbackChoices = it
            }
        }
    }

    /**
     * Called by the choices observer only when the list is non-empty. Example: two server choices
     * become three entries with the placeholder first, and that list is saved, so the next cache
     * hit in setFeedbackChoices already includes the placeholder.
     */
    private fun handleFeedbackChoicesResponse() {
        Log.i(TAG, "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::items = ${viewModel.customerFeedbackChoicesResponse.value}")

        val items = viewModel.customerFeedbackChoicesResponse.value?.data
        if (!items.isNullOrEmpty()) {
            Log.i(TAG, "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::Valid list found")

            // Copied into a new ArrayList so inserting the placeholder does not change the list
            // held by the LiveData.
            feedbackChoices = ArrayList(items)
            // Placeholder entry shown first in the choice list
            feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))

            PrefsHelper().saveFeedbackChoices(feedbackChoices)
        } else {
            Log.e(TAG, "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::list null or empty")
        }
    }


    /**
     * The route is redrawn from the last known driver position only when both a location and the
     * map exist, covering updates that were skipped while paused.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Set after the MapView resumes, so Firebase updates arriving from now on redraw the map.
        isAppInForeground = true
        if (currentLocation?.latitude != null && mapplsMap != null) {
            distanceTravelled = 0.0

            updateLocationAndRoute(currentLocation!!)
        }
    }

    /**
     * The countdown is cancelled here and onResume does not restart it; it starts again only when
     * initializeTimer runs after a new route.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        if (::mCountDownTimer.isInitialized) {
            mCountDownTimer.cancel()
        }
        isAppInForeground = false
    }

    /**
     * True means the next accepted Firebase location calls updateLocationAndRoute instead of only
     * moving the marker.
     */
    private var isFirstTimeLoading = true

    //region MAP

    private fun updateLocationAndRoute(location: Location) {
        // Redraws by status after moving the driver marker. Accepted: a pickup-coloured line from
        // driver to pickup. In transit: the map is cleared and rebuilt with pins, the driver
        // marker and a line from driver to delivery through pending stops. Delivered, undelivered
        // or cancelled: the Firebase listener and driver marker go, and the line runs pickup to
        // delivery through every stop. Other statuses get no line.
        Log.e("OrderTRacking", "updateDriverLocationMarker() - Called: OrderStatus:$orderStatus")

        // Update the marker position first
        updateDriverLocation(location)

        if (orderStatus == OrderStatus.ACCEPTED.getValue()) {
            drawRouteOnMap(
                LatLng(location.latitude!!, location.longitude!!),
                LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!),
                R.color.label_text_color, true, false
            )
        }

        if (orderStatus == OrderStatus.IN_TRANSIT.getValue()) {
            // clear removes every marker and line, including the driver marker just moved, which
            // is why the pins and the driver marker are added again right after.
            mapplsMap?.clear()
            markPickupDelivery()

            // After clear the old reference points to a removed marker, so it is simply
            // overwritten.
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

        if (orderStatus == OrderStatus.DELIVERED.getValue() || orderStatus == OrderStatus.UNDELIVERED.getValue() || orderStatus == OrderStatus.CANCELLED.getValue()) {
            // Stopping the listener ends further position updates for a finished order.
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

    /**
     * A NEW order gets no driver marker. An existing marker is moved in place and updateMarker
     * makes the map redraw it; otherwise a single marker is created.
     */
    private fun updateDriverLocation(location: Location) {
        Log.i("TrackOrderFragmentMMI", "Driver location updated ${location.latitude}, ${location.longitude}")
        if (orderStatus != OrderStatus.NEW.getValue()) { // Only avoid updates for NEW status
            if (driverLocationMarker != null) {
                // Update existing marker
                driverLocationMarker?.position = LatLng(location.latitude!!, location.longitude!!)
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

    /**
     * Stores the map and loads the street style.
     */
    override fun onMapReady(mapplsMap: MapplsMap) {
        this.mapplsMap = mapplsMap
        // The style is loaded asynchronously, while the pins below are added
        // right away.
        this.mapplsMap?.setStyle(Style.MAPPLS_STREETS)
        {
        }
        // Pins are added here only when the details response came first; otherwise the
        // markPickupDelivery call at the end of displayData adds them.
        if (orderData != null) {
            val pickup = com.google.android.gms.maps.model.LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
            val delivery = com.google.android.gms.maps.model.LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            markPickupDelivery()
        }
    }

    /**
     * The snackbar appears only when the device is offline; other map errors are just logged.
     */
    override fun onMapError(i: Int, s: String?) {
        Log.i("TrackOrderFragmentMMI", "onMapError, $s")
        if (!CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            CommonUtils().displayCustomSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container), getString(R.string.no_network_msg), 10, 4)
        }
    }

    // Helper methods to load resource and convert to bitmap
    private fun getBitmap(drawableRes: Int): Bitmap? {
        // Renders the drawable at its intrinsic pixel size onto an ARGB_8888 bitmap, because
        // IconFactory takes bitmaps. createBitmap needs a positive intrinsic width and height.
        val drawable: Drawable = resources.getDrawable(drawableRes)
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Same rendering as getBitmap but wrapped as a Google Maps BitmapDescriptor, returning null
     * when the resource cannot be loaded.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Needs orderData with both addresses and has_waypoints set, because the !! accesses throw
     * otherwise. Old pins are removed first, so repeated calls leave one pickup pin, one delivery
     * pin and one pin per stop.
     */
    private fun markPickupDelivery() {
        val pickup = LatLng(orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!)
        val delivery = LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
        val s1 = getBitmap(R.drawable.pickup_map_pin)
        val s2 = getBitmap(R.drawable.delivery_map_pin)

        pickupLocationMarker?.remove()
        deliveryLocationMarker?.remove()
        waypointMarkers.forEach { it.remove() }
        waypointMarkers.clear()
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
            // waypointIndex counts every waypoint, including skipped to-address entries, so each
            // stop's icon follows its position in the list; only positions 0 and 1 are given an
            // icon resource.
            for (point in orderData?.waypoints!!) {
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
                    )?.let { waypointMarkers.add(it) }
                }
                waypointIndex += 1
            }
        }
    }
    //endregion

    private fun drawRouteOnMap(
        restaurantLatLng: LatLng,
        deliveryLatLng: LatLng,
        color: Int,
        isPickup: Boolean,
        isShowWayPoints: Boolean,
        isAllStatus: Boolean = false
    ) {

        // Draws straight segments from origin through the chosen stops to the destination, without
        // asking a routing service. Both stored route lines are removed first, whichever leg this
        // call draws, and the new line is stored according to isPickup.
        if (polyLinePickupRoute != null && polyLinePickupRoute != null) {
            polyLinePickupRoute!!.remove()
        }
        if (polyLineRoute != null && polyLineRoute != null) {
            polyLineRoute!!.remove()
        }
        val origin = Point.fromLngLat(restaurantLatLng.longitude, restaurantLatLng.latitude)
        val destination = Point.fromLngLat(deliveryLatLng.longitude, deliveryLatLng.latitude)
        val stopPointList = ArrayList<LatLng>()
        // Stops are added only when the order has waypoints and isShowWayPoints is true.
        // isAllStatus takes every non-to-address stop; otherwise only PENDING ones. Example: stops
        // [DELIVERED, PENDING] with isAllStatus false give origin, second stop, destination.
        if (orderData != null && orderData!!.has_waypoints && isShowWayPoints) {
            for (waypoints in orderData!!.waypoints!!) {
                if (isAllStatus) {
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
        // The line is added inside the uiThread block, so it appears after this method returns,
        // while the removals above have already happened.
        doAsync {
            uiThread {
                // Show the route from origin through the stops to the destination
                val routePoints = ArrayList<LatLng>()
                routePoints.add(LatLng(origin.latitude(), origin.longitude()))
                routePoints.addAll(stopPointList)
                routePoints.add(LatLng(destination.latitude(), destination.longitude()))
                // The colour resource is resolved through the application context.
                val polyline = mapplsMap?.addPolyline(
                    PolylineOptions()
                        .addAll(routePoints)
                        .color(ContextCompat.getColor(BRAVENIAApp.getInstance(), color))
                        .width(10f)
                )
                if (isPickup) {
                    polyLinePickupRoute = polyline
                } else {
                    polyLineRoute = polyline
                }
            }
        }
        // setListeners disables view_order; the first route drawn enables it.
        if (view!!.findViewById<Button>(R.id.view_order) != null) {
            requireView().findViewById<Button>(R.id.view_order).isEnabled = true
        }
    }

    /**
     * Called by DrawRouteLambda with the route minutes and distance. For each status it sets
     * driver-info and refresh-button visibility and the ETA text. Example for an accepted order:
     * 15 is at most 180, so the driver message and refresh button show; 200 gives "Pick up in
     * 200".
     */
    internal fun updateMarker(distialTime: Long, distance: Double) {
        if (orderStatus == OrderStatus.NEW.value) {
            if (view!!.findViewById<Button>(R.id.refresh_button) != null) {
                requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
            }

            // For NEW, driver info shows only when a rider is assigned.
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

            // The accepted and picked-up timestamps from the timeline are written into their text
            // views.
            if (orderData?.orderTimeline != null) {
                for (dataDeliver in orderData?.orderTimeline!!) {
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
            // Finished orders hide the refresh button and drop the driver marker.
            Log.e("TRACK", "DELIVERED")
            if (view!!.findViewById<Button>(R.id.refresh_button) != null) {
                requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
            }

            stopPreferredTimeDelayTimer()
            if (view!!.findViewById<View>(R.id.flDriverInfo) != null) {
                view!!.findViewById<View>(R.id.flDriverInfo).visibility = View.VISIBLE
            }

            if (driverLocationMarker != null) driverLocationMarker!!.remove()
            driverLocationMarker = null
        }
    }

    // Ticks once a minute, refreshing the driver marker and the ETA text for the current order status
    internal fun initializeTimer(duration: Long) {
        // Any running countdown is cancelled so only one timer exists. The timer runs for the full
        // duration when it is 3 minutes or less, otherwise for half. Example: 15 minutes gives a
        // 7-minute timer (15/2 as Long), while balTime starts at 15 and drops by one per tick.
        if (::mCountDownTimer.isInitialized) mCountDownTimer.cancel()
        var timer = duration
        val time = if (timer <=3) timer else timer/2
        var balTime = duration
        mCountDownTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(time), 60000) {
            override fun onTick(millisUntilFinished: Long) {

                // Each tick replaces the driver marker at currentLocation, so the marker shows the
                // latest Firebase position even if no update moved it.
                if (driverLocationMarker != null) mapplsMap?.removeMarker(driverLocationMarker!!)
                driverLocationMarker = mapplsMap?.addMarker(
                    MarkerOptions().position(LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!)).title("Driver")
                        .icon(IconFactory.getInstance(requireActivity()).fromBitmap(
                            getBitmap(R.drawable.ic_track_icon)!!
                        ))
                )

                if (orderStatus==OrderStatus.NEW.value){
                    requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.GONE
                    val driverInfoView = requireView().findViewById<FrameLayout>(R.id.flDriverInfo)
                    if (driverInfoView != null) {
                        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view not null")
                        driverInfoView.visibility = View.GONE
                    } else {
                        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view is null")
                    }
                }
                else if (orderStatus==OrderStatus.ACCEPTED.value) {
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.visibility = View.VISIBLE
                    // With 3 or fewer minutes left, the driver message and refresh button replace
                    // the countdown text.
                    if (balTime <= 3){
                        requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.track_textview_eta).text = getString(R.string.track_order_timeline_driver_msg)}
                    else {
                        // balTime minutes are formatted, for example 65 as "1 hrs 5 mins ".
                        val pickupTime = formatTimeToPickUp(balTime.toDouble())
                        val distkm = String.format(Locale.US, "%.2f",distance/1000)
                        val distacehere = distkm.toDouble()
                        requireView().findViewById<TextView>(R.id.track_textview_eta)?.text = "Pick up in $pickupTime"
                        Log.e("TRACK", "ACCEPTED")
                    }
                }

                else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.visibility = View.VISIBLE
                     if (balTime <= 3){
                         requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.VISIBLE
                         requireView().findViewById<TextView>(R.id.track_textview_eta)?.text = getString(R.string.track_order_timeline_driver_msg)

                     }
                    else {
                         val pickupTime = formatTimeToPickUp(balTime.toDouble())
                         val distkm = String.format(Locale.US, "%.2f",distance/1000)
                         val distacehere = distkm.toDouble()
                         requireView().findViewById<TextView>(R.id.track_textview_eta)?.text = "Delivery in $pickupTime"
                         Log.e("TRACK", "IN_TRANSIT")
                     }
                    orderData?.orderTimeline?.forEach {
                        if (it?.orderStatus == "accepted"){
                            if (requireView().findViewById<TextView>(R.id.order_textview_accepted_track) != null)
                            requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text = it!!.dateAndTime.toString()
                        }
                        if (it?.orderStatus == "picked-up"){
                            if (requireView().findViewById<TextView>(R.id.order_textview_pickup_track) != null)
                            requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text = it!!.dateAndTime.toString()
                        }

                           }
                }

                else if (orderStatus == OrderStatus.DELIVERED.value || orderStatus == OrderStatus.UNDELIVERED.value || orderStatus == OrderStatus.CANCELLED.value){
                    // Terminal statuses remove the driver marker and hide the refresh button.
                    Log.e("TRACK", "DELIVERED")
                    requireView().findViewById<FrameLayout>(R.id.flDriverInfo)?.visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.GONE

                    driverLocationMarker?.remove()
                    driverLocationMarker = null
                    deliveryLocationMarker?.hideInfoWindow()
                }
                // Decremented after the UI update, so each tick shows the value before the
                // subtraction.
                balTime -= 1
            }

            // duration here is the parameter of initializeTimer, not the field. Above 3 minutes,
            // up to four expirations redraw the route from currentLocation. Because the count is
            // raised before the second check, the fourth redraw also shows refresh and restarts
            // the timer with the remaining balTime, and so do later expirations.
            override fun onFinish() {
                Log.i("TrackOrderFragmentMMI", "Timer - directionAPICount: $directionAPICount")
                if (duration > 3 && directionAPICount < 4 && currentLocation!=null) {
                    requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.GONE
                    updateLocationAndRoute(currentLocation!!)
                    Log.i("TrackOrderFragmentMMI", "Timer - directipAPICalled: $directionAPICount")
                    directionAPICount++
                }
                if (duration > 3 && directionAPICount >= 4) {
                    requireView().findViewById<Button>(R.id.refresh_button)?.visibility = View.VISIBLE
                    initializeTimer(balTime)
                }
            }
        }.start()
    }

    /**
     * Splits a minute count into days, hours, minutes and seconds, skipping zero parts. Example:
     * 1505.0 gives 1 day (1440), 1 hour (60) and 5 minutes, so "1 days 1 hrs 5 mins " with a
     * trailing space. Each unit is cut to a whole number before converting, so whole-minute input
     * yields no seconds, and 0 gives an empty string.
     */
    private fun formatTimeToPickUp(balTime: Double): String {
        val days = TimeUnit.MINUTES.toDays(balTime.toLong())
        var balMinutes = balTime - TimeUnit.DAYS.toMinutes( days)

        val hours = TimeUnit.MINUTES.toHours( balMinutes   .toLong())
        balMinutes = balMinutes  - TimeUnit.HOURS.toMinutes( hours)

        val minutes = TimeUnit.MINUTES.toMinutes( balMinutes  .toLong())
        balMinutes = balMinutes  - TimeUnit.MINUTES.toMinutes( minutes)

        val seconds = TimeUnit.MINUTES.toSeconds( balMinutes  .toLong())

        var finalTime = ""
        if (days > 0) finalTime += "${days} days "
        if (hours > 0) finalTime += "${hours} hrs "
        if (minutes > 0) finalTime += "${minutes} mins "
        if (seconds > 0) finalTime += "${seconds} sec"

        return finalTime
    }


    /**
     * Builds a Google Directions JSON request URL from origin, destination, optional waypoints and
     * the key stored under the google_api preference. Example: waypoints (1,2) and (3,4) become
     * waypoints=1.0,2.0|3.0,4.0, with no separator after the last.
     */
    private fun getURL(from: LatLng, to: LatLng, waypointsList: ArrayList<LatLng>): String {

        // Origin of route
        val str_origin = "origin=" + from.latitude.toString() + "," + from.longitude.toString()

        // Destination of route
        val str_dest = "destination=" + to.latitude.toString() + "," + to.longitude.toString()

        // Key
        val key = "key=" + PrefsHelper().getPref("google_api")

        // Building the parameters to the web service
        val parameters = if (waypointsList.size > 0 ){
            // Waypoints
            var waypoints = "waypoints="
            for ((i, latLng) in waypointsList.withIndex()) {
                waypoints += "${latLng.latitude},${latLng.longitude}"
                if (i != (waypointsList.size - 1)) waypoints += "|"
            }
            "$str_origin&$str_dest&$waypoints&sensor=false&$key&channel=102"
        }
        else{ "$str_origin&$str_dest&sensor=false&$key&channel=102" }
        // Output format
        val output = "json"

        // Building the url to the web service
        return "https://maps.googleapis.com/maps/api/directions/$output?$parameters"
    }


    // Decodes an encoded polyline string into its list of points
    private fun decodePoly(encoded: String): List<LatLng> {

        // Standard encoded-polyline decoding at 1e5 precision: each value is read in 5-bit groups
        // offset by 63, with 0x20 marking that more groups follow, and the low bit gives the sign.
        // Values are deltas added to the running lat and lng.
        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        // A string that ends in the middle of a value runs past its end and throws.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // Example: 'A' (65) gives 2, even, so +1; '@' (64) gives 1, odd, so inv(0) = -1. "AA"
            // decodes to a single point (0.00001, 0.00001).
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

            val p = LatLng((lat.toDouble() / 1E5),
                (lng.toDouble() / 1E5))
            poly.add(p)
        }
        return poly
    }

    /**
     * Wires the screen's buttons; it needs the view, so it runs from onViewCreated.
     */
    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.track_imagview_call_driver).setOnClickListener {
            currentCallNumber = orderData?.rider?.phone!!
            callPhone()
        }

        requireView().findViewById<ImageView>(R.id.track_imageview_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<Button>(R.id.track_button_rate_delivery).setOnClickListener {
            showFeedbackDialog()
        }

        requireView().findViewById<Button>(R.id.view_order).setOnClickListener {
            // riderType picks the destination: bravenia opens the payment summary, pt the
            // post-order checkout with an empty second argument, and other types do nothing.
            when(orderData?.riderType){
                "bravenia" -> {
                    val action = TrackOrderFragmentMMIDirections.actionTrackOrderFragmentMMIToPaymentSummaryFragment(orderData!!.id)
                    findNavController().navigate(action)
                }
                "pt" -> {
                    val action = OrdersFragmentDirections.actionOrdersFragmentToPostOrderCheckoutFragmentMMI(orderData!!.id, "")
                    findNavController().navigate(action)
                }
                else -> {}
            }
        }

        // Redraws from the last driver location and lets the timer redraw again by resetting the
        // counter.
        requireView().findViewById<Button>(R.id.refresh_button).setOnClickListener {
            updateLocationAndRoute(currentLocation!!)
            directionAPICount = 0
        }

        // Stays disabled until drawRouteOnMap enables it.
        requireView().findViewById<Button>(R.id.view_order).isEnabled = false

    }

    private fun onDetailsButtonClick(view: View) {
        loadOrderDetailsScreen(orderId)
    }

    /**
     * Full reload: the next Firebase location redraws the route, the timer may redraw again, and
     * the details are requested anew.
     */
    private fun onRefreshButtonClick(view: View) {
        isFirstTimeLoading = true
        directionAPICount = 0
        requireView().findViewById<View>(R.id.refresh_button).visibility = View.GONE
        viewModel.getOrderDetails(orderId)
    }


    private fun loadOrderDetailsScreen(orderId: Int) {
        // A blank response is posted to the details LiveData before navigating; the observer here
        // acts only when data is non-null.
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
        if (context != null) {
            val fragment =
                (context as HomeMapActivity?)!!.supportFragmentManager.findFragmentByTag("OrderDetailsFragment") as? OrderDetailsFragment
            // popBackStackImmediate runs before the visibility check, so entries above
            // OrderDetailsFragment are popped whenever that entry exists; onBackPressed follows
            // only if the fragment is also visible.
            val popResult =
                requireActivity().supportFragmentManager.popBackStackImmediate("OrderDetailsFragment", 0)
            if (fragment != null && fragment.isVisible && popResult) {
                activity?.onBackPressed()
            } else {
                // Otherwise a new details screen replaces content_frame under the
                // OrderDetailsFragment tag and back-stack name used by the lookup above.
                val fragment = OrderDetailsFragment.Companion.newInstance(orderId)
                (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.content_frame,
                        fragment,
                        "OrderDetailsFragment"
                    )
                    .addToBackStack("OrderDetailsFragment") //  if written, this transaction will be added to backstack
                    .commit()
            }
        }
    }

    /**
     * Repeats the timer and thread stops from onDestroyView; both stops tolerate running twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::onDestroy")
        if (::mCountDownTimer.isInitialized) mCountDownTimer.cancel()
        stopPreferredTimeDelayTimer()
    }

    /**
     * Interrupts the busy-hour thread only while it is alive; the lateinit check covers the case
     * where none was started, and any exception is logged.
     */
    private fun stopPreferredTimeDelayTimer() {
        try {
            if (::thread.isInitialized) {
                if (thread!!.isAlive) {
                    Log.i(
                        "TrackOrderFragmentMMI",
                        "TrackOrderFragmentMMI::onDestroy::Thread is alive. Stopping"
                    )
                    thread!!.interrupt()
                }
            }
        } catch (ex: Exception) {
            Log.e("TrackOrderFragmentMMI", Log.getStackTraceString(ex))
        }
    }

    /**
     * Builds the rate dialog from feedbackChoices, which can still be empty if the network list
     * has not arrived.
     */
    private fun showFeedbackDialog() {
        val mDialogView = LayoutInflater.from(activity)
            .inflate(R.layout.rate_delivery_dialog, null)
        val mRatingbar =
            mDialogView.findViewById<AppCompatRatingBar>(R.id.feedback_ratingbar)
        val mFeedbackEdittext =
            mDialogView.findViewById<EditText>(R.id.feedback_edittext_comments)
        val mFeedbackButtonSubmit =
            mDialogView.findViewById<Button>(R.id.feedback_button_submit)
        val ratingErrorTextView =
            mDialogView.findViewById<TextView>(R.id.feedback_rating_error)

        val feedbackReasonDropdown =
            mDialogView.findViewById<Spinner>(R.id.feedback_reason_dropdown)
        val adapter = CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices)
        feedbackReasonDropdown.adapter =
            adapter

        val dialogBuilder = AlertDialog.Builder(
            activity
        ).setCancelable(true)
        dialogBuilder.setView(mDialogView)
        val dialog = dialogBuilder.create()
        // A transparent window background lets the dialog layout's own shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Below 4 stars the reason dropdown and its label appear; from 4 up they hide along with
        // any error.
        mRatingbar.onRatingBarChangeListener =
            OnRatingBarChangeListener { ratingBar: RatingBar, rating: Float, fromUser: Boolean ->
                if (ratingBar.rating < 4) {
                    feedbackReasonDropdown.visibility = View.VISIBLE
                    mDialogView.findViewById<View>(R.id.vUnderline).visibility =
                        View.VISIBLE
                    mDialogView.findViewById<TextView>(R.id.chooseYourReason).visibility =
                        View.VISIBLE
                } else {
                    feedbackReasonDropdown.visibility = View.GONE
                    mDialogView.findViewById<View>(R.id.vUnderline).visibility =
                        View.GONE
                    mDialogView.findViewById<TextView>(R.id.chooseYourReason).visibility =
                        View.GONE
                    ratingErrorTextView.visibility = View.GONE
                }
            }
        feedbackReasonDropdown.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // feedbackReason is read from the comment box here and again on submit, so the
                    // text sent is what the box holds at submit time.
                    selectedChoiceType =
                        adapter.getItemType(feedbackReasonDropdown.selectedItemPosition)
                    if (selectedChoiceType == "Others") {
                        ratingErrorTextView.visibility = View.GONE
                        feedbackReason = mFeedbackEdittext.text
                            .trim()
                            .toString()
                        selectedResponseId =
                            adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                    } else {
                        ratingErrorTextView.visibility = View.GONE
                        feedbackReason = mFeedbackEdittext.text
                            .trim()
                            .toString()
                        selectedResponseId =
                            adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        mFeedbackButtonSubmit.setOnClickListener {
            feedbackReason = mFeedbackEdittext.text
                .trim()
                .toString()
            // Checks in order: a zero rating; a rating below 4 with selectedItemId -1 (the
            // placeholder's id); an Others choice with empty comments. Example: 3 stars with the
            // placeholder selected shows "Please select a feedback choice".
            if (mRatingbar.rating == 0f) {
                ratingErrorTextView.text = "Please rate delivery"
                ratingErrorTextView.visibility = View.VISIBLE
            } else if (mRatingbar.rating < 4 && feedbackReasonDropdown.selectedItemId == -1L) {
                ratingErrorTextView.text = "Please select a feedback choice"
                ratingErrorTextView.visibility = View.VISIBLE
            } else {
                if (selectedChoiceType == "Others" && mFeedbackEdittext.text
                        .isEmpty()
                ) {
                    ratingErrorTextView.text = "Please enter comments"
                    ratingErrorTextView.visibility = View.VISIBLE
                } else viewModel.submitFeedback(
                    orderId,
                    mRatingbar.rating.toInt(),
                    selectedResponseId,
                    feedbackReason
                )
            }
        }
        // LiveData gives a new observer its current value at once, so the value held now is
        // remembered and skipped; earlier observers are removed so each dialog has one.
        val previousFeedbackResponse = viewModel.orderFeedbackResponseLiveData.value
        viewModel.orderFeedbackResponseLiveData.removeObservers(viewLifecycleOwner)
        viewModel.orderFeedbackResponseLiveData.observe(
            viewLifecycleOwner
        ) { response: OrderFeedbackResponse ->
            if (response === previousFeedbackResponse) return@observe
            // On success the dialog closes, the rate button hides and the activity-scoped view
            // model is told to refresh order info.
            if (response.isSuccess == true) {
                dialog.dismiss()
                Toast.makeText(context, "Thanks for the feedback", Toast.LENGTH_SHORT).show()
                requireView().findViewById<View>(R.id.track_button_rate_delivery).visibility =
                    View.GONE
                sharedViewModel.updateRefreshOrderInfo(true)
            } else {
                val commonUtils = CommonUtils()
                // On failure the server message is shown on the dialog view and the dialog stays
                // open for another try.
                commonUtils.showSnackbar(mDialogView, response.message!!)
            }
        }
        dialog.show()
    }

    /**
     * Dials only when CALL_PHONE is granted; otherwise requests it with code 305, which
     * onRequestPermissionsResult matches.
     */
    private fun callPhone() {
        if (!PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE))
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE),
                305
            ) else if (PermissionUtil.hasSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            val commonUtils = CommonUtils()
            commonUtils.callPhone(requireActivity(), currentCallNumber)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE),
                305
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            305 ->             //If request is cancelled, the result arrays are empty.
                when {
                    // The call uses currentCallNumber, saved before the request was made.
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                        val commonUtils = CommonUtils()
                        commonUtils.callPhone(requireActivity(), currentCallNumber)
                    }
                    else -> {
                        Toast.makeText(
                            activity,
                            "Phone call permission denied. Cannot make call!",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner so they end with the view.
     */
    private fun setupObservers() {
        viewModel.orderDetailsResponseLiveData.observe(
            viewLifecycleOwner
        ) { orderDetailsResponse: OrderDetailsResponse ->
            if (orderDetailsResponse.data != null) {
                // orderData is set before the Firebase listener and displayData, which both read
                // it; the listener is reattached on every response.
                orderData = orderDetailsResponse.data?.orderData
                binding.order = orderDetailsResponse.data?.orderData
                binding.executePendingBindings()
                distanceTravelled = 0.0
                addFirebaseListnerForLocationsDb()
                // displayData needs the view and the order status; the content layout is revealed
                // only after it has filled the rows.
                displayData(orderDetailsResponse.data?.orderData!!)
                val layout =
                    requireView().findViewById<LinearLayout>(R.id.track_linear_content)
                layout.visibility = View.VISIBLE
            }
        }
        viewModel.orderDetailsAPIStatus.observe(
            viewLifecycleOwner
        ) { status: ResourceStatus ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                processStatus(
                    status,
                    requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
                )
        }
        viewModel.orderFeedbackAPIStatus.observe(
            viewLifecycleOwner
        ) { status: ResourceStatus ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) processStatus(
                status,
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            )
        }
        viewModel.customerFeedbackChoicesResponse.observe(
            viewLifecycleOwner
        ) { choices: CustomerFeedbackChoices ->
            if (choices.data != null&&choices.data!!.size>0) {
                handleFeedbackChoicesResponse()
            }
        }
    }

    /**
     * Pickup to delivery through every stop, skipped when the map is not ready.
     */
    private fun showAtoBRouteOnMap() {
        if (mapplsMap != null) {
            drawRouteOnMap(
                LatLng(
                    orderData?.fromAddress?.latitude!!,
                    orderData?.fromAddress?.longitude!!
                ),
                LatLng(
                    orderData?.toAddress?.latitude!!,
                    orderData?.toAddress?.longitude!!
                ),
                R.color.colorPrimary,
                false,
                true,
                true
            )
        }
    }

    // Applies the order's current status to the tracking timeline, the header and the map route.
    private fun displayData(data: OrderData) {
        // orderStatus is set first because every branch and later updates read it. Each branch
        // hides rows that do not apply, then reveals timeline rows and timestamps for the entries
        // in orderTimeline; markPickupDelivery runs at the end for every status.
        orderStatus = data.orderStatus!!
        Log.e("OrderTRacking","displayData() | Status: ${orderStatus}")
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
            // pickupLocation is built from toAddress and deliveryLocation from fromAddress, so the
            // call below draws from fromAddress to toAddress; a missing coordinate becomes 0.0.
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
            // Scheduled orders show no ETA row.
            requireView().findViewById<LinearLayout>(R.id.track_linera_eta).visibility = View.GONE
            if (requireView().findViewById<FrameLayout>(R.id.flDriverInfo) != null) {
                requireView().findViewById<FrameLayout>(R.id.flDriverInfo).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility =
                View.GONE

            // Driver info and the header address show only with an assigned rider.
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

            drawRouteOnMap(
                deliveryLocation,
                pickupLocation,
                R.color.colorPrimary,
                false,
                true
            )
        } else if (orderStatus == OrderStatus.ACCEPTED.value) {
            // Accepted: later steps are hidden and the header shows the pickup address.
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
                    if (data?.orderStatus == "accepted") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_two_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<DottedLine>(R.id.order_placed_vertical_line_track).visibility = View.VISIBLE

                        requireView().findViewById<DottedLine>(R.id.order_accepted_vertical_line_track).visibility =
                            View.GONE

                        // The ETA blink starts at acceptance unless the driver has already reached
                        // the customer location.
                        if (orderData != null && !orderData!!.customerLocationReached) {
                            if (blinkingAnimator != null) {
                                blinkingAnimator!!.cancel()
                            }
                            addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
                        }
                        requireView().findViewById<TextView>(R.id.order_textview_accepted_track).text =
                            "${data.dateAndTime}"
                    }
                    // Reaching the customer location shows its row and turns the accepted line
                    // back on, while the newest step's own line stays hidden.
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
            // With a known driver position and a ready map, a line from driver to pickup is drawn
            // and stored as the pickup route.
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
            // In transit: the header shows the waypoint address when isShowWayPointAddress is set,
            // otherwise the delivery address.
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
                    if (data?.orderStatus == "picked-up") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_four_track).visibility =
                            View.VISIBLE
                        // Picked up is the newest step here, so its own line stays hidden until a
                        // stop is reached.
                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.GONE

                        if (blinkingAnimator != null) {
                            blinkingAnimator!!.cancel()
                        }
                        addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
                        requireView().findViewById<TextView>(R.id.order_textview_pickup_track).text =
                            "${data.dateAndTime}"

                        if (orderData?.has_waypoints!!) {
                            // A null waypoint list ends the handling of this timeline entry via
                            // continue, not the whole timeline loop.
                            val waypoints = orderData!!.waypoints ?: continue
                            // Position decides the rows: 0 is S1, 1 is S2, 2 and above the B rows.
                            // The newest reached step's own line is hidden, and reaching a later
                            // step turns the previous step's line back on. Example: [DELIVERED,
                            // PENDING] shows the S1 delivered row with its line hidden.
                            var index = 0
                            for (waypoint in waypoints) {
                                if (index == 0) {
                                    if (waypoint.waypointStatus != null && waypoint.waypointStatus == WaypointStatus.DELIVERED.value) {
                                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_five_track).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<DottedLine>(R.id.order_pickup_vertical_line_track).visibility = View.VISIBLE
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
                                    // Indexes 0 and 1 of the list are read directly here; this
                                    // branch runs from index 2 upward, so both exist.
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
            // A known driver position and a ready map trigger a full in-transit redraw, which also
            // clears and re-adds the pins.
            currentLocation?.let {
                if(currentLocation?.latitude != null) {
                    if(mapplsMap!=null) {
                        distanceTravelled = 0.0
                        updateLocationAndRoute(currentLocation!!)
                    }
                }
            }
        } else if (orderStatus == OrderStatus.DELIVERED.value) {
            // Delivered: full route through every stop, and the Firebase listener is stopped.
            showAtoBRouteOnMap()
            requireView().findViewById<TextView>(R.id.track_textview_eta).text = "Order delivered"
            requireView().findViewById<LinearLayout>(R.id.track_header_address_container).visibility =
                View.GONE
            stopDriverLocationFirebaseListener()
            // The rate button appears only when no customer feedback is available; available must
            // be non-null for the !! to pass.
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
                                            // Unlike the in-transit branch, the B point line is
                                            // shown here.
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
                    // The delivered row and timestamp come from the delivered timeline entry, and
                    // the ETA text blinks again.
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
            // Undelivered mirrors delivered, ending with the undelivered row and no rate button.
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
            // Cancelled: the cancelled row, no driver info or marker, and a line from pickup to
            // delivery through stops still PENDING.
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
                    // The cancellation time comes from the cancelled timeline entry.
                    if (data?.orderStatus == "cancelled") {
                        requireView().findViewById<TableRow>(R.id.order_item_tablerow_nine_track).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_cancelled_delivered_track_MMI).text =
                            "${data.dateAndTime}"
                    }
                }
            }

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
            // Any other status: driver info shows only when the rider has a non-blank name, and
            // the header and rate button hide.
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
        // Runs for every status and needs both addresses; it also puts the pins back after a map
        // clear.
        markPickupDelivery()
    }

    /**
     * Any earlier thread is stopped first so only one polls. The new thread checks once a second
     * and exits on interrupt; once the wait is exceeded it sets the busy-hour text on the UI
     * thread if the fragment is still added.
     */
    private fun startBusyHourWaitThread() {
        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::startBusyHourWaitThread")
        stopPreferredTimeDelayTimer()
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
            // An interrupted thread skips the text change, so stopping it from onDestroyView
            // leaves the view alone.
            if (!Thread.currentThread().isInterrupted) {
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

    /**
     * orderFromLngLat is built from toAddress and orderToLngLat from fromAddress, so the route
     * drawn below runs from fromAddress to toAddress, with 0.0 for missing coordinates.
     */
    private fun setUIForNewOrder() {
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


        // Without a rider the text is the busy-hour message if the wait is already exceeded, or
        // the waiting message plus a thread that switches it later.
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
        // The text blinks in both cases; the previous animator is cancelled first.
        blinkingAnimator?.cancel()
        addBlinkEffectForText(requireView().findViewById(R.id.track_textview_eta))
        // Straight-line route with pending stops only.
        drawRouteOnMap(orderToLngLat, orderFromLngLat, R.color.colorPrimary, false, true)
    }

    // An order still waiting for a rider more than 5 minutes after creation counts as busy hour
    private fun timeExceedsWaitTime(): Boolean {
        // Example: created 7 min 30 s ago gives 450000 ms, 7 whole minutes, so true; 5 min 59 s
        // gives 5, so false. A failed parse returns 0, which makes the difference huge and the
        // result true at once.
        val createdOnLong = convertTimestampToMilliseconds(orderData?.createdOn!!)
        val difference = System.currentTimeMillis() - createdOnLong
        val remainingWaitTime = difference / 60000
        Log.i(
            "TrackOrderFragmentMMI",
            "Created on = ${orderData?.createdOn}, Difference = $difference, Difference in minutes = $remainingWaitTime"
        )
        return remainingWaitTime > 5
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss in the zone from CommonUtils().getTimeZone(); text after the
     * seconds is not read. Any failure, including a null parse result, returns 0.
     */
    private fun convertTimestampToMilliseconds(timeStamp: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        return try {
            sdf.parse(timeStamp)!!.time
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }

    /**
     * Cycles the text colour between the blink colour and white over 2 seconds, reversing forever.
     * ArgbEvaluator is needed because ofInt alone would interpolate the packed colour ints as
     * plain numbers. The animator is stored so callers can cancel it.
     */
    internal fun addBlinkEffectForText(view: TextView) {
        blinkingAnimator = ObjectAnimator.ofInt(
            view, "textColor",
            ContextCompat.getColor(view.context, R.color.track_order_blink_effect),
            Color.WHITE,
            ContextCompat.getColor(view.context, R.color.track_order_blink_effect)
        )
        blinkingAnimator?.duration = 2000
        blinkingAnimator?.setEvaluator(ArgbEvaluator())
        blinkingAnimator?.repeatMode = ValueAnimator.REVERSE
        blinkingAnimator?.repeatCount = ValueAnimator.INFINITE
        blinkingAnimator?.start()
    }

    /**
     * Acts only for this order; a non-numeric orderid extra makes toInt throw. Resets the route
     * and timer state, hides the refresh button while visible, and reloads the details.
     */
    private fun updateOrdersList(orderIdUpdated: String) {
        if (orderId == orderIdUpdated.toInt()) {
            isFirstTimeLoading = true
            directionAPICount = 0
            if (isVisible) {
                if (requireView().findViewById<Button>(R.id.refresh_button) != null) {
                    requireView().findViewById<Button>(R.id.refresh_button).visibility = View.GONE
                }
            }
            viewModel.getOrderDetails(orderId)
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
        // Uses the caller's builder when given, so DrawRouteLambda's waypoints stay in, and
        // otherwise builds a plain origin-to-destination request. This sends a request of its own,
        // separate from DrawRouteLambda's.
        val request = directionBuilder
            ?: MapplsDirections.builder()
                .origin(fromLngLat)
                .destination(toLngLat)
                .steps(true)  //directionaAPI call for draw route path...
                .resource("route_adv")
                .overview("full")
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            val client = MapplsDirectionManager.newInstance(request.build())
            client.call(object : OnResponseCallback<DirectionsResponse?> {
                override fun onSuccess(directionsResponse: DirectionsResponse?) {
                    Log.i("callRouteETA", "directionsResponse $directionsResponse")
                    // Only the first route is drawn; errors are ignored.
                    if (directionsResponse != null && directionsResponse.routes().size > 0) {
                        val selected_route = directionsResponse.routes()
                            .get(0)        //display first / default route here...
                        if (selected_route?.geometry() != null) {
                            val stringGeometry: String = selected_route.geometry()!!
                            // Precision 6 matches DrawRouteLambda's decoding; each Point is turned
                            // into a map LatLng.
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
                            // A single point centres the camera at zoom 12; more points fit the
                            // camera to their bounds with 100 pixels of padding; an empty list
                            // leaves the camera where it is.
                            if (decodedLatLngList.size > 0) {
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
        // Runs in getStyle's callback, after the style has loaded. The colour becomes #rrggbb
        // without alpha: 0x80123456 becomes #123456 and parses as opaque. Only the line for this
        // leg is replaced, chosen by isPickNeeded.
        if (mapplsMap != null) {
            mapplsMap!!.getStyle { style ->
                val lineColorRGB = "#%06x".format(
                    ContextCompat.getColor(requireActivity(), lineColor) and 0xFFFFFF
                )
                val polylineOptions: PolylineOptions = PolylineOptions()
                    .addAll(listOfLatLng)
                    .color(Color.parseColor(lineColorRGB))
                    .width(4f)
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
}
