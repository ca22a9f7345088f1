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
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.utils.PrefsHelper
import kotlin.jvm.JvmStatic

/**
 * Shows one order's live tracking on a Mappls map. The order id and back-navigation flags come
 * from the arguments set by newInstance. Rider positions arrive from Firebase at
 * partners/<riderId>.
 */
class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {
    private var binding: FragmentTrackOrderMmiBinding? = null
    private var mapplsMap: MapplsMap? = null
    private var orderId: Int = 0
    private var riderId: Int = 0
    private var index: Int = 0
    private var directionAPICount: Int = 0
    private var mCountDownTimer: CountDownTimer? = null
    private var distanceTravelled: Double = 0.0
    private var distance: Double = 0.0
    private var duration: Long = 0
    private lateinit var travelledPoints: List<Point>
    private val viewModel: OrdersViewModel by viewModels()
    private val sharedViewModel: HomeActivityViewModel by activityViewModels()
    var selectedResponseId: Int = 0
    var selectedChoiceType: String = ""
    var isBackToDelivery: Boolean = false
    var isBackToHome: Boolean = false
    private var orderStatus: Int = 0
    private var orderData: OrderData? = null
    private var polyLineRoute: Polyline? = null
    private var polyLinePickupRoute: Polyline? = null
    private var pickupLocationMarker: Marker? = null
    private var deliveryLocationMarker: Marker? = null
    private var driverLocationMarker: Marker? = null
    private var thread: Thread? = null
    private var isZooming: Boolean = false
    private var currentCallNumber: String = ""
    private var blinkingAnimator: ObjectAnimator? = null
    private var isFirstTimeLoading: Boolean = true
    private var previousZoomLevel: Float = -1F
    private var valueEventListener: ValueEventListener? = null
    private var currentLocation: Location? = null
    private val database: FirebaseDatabase = Firebase.database
    private var databaseReference: DatabaseReference? = null
    var feedbackReason = ""
    private var isAppInForeground: Boolean = false
    private var firstLocation = android.location.Location("")
    private var secondLocation = android.location.Location("")

    private lateinit var feedbackChoices: ArrayList<FeedbackChoices>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones written in newInstance. A missing argument reads as 0
            // or false.
            orderId = it.getInt("order_id")
            isBackToHome = it.getBoolean(IS_BACK_TO_HOME)
            isBackToDelivery = it.getBoolean(IS_BACK_TO_DELIVERY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrackOrderMmiBinding.inflate(inflater, container, false)
        // Status-change broadcasts are registered with the view, so an order update sent while the
        // view exists reaches updateOrdersList.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            orderStatusChangedBroadCaseReceiver,
            IntentFilter("order_changed")
        )
        return binding!!.root
    }

    private val orderStatusChangedBroadCaseReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only broadcasts that carry an "orderid" string extra are acted on. Others are
                // ignored.
                intent.getStringExtra("orderid")?.let { orderIdUpdated -> updateOrdersList(orderIdUpdated) }
            }
        }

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs onCreate before getMapAsync. The other lifecycle overrides forward each
        // event to it in step.
        binding?.mapView?.onCreate(savedInstanceState)
        binding?.mapView?.getMapAsync(this)
        viewModel.getOrderDetails(orderId)
        setFeedbackChoices()
        setListeners()
        setupObservers()
    }
    
    private fun setFeedbackChoices() {
        val feedbackChoicesList: ArrayList<FeedbackChoices> =
            PrefsHelper().getInstance().getFeedbackChoices()
        // A non-empty cached list is used as is. It was saved with its placeholder already at
        // index 0, so it is not inserted again. Only an empty cache triggers a network fetch.
        if (feedbackChoicesList.size != 0) {
            feedbackChoices = feedbackChoicesList
        } else {
            viewModel.getCustomerFeedbackChoicesList()
        }
    }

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
            feedbackChoices = list
            // The id -1 entry at position 0 is the spinner prompt. It is saved to prefs together
            // with the real choices.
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

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
        isAppInForeground = true
        // A fix from the rider listener exists only once a snapshot arrived. The route also needs
        // the map to be ready. Together these redraw whatever moved while paused.
        if (currentLocation?.latitude != null && mapplsMap != null) {
            // The travelled distance restarts from zero because the route is rebuilt from the
            // current fix.
            distanceTravelled = 0.0
            updateLocationAndRoute(currentLocation!!)
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
        // Timers stop on pause so they don't tick against a hidden view.
        mCountDownTimer?.cancel()
        stopPreferredTimeDelayTimer()
        isAppInForeground = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.mapView?.onDestroy()
        stopDriverLocationFirebaseListener()
        mCountDownTimer?.cancel()
        stopPreferredTimeDelayTimer()
        // Cleared last, after the map and listeners that read the binding are shut down.
        binding = null
    }

    private fun addFirebaseListnerForLocationsDb() {
        if (orderData?.rider != null) {
            // Orders with fulfilledBy == 1 get no live rider tracking.
            if (orderData?.fulfilledBy != 1) {
                if (orderData?.rider?.id != null) {
                    riderId = orderData?.rider?.id!!

                    // Detach any earlier listener first, so reloading order details never leaves
                    // two listeners feeding the map.
                    stopDriverLocationFirebaseListener()

                    valueEventListener = object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            // Latest location of the rider, shown while the order is still in progress
                            val riderToBeAdded = object : GenericTypeIndicator<Location>() {}
                            val locationOfRider = dataSnapshot.getValue(riderToBeAdded)
                            // Kept even when not drawn, so onResume can redraw from the latest
                            // position.
                            currentLocation = locationOfRider
                            // Updates that arrive while hidden or paused are not drawn. The stored
                            // fix covers them.
                            if (isVisible && isAppInForeground) {
                                if (locationOfRider?.latitude != null) {
                                    // Delivered and undelivered orders are final, so the rider is
                                    // no longer shown moving.
                                    if (orderStatus != OrderStatus.DELIVERED.value && orderStatus != OrderStatus.UNDELIVERED.value) {
                                        // The first fix draws the full route. Later fixes only
                                        // move the driver marker. The flag flips only after the
                                        // first draw.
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
                    databaseReference =
                        database.getReference("partners").child(riderId.toString())
                    // Firebase calls onDataChange once with the current value, then again on each
                    // change.
                    valueEventListener?.let { databaseReference?.addValueEventListener(it) }
                }
            }
        }
    }

    private fun stopDriverLocationFirebaseListener() {
        valueEventListener?.let {
            databaseReference?.removeEventListener(
                it
            )
        }
    }

    companion object {
        private const val IS_BACK_TO_DELIVERY = "back_to_delivery"
        private const val IS_BACK_TO_HOME = "back_to_home"
        private const val TAG = "TrackOrderFragmentMMI"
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
