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

/**
 * Tracks an order on a Mappls map and follows the driver's location
 * published in the Firebase "partners" database.
 */
class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    companion object {
        private const val TAG = "TrackOrderFragmentMMI"
        private const val IS_BACK_TO_HOME = "back_to_home"
        private const val IS_BACK_TO_DELIVERY = "back_to_delivery"

        @JvmStatic
        fun newInstance(
            orderId: Int,
            isBackToDelivery: Boolean,
            isBackToHome: Boolean
        ) = TrackOrderFragmentMMI().apply {
            // These keys must match the ones read back in onCreate.
            arguments = Bundle().apply {
                putInt("order_id", orderId)
                putBoolean(IS_BACK_TO_DELIVERY, isBackToDelivery)
                putBoolean(IS_BACK_TO_HOME, isBackToHome)
            }
        }
    }

    private var orderId = 0
    private var orderStatus = 0
    private lateinit var binding: FragmentTrackOrderMmiBinding

    private var mapplsMap: MapplsMap? = null

    private var pickupLocationMarker: Marker? = null
    private var deliveryLocationMarker: Marker? = null
    private var driverLocationMarker: Marker? = null

    private val viewModel: OrdersViewModel by viewModels()
    private val sharedViewModel: HomeActivityViewModel by activityViewModels()


    private var currentLocation: Location? = null
    var orderData: OrderData? = null

    private val database: FirebaseDatabase = Firebase.database
    private var databaseReference: DatabaseReference? = null
    private var valueEventListener: ValueEventListener? = null
    private var riderId = 0

    private var polyLineRoute: Polyline? = null
    private var polyLinePickupRoute: Polyline? = null

    var isBackToHome = false
    var isBackToDelivery = false

    var feedbackReason = ""
    var selectedResponseId = 0
    var selectedChoiceType = ""

    private var blinkingAnimator: ObjectAnimator? = null
    private lateinit var mCountDownTimer: CountDownTimer
    private var thread: Thread? = null
    private var index = 0
    private var isZooming = false
    private var currentCallNumber = ""

    private var previousZoomLevel: Float = -1f
    private var directionAPICount = 0
    private var isAppInForeground = false

    private var distanceTravelled = 0.0
    private var firstLocation = android.location.Location("")
    private var secondLocation = android.location.Location("")

    var duration: Long = 0
    var distance: Double = 0.0
    var travelledPoints: List<Point>? = null

    private val orderStatusChangedBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without an "orderid" string extra are ignored.
            intent.getStringExtra("orderid")?.let {
                updateOrdersList(it)
            }
        }
    }

    private fun addFirebaseListnerForLocationsDb() {
        if (orderData?.rider != null) {
            riderId = orderData?.rider?.id!!
            // Detaches any listener from an earlier call so that repeated calls never stack
            // listeners on the same path.
            stopDriverLocationFirebaseListener()

            valueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val location = dataSnapshot.getValue<Location>()
                    currentLocation = location
                    // The snapshot is cached in currentLocation even when the map is skipped, so
                    // onResume can redraw from it. Drawing happens only while the fragment is
                    // visible and in the foreground, the location has a latitude, and the order is
                    // neither delivered nor undelivered.
                    if (isVisible && isAppInForeground && location?.latitude != null && orderStatus != OrderStatus.DELIVERED.value && orderStatus != OrderStatus.UNDELIVERED.value) {
                        // The first accepted snapshot draws the full location and route, and later
                        // snapshots only move the driver. The flag is cleared only after a
                        // snapshot passes the guard above.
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
            // Listens at partners/<riderId>, where the rider id comes from the loaded order.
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


    override fun onDestroyView() {
        super.onDestroyView()

        binding.mapView.onDestroy()
        stopDriverLocationFirebaseListener()
        // The timer is lateinit and may never have been created, so the check avoids an
        // UninitializedPropertyAccessException.
        if (::mCountDownTimer.isInitialized) {
            mCountDownTimer.cancel()
        }
        stopPreferredTimeDelayTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getInt("order_id")
            isBackToHome = it.getBoolean(IS_BACK_TO_HOME)
            isBackToDelivery = it.getBoolean(IS_BACK_TO_DELIVERY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTrackOrderMmiBinding.inflate(inflater, container, false)

        // Listens for local "order_changed" broadcasts for as long as this receiver stays
        // registered.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(orderStatusChangedBroadCaseReceiver, IntentFilter("order_changed"))

        return binding.root
    }
    private lateinit var feedbackChoices: ArrayList<FeedbackChoices>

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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved when the view was never inflated, and reading an unset lateinit
        // binding would throw.
        if (::binding.isInitialized) {
            binding.mapView.onSaveInstanceState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view needs its own onCreate, with the saved state, before the map is requested
        // asynchronously.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)

        viewModel.getOrderDetails(orderId)

        setFeedbackChoices()
        setListeners()
        setupObservers()
    }


    private fun setFeedbackChoices() {
        PrefsHelper().getInstance().getFeedbackChoices().let {
            // An empty cached list triggers a network fetch. feedbackChoices then stays unset
            // until handleFeedbackChoicesResponse assigns it.
            if (it.size == 0) {
                viewModel.getCustomerFeedbackChoicesList()
            } else {
                feedbackChoices = it
            }
        }
    }

    private fun handleFeedbackChoicesResponse() {
        Log.i(TAG, "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::items = ${viewModel.customerFeedbackChoicesResponse.value}")

        val items = viewModel.customerFeedbackChoicesResponse.value?.data
        // A null or empty response leaves feedbackChoices and the cache untouched.
        if (!items.isNullOrEmpty()) {
            Log.i(TAG, "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::Valid list found")

            feedbackChoices = items
            // Placeholder entry shown first in the choice list
            feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))

            PrefsHelper().saveFeedbackChoices(feedbackChoices)
        } else {
            Log.e(TAG, "TrackOrderFragmentMMI::handleFeedbackChoicesResponse::list null or empty")
        }
    }


    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Driver-location updates are drawn only while this is true, and onPause sets it back to
        // false.
        isAppInForeground = true
        // Redraws from the last cached driver location only once the map is ready.
        // distanceTravelled restarts at zero for this redraw.
        if (currentLocation?.latitude != null && mapplsMap != null) {
            distanceTravelled = 0.0

            updateLocationAndRoute(currentLocation!!)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        if (::mCountDownTimer.isInitialized) {
            mCountDownTimer.cancel()
        }
        isAppInForeground = false
    }

    /**
     * Stays true until the first qualifying driver snapshot is drawn.
     */
    private var isFirstTimeLoading = true
}
