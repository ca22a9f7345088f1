/*
 * Home map screen where the user picks a pickup, optional intermediate stops and a delivery point
 * before moving on to order details. Each chosen address reaches handleAddressSelected through the
 * shared view model's selectedAddress LiveData and is sent for a region check. setAddressValidUI
 * then writes it into mapAddressSelectionList at mapAddressSelectionPosition, places a marker and,
 * through checkAndShowContinueButton, draws the route. That list keeps pickup first, delivery last
 * and stops between, and the position must be set before a selection arrives. The done button
 * saves the addresses to preferences and asks the view model to validate distance; a successful
 * response opens the order-capture screen.
 */
package com.bravenia.customer.ui.home.fragments.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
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
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.DMSLoginConfigData
import com.bravenia.customer.data.model.DataAddressSelection
import com.bravenia.customer.data.model.DataRegion
import com.bravenia.customer.data.model.LastOrderAddress
import com.bravenia.customer.data.model.RecentOrder
import com.bravenia.customer.data.model.ValidateDistanceRequest
import com.bravenia.customer.data.model.ValidateDistanceResponse
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.google.GoogleMapAddress
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.databinding.FragmentHomeBinding
import com.bravenia.customer.databinding.OutofServiceAreaBottomsheetLayoutBinding
import com.bravenia.customer.interfaces.AddressConfirmCallBack
import com.bravenia.customer.interfaces.AddressSelectionCallBack
import com.bravenia.customer.interfaces.MapAddressSelectionActions
import com.bravenia.customer.interfaces.PickupAndDropCloseConfirmationCallback
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.adapters.MapAddressSelectionListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.confirmlocation.ConfirmLocationActivity
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.address.AddressSelectionFragment
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.TrackOrderFragment
import com.bravenia.customer.ui.home.fragments.orders.TrackOrderFragmentMMI
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL
import java.util.Locale

/**
 * Argument keys. newInstance and onViewCreated use the same literal strings, so any change must be
 * made in all three places.
 */
const val ARGS_FROM_ADDRESS = "from_address"
const val ARGS_TO_ADDRESS = "to_address"
const val ARGS_WAYPOINTS_ADDRESS = "way_points_address"
/**
 * Autocomplete request codes matched in onActivityResult, next to the literal 100 used for
 * ConfirmLocationActivity; all three must stay distinct.
 */
const val AUTOCOMPLETE_REQUEST_CODE = 1202
const val AUTOCOMPLETE_DELIVERY_REQUEST_CODE = 1203
const val ARGS_REPEAT_ORDER = "is_repeat_order"

class HomeMapFragment : BaseFragment(),
    OnMapReadyCallback,
    AddressSelectionCallBack,
    MapAddressSelectionActions,
    PickupAndDropCloseConfirmationCallback,
    AddressConfirmCallBack,
    ResetAddressCallback{

    /**
     * Internal so DrawRouteOnMapCoroutine can update the distance label and the continue button.
     * Set in onCreateView, and most reads go through ?.
     */
    internal var binding: FragmentHomeBinding? = null
    /**
     * Null until the first onMapReady; route and camera code reaches it through ?. or !!.
     */
    internal var googleMap: GoogleMap? = null
    /**
     * Latest position. It is fed by the last known location, by every location update and, once
     * choose-on-map is on, by the map centre on camera idle. Address selection falls back to it,
     * or to 0,0 when it is null.
     */
    private var currentLocation: Location? = null
    /**
     * Parcelled pickup and delivery from the arguments, used by processRepeatOrder. An
     * autocomplete result clears the matching one.
     */
    private var fromAddress: Address? = null
    private var toAddress: Address? = null
    private var fromLatLng: LatLng? = null
    private var toLatLng: LatLng? = null
    private var pickUpMarker: Marker? = null
    private var deliveryMarker: Marker? = null
    /**
     * The one route line currently drawn; each redraw removes it first so old routes don't pile
     * up.
     */
    internal var polyLineRoute: Polyline? = null
    /**
     * Route distance in kilometres. Both it and duration are saved to preferences and sent with
     * the distance request, and drawRouteOnMap writes duration as whole minutes.
     */
    internal var distance = 0.0
    internal var duration: String = ""
    /**
     * Loaded in onViewCreated before setupAdapter, which needs maxIntermediateStops.
     * alternativeRouteRequired also goes into the directions URL.
     */
    internal var dmsConfig: DMSLoginConfigData? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var locationCallback: LocationCallback? = null
    /**
     * Activity-scoped, so selections and API results set by other fragments of the same activity
     * reach this one.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private lateinit var addressSelectionDialogFragment: DialogFragment
    private lateinit var pickupDropExitDialogFragment: DialogFragment
    private lateinit var pickupDropConfirmFragment: DialogFragment
    /**
     * Counts onMapReady calls, which repeat with every location update. The first call clears the
     * map, and only the second starts the repeat-order and last-order steps.
     */
    private var mapReadyCount = 0
    private var hasSavedToAddress: Boolean = false
    private var hasSavedFromAddress: Boolean = false
    private var isExpandAddressList = false
    private var isRepeatOrder = false
    /**
     * Pickup region from the region check; validateAndSubmitAddressDetails saves it as region_id.
     */
    private var pickUpRegion = 0
    private var deliveryRegion: Int? = 0
    private var isLongDistanceOrder: Boolean = false
    private var isPickupLocation = true
    private var isValidDeliveryAddress: Boolean = false
    private var isValidPickupAddress: Boolean = false
    /**
     * Rebuilt by validateAndSubmitAddressDetails from the middle slots. wayPointAddresses instead
     * holds the stops passed in for a repeat order.
     */
    private var wayPointsList: ArrayList<Address> = ArrayList()
    private lateinit var mapAddressSelectionListAdapter: MapAddressSelectionListAdapter
    /**
     * Slots shown by the adapter: index 0 is pickup, the last index is delivery, and any index
     * between is a stop. Adapter callbacks replace this reference with the adapter's own list.
     */
    private var mapAddressSelectionList: ArrayList<DataAddressSelection> = ArrayList()
    /**
     * Slot the next validated address goes into; -1 means none. setAddressValidUI and
     * updateWaypoints do nothing unless it lies inside the list.
     */
    private var mapAddressSelectionPosition = -1
    /**
     * True when pickup and delivery are 100 m or less apart in a straight line. The done button
     * then stops, and the confirmation dialog's onConfirm sends the distance request instead.
     */
    private var isShotDistanceOrder = false
    private var isWayPointLocation: Boolean = false
    private var wayPointAddresses: ArrayList<Address> = ArrayList()
    /**
     * Read by DrawRouteOnMapCoroutine. drawRouteOnMap only ever sets it to true.
     */
    internal var hasWaypoints: Boolean = false
    var isBackToHome: Boolean = false
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var selectedAddress: Address
    /**
     * Once chooseOnMap sets it, every camera idle moves currentLocation to the map centre. Nothing
     * in this class sets it back to false.
     */
    private var isSetLocationOnMapEnabled = false;

    /**
     * Builds the view and starts location tracking. Each location, from the one-off last-known
     * lookup and from every update, calls getMapAsync and so triggers another onMapReady. Location
     * permission must already be granted, or the fused client throws SecurityException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        Log.e("MApFragment", "onCreateView")
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        val locationResult = fusedLocationClient.lastLocation
        // The last known location may be null. The map is still requested, and onMapReady then
        // skips the camera move.
        locationResult.addOnSuccessListener {
            Log.e("HomeMap", "addOnSuccessListener")
            currentLocation = it
            mapFragment!!.getMapAsync(this)
        }
        // keep receiving high accuracy location updates
        val locationRequest =
            LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        // Updates arrive on this thread's looper, the main thread here. The callback is kept in
        // locationCallback so onDestroyView can unregister it.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    Log.e("HomeMap", "onLocationResult")
                    for (location in locationResult.locations) {
                        currentLocation = location
                        mapFragment!!.getMapAsync(this@HomeMapFragment)
                    }
                }
            }.also { locationCallback = it },
            Looper.myLooper()
        )
        return binding!!.root
    }


    /**
     * The arguments bundle must exist and must hold way_points_address, since both are
     * dereferenced with !!. dmsConfig is loaded before setupAdapter reads its stop limit, and
     * observers are attached only after the adapter exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG,"HomeMapFragment::onViewCreated")
        isRepeatOrder = arguments!!.getBoolean("is_repeat_order")
        fromAddress = arguments?.getParcelable("from_address")
        toAddress = arguments?.getParcelable("to_address")
        wayPointAddresses = arguments?.getParcelableArrayList<Address>("way_points_address")!!
        Log.i(TAG,"HomeMapFragment::isRepeatOrder ${isRepeatOrder}")
        isLongDistanceOrder = false
        dmsConfig = CommonUtils().getDMSLoginConfigFromLocal()!!
        setupAdapter()
        setupListeners()
        setupObservers()
        binding?.cvTrackingInfo?.visibility = View.GONE

        // All four keys are fetched in one call whenever any of them is missing from preferences.
        if(!(PrefsHelper().isPrefExists("google_api") && PrefsHelper().isPrefExists("mmi_api") && PrefsHelper().isPrefExists("mmiclientid") && PrefsHelper().isPrefExists("mmiclientsecret")))
            viewModel.getAllApiKeys("android_customer","prod","google","mapmyindia","MMIClientId","MMIClientSecret")

        if (isVisible)
            viewModel.getRecentOrders_2()
        isPickupLocation = true

        // The get-started overlay keeps showing until a tap on it stores get_started_shown.
        if (!startedShown)
            showGetStarted()
    }

    /**
     * Closes any progress dialog so it does not outlive the visible screen.
     */
    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    /**
     * Stops updates so the callback no longer calls getMapAsync for a view that is gone; a new
     * view registers a fresh callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = null
    }

    /**
     * Only whether the preference exists counts, not its stored value.
     */
    private val startedShown: Boolean
        get() = PrefsHelper().isPrefExists("get_started_shown")

    /**
     * Public hook that asks the view model for recent orders again; the tracking card reacts
     * through the recentOrdersResponse observer.
     */
    fun getRecentOrders() {
        viewModel.getRecentOrders_2()
    }

    /**
     * Shows the tap-to-start overlay and hides address entry, the tracking card and the continue
     * button. homeArrowTap must be present in the binding.
     */
    private fun showGetStarted() {
        binding?.homeMapMarkerLayout?.visibility = View.VISIBLE
        binding?.AddressLayoutHome?.visibility = View.GONE
        binding?.cvTrackingInfo?.visibility = View.GONE
        binding?.continueBtnLayout?.visibility = View.GONE

        val glideRequest: RequestBuilder<Drawable> = Glide.with(this).load(R.drawable.up_arrow_anim)
        glideRequest.into(binding?.homeArrowTap!!)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG,"HomeMapFragment::onResume")
    }

    /**
     * A fresh order gets two empty slots, for pickup and delivery. A repeat order starts empty
     * because processRepeatOrder fills it later, and a list that survived view recreation is kept
     * as it is.
     */
    private fun setupAdapter() {
        mapAddressSelectionListAdapter = MapAddressSelectionListAdapter(this)
        viewManager = LinearLayoutManager(context)
        binding?.mapRecyclerviewAddressList?.apply {
            layoutManager = viewManager
            adapter = mapAddressSelectionListAdapter
        }
        if(isRepeatOrder==false && mapAddressSelectionList.size==0) {
            mapAddressSelectionList.add(
                DataAddressSelection(
                    Address(),
                    false,
                    null,
                    null
                )
            )
            mapAddressSelectionList.add(
                DataAddressSelection(
                    Address(),
                    false,
                    null,
                    null
                )
            )
        }
        // The stop limit from dmsConfig must be present, or !! throws.
        mapAddressSelectionListAdapter.updateList(mapAddressSelectionList, dmsConfig?.maxIntermediateStops!!)
    }

    private fun setupListeners() {
        // Dismissing the overlay records that it was shown, reveals address entry, and rechecks
        // the continue button and the tracking card.
        binding?.homeMapMarkerLayout?.setOnClickListener {
            PrefsHelper().savePref("get_started_shown",true)
            binding?.homeMapMarkerLayout?.visibility = View.GONE
            binding?.AddressLayoutHome?.visibility = View.VISIBLE
            checkAndShowContinueButton(false)
            handleRecentOrdersResponse()
        }
        binding?.backButton?.setOnClickListener {
            showPickupAndDropExitDialog()
        }
        // Offline, Done shows a toast instead of starting validation.
        binding?.mapButtonPinDone?.setOnClickListener {
            if(CommonUtils().isInternetConnected(requireContext()))
                handleDoneButtonClicked()
            else
                CommonUtils().showToastMessage(requireContext(),"Please Check internet connection")
        }
        binding?.btTrackOrder?.setOnClickListener {
            handleTrackOrderButtonClicked()
        }
        // The icon is chosen from the flag before it toggles, and the adapter expands or collapses
        // its rows in the same click.
        binding?.containerImageviewExpand?.setOnClickListener {
            if (isExpandAddressList && mapAddressSelectionList.size > 2)
                binding?.mapImageviewExpand?.setImageResource(R.drawable.ic_expand_less)
            else
                binding?.mapImageviewExpand?.setImageResource(R.drawable.ic_expand_more)
            isExpandAddressList = !isExpandAddressList
            mapAddressSelectionListAdapter.expandCollapseList()
        }
    }

    /**
     * Opens tracking for the newest recent order. It uses the MMI screen unless the stored track
     * map type is exactly "google".
     */
    private fun handleTrackOrderButtonClicked() {
        Log.i(TAG,"HomeMapFragment::handleTrackOrderButtonClicked")
        val hasOrders = viewModel.recentOrdersAvailable()
        if (hasOrders) {
            // Clearing the shared selection keeps a stale address from being replayed into
            // handleAddressSelected when this view observes again; the observer ignores null.
            viewModel.setSelectedAddress(null)
            Log.i(TAG,"HomeMapFragment::loadOrderTrackingFragment::Recent orders available")
            if (CommonUtils().getTrackScreenMapType() != "google")
                loadOrderTrackingFragmentMMI(viewModel.recentOrders[0])
            else
                loadOrderTrackingFragment(viewModel.recentOrders[0])
        } else {
            Log.e(TAG,"HomeMapFragment::loadOrderTrackingFragment::Recent orders not available")
            binding?.cvTrackingInfo?.visibility = View.GONE
        }
    }

    /**
     * Adds tracking over the home screen with a back-stack entry, unless a visible instance with
     * this tag already exists, so repeated taps don't stack copies.
     */
    private fun loadOrderTrackingFragment(recentOrder: RecentOrder) {
        val trackOrderFragment = "TrackOrderFragment"
        val trackOrderFragmentExists: TrackOrderFragment? =
            (requireActivity().supportFragmentManager.findFragmentByTag(trackOrderFragment) as TrackOrderFragment?)
        if (trackOrderFragmentExists == null || !trackOrderFragmentExists.isVisible) {
            val fragment = TrackOrderFragment.newInstance(recentOrder.id,true,false)
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, fragment, trackOrderFragment)
                .addToBackStack(trackOrderFragment)
                .commit()
        }
    }

    /**
     * Same flow as loadOrderTrackingFragment, for the MMI tracking screen under its own tag.
     */
    private fun loadOrderTrackingFragmentMMI(recentOrder: RecentOrder) {
        val trackOrderFragment = "TrackOrderFragmentMMI"
        val trackOrderFragmentExists: TrackOrderFragmentMMI? =
            (requireActivity().supportFragmentManager.findFragmentByTag(trackOrderFragment) as TrackOrderFragmentMMI?)
        if (trackOrderFragmentExists == null || !trackOrderFragmentExists.isVisible) {
            val fragment = TrackOrderFragmentMMI.newInstance(recentOrder.id, true, false)
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, fragment, trackOrderFragment)
                .addToBackStack(trackOrderFragment)
                .commit()
        }
    }

    /**
     * Draws the route through every slot with coordinates: the first slot is the origin, the last
     * is the destination, and non-null middle slots are waypoints in list order. Callers must
     * ensure both ends have coordinates, since they are dereferenced with !!.
     */
    private fun drawRouteOnMap() {
        val pickloc = mapAddressSelectionList[0].latLang
        val droploc = mapAddressSelectionList[mapAddressSelectionList.size -1].latLang
        val wayPointList = ArrayList<LatLng>()
        var counter = 0
        for (dataAddressSelection in mapAddressSelectionList) {
            val waypointLatLng = dataAddressSelection.latLang
            // counter++ compares the old value, and counter-1 is that same index, so only indices
            // strictly between first and last count. With four slots, indices 1 and 2 become
            // waypoints.
            if(counter++ != 0 && counter-1 !=  mapAddressSelectionList.size-1 ) {
                if (waypointLatLng != null)
                    wayPointList.add(waypointLatLng)
            }
        }
        if (wayPointList.size>0)
            hasWaypoints = true

        val polylineOptions = PolylineOptions()
        polylineOptions.color(ContextCompat.getColor(requireContext(),
            R.color.colorPrimary
        ))
        polylineOptions.width(10f)

        val url = getURL(pickloc!!,droploc!!,wayPointList)
        val builder = LatLngBounds.Builder()

        // fetch the route in the background and draw it on the map
        CommonUtils().doAsync {
            // The body is read on the IO dispatcher and map changes happen on Main. Only the first
            // route is used, even when alternatives were requested.
            try {
                val response = withContext(Dispatchers.IO) { URL(url).readText() }
                val routes = JSONObject(response).getJSONArray("routes")
                // An empty routes array leaves distance, duration and the previous line untouched.
                if (routes.length() > 0) {
                    val route = routes.getJSONObject(0)
                    val legs = route.getJSONArray("legs")
                    var totalMeters = 0.0
                    var totalSeconds = 0L
                    // Distance and time add up over all legs. Legs of 2500 m/600 s and 3100 m/650
                    // s give 5.6 km and 1250 s, which integer division turns into "20" minutes.
                    for (legIndex in 0 until legs.length()) {
                        val leg = legs.getJSONObject(legIndex)
                        totalMeters += leg.getJSONObject("distance").getDouble("value")
                        totalSeconds += leg.getJSONObject("duration").getLong("value")
                    }
                    // The overview polyline gives the drawn path, and pickup and drop are added to
                    // the bounds so both pins stay in view.
                    val points = decodePoly(route.getJSONObject("overview_polyline").getString("points"))
                    withContext(Dispatchers.Main) {
                        distance = totalMeters / 1000.0
                        duration = (totalSeconds / 60).toString()
                        polyLineRoute?.remove()
                        polylineOptions.addAll(points)
                        polyLineRoute = googleMap?.addPolyline(polylineOptions)
                        builder.include(pickloc)
                        builder.include(droploc)
                        for (point in points)
                            builder.include(point)
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as a network error or a body without a routes key, hides the
                // continue button.
                Log.e(TAG, "HomeMapFragment::drawRouteOnMap::" + e.message)
                withContext(Dispatchers.Main) {
                    binding?.continueBtnLayout?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the directions query: origin, destination, stops joined by '|', the alternatives flag
     * from dmsConfig and the key stored under google_api. Stops (1.0,2.0) and (3.0,4.0) give
     * waypoints=1.0,2.0|3.0,4.0, and without stops that part is left out.
     */
    private fun getURL(from: LatLng, to: LatLng, waypointsList : ArrayList<LatLng>): String {
        val alternatives = "alternatives=${dmsConfig!!.alternativeRouteRequired}"
        val origin = "origin=" + from.latitude + "," + from.longitude
        val destination = "destination=" + to.latitude + "," + to.longitude
        val key = "key=${PrefsHelper().getPref<String>("google_api")}"
        val str_waypoints: String
        if (waypointsList.size > 0) {
            var counter = 0
            var str_wp = "waypoints=";
            for (waypoint in waypointsList) {
                str_wp += "${waypoint.latitude},${waypoint.longitude}";
                // The post-increment compares the old counter, so no separator follows the last
                // stop.
                str_wp += if (counter++!=waypointsList.size-1) "|" else ""
            }
            str_waypoints = "$origin&$destination&$str_wp&$alternatives&sensor=false&$key&channel=101"
        } else str_waypoints = "$origin&$destination&$alternatives&sensor=false&$key&channel=101"
        // The same host setting the API clients follow (bravenia.api_host) applies to this request.
        return (System.getProperty("bravenia.api_host") ?: "https://maps.googleapis.com") + "/maps/api/directions/json?$str_waypoints"
    }

    /**
     * Decodes the encoded polyline format. Each character minus 63 is a 5-bit chunk, chunks are
     * joined low bits first while the 0x20 continuation bit is set, the lowest result bit holds
     * the sign, and each value is a delta in units of 1e-5 degrees. "AA" gives one point (0.00001,
     * 0.00001), and "?@" gives (0.0, -0.00001). A string that ends in the middle of a value throws
     * StringIndexOutOfBoundsException.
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
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // Zigzag sign: an odd result is negative, so 3 becomes -2 and 4 becomes 2.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // Latitude and longitude accumulate, so each point is the running sum of deltas scaled
            // by 1e-5.
            val p = LatLng(lat.toDouble() / 1E5, lng.toDouble() / 1E5)
            poly.add(p)
        }

        return poly
    }

    /**
     * The && is evaluated left to right, so validateAndSubmitAddressDetails has already set
     * isShotDistanceOrder and saved the addresses to preferences before the flag is tested. The
     * request is then built from those preferences. Short-distance orders stop here and go on
     * through onConfirm.
     */
    private fun handleDoneButtonClicked() {
        Log.i(TAG,"HomeMapFragment::handleDoneButtonClicked::Pickup Region = $pickUpRegion, Delivery Region = $deliveryRegion")
        //check if pickup and delivery address is valid
        if (validateAndSubmitAddressDetails() && !isShotDistanceOrder) {
            val fromAddress = Gson().fromJson(
                PrefsHelper().getPref<String>("from_address"),
                Address::class.java
            )
            val toAddress = Gson().fromJson(
                PrefsHelper().getPref<String>("to_address"),
                Address::class.java
            )
            var waypoints : ArrayList<Address> = ArrayList()
            val arrayListType = object : TypeToken<ArrayList<Address>>(){}.type
            // A missing or empty waypoint preference leaves an empty list; the anonymous TypeToken
            // keeps the element type for Gson.
            if(PrefsHelper().isPrefExists("waypoints_address_list") && PrefsHelper().getPref<String>("waypoints_address_list").length>0)
                waypoints = Gson().fromJson(
                    PrefsHelper().getPref<String>("waypoints_address_list"),
                    arrayListType
                )
            // The long-distance flag defaults to false when the preference is absent, and the
            // time-zone string is sent as written.
            viewModel.validateDistance(ValidateDistanceRequest(fromAddress,toAddress,waypoints,distance,PrefsHelper().getPref("is_long_distance_order", false),"Asia/Kolkata"))
        }
    }

    /**
     * Resets validateDistanceResponse to a failed value before opening the capture screen.
     * LiveData replays its last value to an observer that comes back, so without this reset the
     * screen would open again.
     */
    private fun loadOrderDetailsCaptureScreen() {
        viewModel.validateDistanceResponse.postValue(ValidateDistanceResponse(null,false, null, false, 0, null))
        val orderDetailsFragmentExists = activity?.supportFragmentManager?.findFragmentByTag("OrderDetailCaptureFragment") as OrderDetailCaptureFragment?
        if (orderDetailsFragmentExists == null || !orderDetailsFragmentExists.isVisible) {
            // Opened only when no visible instance exists; it is added over this fragment with a
            // back-stack entry.
            val fragment = OrderDetailCaptureFragment.newInstance(false, false, this)
            activity?.supportFragmentManager?.beginTransaction()?.add(R.id.content_frame, fragment,"OrderDetailCaptureFragment")?.addToBackStack("OrderDetailsFragment")?.commit()
        }
    }
    /**
     * Every observer follows the view lifecycle. The try covers registration only; exceptions
     * thrown later inside an observer are not caught by it.
     */
    private fun setupObservers() {
        try {
            viewModel.selectedAddress.observe(viewLifecycleOwner, { it ->
                it?.let { address ->
                    handleAddressSelected(address)
                }
            })

            viewModel.validateRegionAPIStatus.observe(viewLifecycleOwner) {
                processRegionApiStatus(it)
            }

            // Region results are acted on only at RESUMED, so a value replayed while the view is
            // merely started, such as on return from another screen, is ignored. Distance statuses
            // below follow the same rule.
            viewModel.validateRegionResponse.observe(viewLifecycleOwner) { regionResponse ->
                if (viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    handleRegionResponse(regionResponse)
                }
            }

            // Recent orders update the tracking card only after the get-started overlay is
            // dismissed; the overlay tap calls the same handler.
            viewModel.recentOrdersResponse.observe(viewLifecycleOwner) {
                if (startedShown)
                handleRecentOrdersResponse()
            }

            viewModel.apiKeyCallStatus.observe(viewLifecycleOwner) {
                processStatus(it)
            }

            // Only a successful response with a non-empty key overwrites the stored google_api
            // key.
            viewModel.apiKeyLiveData.observe(viewLifecycleOwner) {
               var key = it?.data?.key
                if (it != null && it.isSuccess && !key.isNullOrEmpty()){
                    PrefsHelper().savePref("google_api",key)
                }
            }

            viewModel.allApiKeyCallStatus.observe(viewLifecycleOwner){
                processStatus(it)
            }

            // The last order's pickup is stored, then offered as the pickup through
            // updateLastOrderAddress. data must be present whenever isSuccess is true.
            viewModel.customerLastOrderLiveData.observe(viewLifecycleOwner){
                if (it.isSuccess == true) {
                    Log.i(TAG, "customerLastOrder: ${it.data!!}")

                    PrefsHelper().savePref("lastOrderFromAddress",Gson().toJson(it.data!!.fromAddress))
                    updateLastOrderAddress()
                }
            }

            viewModel.validateDistanceAPIStatus.observe(
                viewLifecycleOwner,
                Observer {
                    if (viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                        processDistanceApiStatus(it)
                    }
                }
            )

            // A successful distance check opens the capture screen, which resets this value first
            // so it fires once.
            viewModel.validateDistanceResponse.observe(viewLifecycleOwner) { response ->
                if (response.isSuccess == true) {
                    loadOrderDetailsCaptureScreen()
                }
            }
        }
        catch (e: Exception) {
        }
    }

    /**
     * Shows the tracking card with a tappable order id when recent orders exist; otherwise hides
     * it.
     */
    private fun handleRecentOrdersResponse() {
        Log.i(TAG,"HomeMapFragment::handleRecentOrdersResponse")
        val hasOrders = viewModel.recentOrdersAvailable()
        if (!hasOrders) {
            binding?.cvTrackingInfo?.visibility = View.GONE
        } else {
            val spannableString = getSpannableTextViewForOrderId()
            // LinkMovementMethod routes taps to the ClickableSpan; without it the id shows styled
            // but does nothing.
            binding?.orderId?.movementMethod = LinkMovementMethod.getInstance()
            binding?.orderId?.text = spannableString
            binding?.cvTrackingInfo?.visibility = View.VISIBLE
        }
    }

    /**
     * Bold, colour and click spans cover the order key, found with indexOf in "Order id: <key>".
     * Key AB12 gives the range 10 to 14. A tap opens details for the newest order when online and
     * shows a toast otherwise.
     */
    private fun getSpannableTextViewForOrderId(): SpannableString {
        //For order id
        val orderIdLabel = "Order id: "
        val orderId = viewModel.recentOrders[0].orderKey.toString()
        val str = orderIdLabel + orderId
        val i = str.indexOf(orderId)
        val j = i + orderId.length
        val spannableString = SpannableString(str)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            i,
            j,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.tint_yellow)),
            i,
            j,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (CommonUtils().isInternetConnected(requireContext())) {
                    Log.i(TAG, "clickedOnOrderNumber ")
                    loadOrderDetails(viewModel.recentOrders[0].id)
                } else {
                    CommonUtils().showToastMessage(
                        requireContext(),
                        getString(R.string.no_network_msg)
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        spannableString.setSpan(
            clickableSpan,
            i,
            j,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Replaces the home screen with order details and records HomeMapFragment on the back stack.
     * The context must be a HomeMapActivity, or the cast throws.
     */
    private fun loadOrderDetails(orderID: Int) {
        viewModel.setSelectedAddress(null)
        val orderDetailsFragmentExists = (context as HomeMapActivity).supportFragmentManager
            .findFragmentByTag("OrderDetailsFragment") as OrderDetailsFragment?
        if (orderDetailsFragmentExists == null || !orderDetailsFragmentExists.isVisible) {
            val fragment = OrderDetailsFragment.newInstance(orderID)
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment,"OrderDetailsFragment")
                .addToBackStack("HomeMapFragment")
                .commit()
        }
    }

    /**
     * Valid means isSuccess is true and there is either a regionId or a true longDistanceOrder. A
     * null response or isSuccess throws. When isSuccess is true with no regionId and a null
     * longDistanceOrder, the !! throws as well. Invalid responses show the server message in a
     * bottom sheet.
     */
    private fun handleRegionResponse(regionResponse: ValidateRegionResponse?) {
        Log.i(TAG,"HomeMapFragment::handleRegionResponse")
        val isSuccess = regionResponse?.isSuccess!!
        val regionData = regionResponse!!.data
        val isValidResponse = isSuccess && ((regionData?.regionId != null && regionData?.regionId.toString().length > 0) || regionData?.longDistanceOrder!!)
        if (isValidResponse) {
            Log.i(TAG,"HomeMapFragment::handleRegionResponse::Valid response")
            processRegionResponse(regionResponse)
        } else {
            Log.i(TAG,"HomeMapFragment::handleRegionResponse::Invalid response")
            showOutOfServiceTimeError(false, regionResponse?.message.toString())
        }
    }

    /**
     * For a pickup the response must carry a regionId, which becomes pickUpRegion. The slot is
     * then filled, and only pickups store the region's dimensions.
     */
    private fun processRegionResponse(regionResponse: ValidateRegionResponse?) {
        Log.i(TAG,"HomeMapFragment::processRegionResponse")
        val regionData = regionResponse?.data
        Log.i(TAG,"HomeMapFragment::processRegionResponse::Service time valid")
        if (isPickupLocation) {
            pickUpRegion = regionData?.regionId?.toInt()!!
        }

        setAddressValidUI()
        if (isPickupLocation)
            saveDimension(regionData)
    }

    /**
     * Marker icons need a bitmap, so the vector is drawn onto an ARGB bitmap at its intrinsic
     * size. Returns null when the drawable can't be loaded.
     */
    private fun bitmapDescriptorFromVector(
        context: Context,
        vectorResId: Int
    ): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)

        return if (vectorDrawable != null){
            vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } else
          null
    }

    /**
     * Fills the slot at mapAddressSelectionPosition from selectedAddress, whose coordinates must
     * be non-null. It marks the slot valid and swaps its marker: a pickup pin at 0, a delivery pin
     * at the last index, a stop pin between. Then it refreshes the adapter and animates the camera
     * there. While visible it rechecks the continue button, which draws the route once both ends
     * have coordinates.
     */
    private fun setAddressValidUI() {
        if(mapAddressSelectionList.size>0 && mapAddressSelectionPosition !=-1
            && mapAddressSelectionPosition<=mapAddressSelectionList.size-1 && ::mapAddressSelectionListAdapter.isInitialized) {
            val latLang = LatLng(selectedAddress.latitude!!, selectedAddress.longitude!!)
            mapAddressSelectionList[mapAddressSelectionPosition].address = selectedAddress
            mapAddressSelectionList[mapAddressSelectionPosition].is_validAddress = true
            mapAddressSelectionList[mapAddressSelectionPosition].latLang = latLang

            // The old marker is removed first so a re-selected slot keeps a single pin. A null
            // googleMap leaves the slot without a marker.
            mapAddressSelectionList[mapAddressSelectionPosition].marker?.remove()
            var tempMarker:Marker? = null
            googleMap?.apply {
                tempMarker = if(mapAddressSelectionPosition==0){
                    //pickup is selected
                    addMarker(
                        MarkerOptions()
                            .position(latLang)
                            .title("Pickup")
                            .icon(bitmapDescriptorFromVector(requireActivity(),R.drawable.pickup_map_pin))
                            .anchor(0.6f, 0.5f)
                    )
                }else if(mapAddressSelectionPosition == mapAddressSelectionList.size-1) {
                    //delivery is selected
                    addMarker(
                        MarkerOptions()
                            .position(latLang)
                            .title("Delivery")
                            .icon(bitmapDescriptorFromVector(requireActivity(),R.drawable.delivery_map_pin))
                            .anchor(0.6f, 0.5f)
                    )
                } else {
                    // waypoint is selected
                    addMarker(
                        MarkerOptions()
                            .position(latLang)
                            .title("Waypoint")
                            .icon(bitmapDescriptorFromVector(requireActivity(),R.drawable.stop_marker_s))
                            .anchor(0.6f, 0.5f)
                    )
                }
            }
            mapAddressSelectionList[mapAddressSelectionPosition].marker = tempMarker
            mapAddressSelectionListAdapter.updateList(mapAddressSelectionList,dmsConfig?.maxIntermediateStops!!)
            moveCameraToLocation(latLang)

            if(isVisible)
          checkAndShowContinueButton(false)
        }
    }

    /**
     * After a stop is removed, gives every middle slot with coordinates a new stop marker and
     * removes its previous one. The first and last slots are left alone.
     */
    private fun updateWaypoints() {
        if(mapAddressSelectionList.size>0 && mapAddressSelectionPosition !=-1
            && mapAddressSelectionPosition<=mapAddressSelectionList.size-1 && ::mapAddressSelectionListAdapter.isInitialized) {
            var counter = 0
            for(mapAddressSelection in mapAddressSelectionList){
                var tempMarker:Marker? = null
                if(mapAddressSelection.latLang!=null && counter !=0 && counter!=mapAddressSelectionList.size-1) {
                    googleMap?.apply {
                       tempMarker = addMarker(
                           MarkerOptions()
                                .position(mapAddressSelection.latLang!!)
                                .title("Waypoint")
                                .icon(bitmapDescriptorFromVector(requireActivity(),R.drawable.stop_marker_s))
                                .anchor(0.6f, 0.5f)
                        )
                    }
                    mapAddressSelectionList[counter].marker?.remove()
                    mapAddressSelectionList[counter].marker = tempMarker
                }
                counter++
            }
        }
    }

    /**
     * Stores the dimensions as JSON when any of length, width or height is set; otherwise the
     * previously stored value stays.
     */
    private fun saveDimension(dataRegion: DataRegion?) {
        Log.i(TAG,"HomeMapFragment::saveDimension")
        val dimensions = dataRegion?.dimensions
        if (dimensions?.length != null || dimensions?.width != null || dimensions?.height != null)
            PrefsHelper().savePref("dimensions", Gson().toJson(dimensions))

    }

    /**
     * Bottom sheet showing the given message. isOutOfTime only switches the icon to a clock, and
     * both calls in this class pass false.
     */
    private fun showOutOfServiceTimeError(isOutOfTime: Boolean, message: String) {
        Log.i(TAG,"HomeMapFragment::showOutOfServiceTimeError")
        val binding = OutofServiceAreaBottomsheetLayoutBinding.inflate(this.layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(binding.root)
        binding.serviceTextviewUnavailableMessage.text = message
        val msg = getString(R.string.service_time_error_msg)

        if (isOutOfTime)
            binding.serviceImageviewIcon.setImageResource(R.drawable.ic_clock)
        binding.serviceButtonOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Maps the region request status onto the progress dialog and messages. NO_NETWORK shows a
     * snackbar without closing the dialog, ERROR needs a message or !! throws, and SESSION_EXPIRED
     * logs out.
     */
    private fun processRegionApiStatus(resource: ResourceStatus?) {
        Log.i(TAG,"HomeMapFragment::processRegionApiStatus::${resource?.status}")
        when (resource?.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.ERROR -> {
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    resource?.message!!, 10, 4
                )
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg), 10, 4
                )
            }
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(context,"Session expired",Toast.LENGTH_SHORT).show()
                logout()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg), 10, 4
                )
            }
            else -> {}
        }
    }

    /**
     * Counts slots from the start and stops at the first one that is invalid or lacks coordinates,
     * so the button shows only when every slot is complete and the overlay was dismissed. Pickup
     * set, empty stop, delivery set gives 1 of 3, so the button is hidden. When skip is false and
     * both ends have coordinates, the route is redrawn and empty stops are skipped. The expand
     * control appears only with more than two slots.
     */
    private fun checkAndShowContinueButton(skip: Boolean) {
        Log.i(TAG,"HomeMapFragment::checkAndShowContinueButton::isValidDeliveryAddress = $isValidDeliveryAddress, isValidPickupAddress = $isValidPickupAddress")
        var validAddress =0
        var coordinates = 0
        val listSize = mapAddressSelectionList.size
        if (listSize > 0) {
            for(mapAddressSelection in mapAddressSelectionList){
                if(mapAddressSelection.is_validAddress == true)
                    validAddress++
                else
                    break
                if(mapAddressSelection.latLang!=null)
                    coordinates++
                else
                    break
            }
            if (validAddress==mapAddressSelectionList.size && coordinates==mapAddressSelectionList.size) {
                    if (startedShown) {
                        if (binding?.continueBtnLayout != null)
                            binding?.continueBtnLayout!!.visibility = View.VISIBLE
                        else if (binding?.continueBtnLayout != null)
                            binding?.continueBtnLayout!!.visibility = View.INVISIBLE
                    }
            }
             else if (binding?.continueBtnLayout != null)
                 binding?.continueBtnLayout!!.visibility = View.GONE

            if(!skip && mapAddressSelectionList[0].latLang!=null && mapAddressSelectionList[listSize-1].latLang!=null)
                drawRouteOnMap()
        }
        if (mapAddressSelectionList.size > 2)
            binding?.containerImageviewExpand?.visibility = View.VISIBLE
        else
            binding?.containerImageviewExpand?.visibility = View.GONE
    }

    /**
     * Kept in a field so the selection flow can dismiss it once an address arrives or the confirm
     * screen opens.
     */
    private fun showAddressSelectionDialog(isPickupLocation: Boolean,isWayPoint: Boolean) {
        this.hideKeyboard(this)
        addressSelectionDialogFragment = AddressSelectionFragment.newInstance(this,currentLocation,isPickupLocation,isWayPoint)
        addressSelectionDialogFragment.show(parentFragmentManager, "AddressDialogFragment")
    }

    private fun showPickupAndDropExitDialog() {
        this.hideKeyboard(this)
        pickupDropExitDialogFragment = PickupAndDropExitFragment.newInstance(this)
        pickupDropExitDialogFragment.show(parentFragmentManager, "ExitDialogFragment")
    }

    /**
     * Receives the straight-line distance in metres from validateAndSubmitAddressDetails.
     */
    private fun showPickupAndDropConfirmationDialog(distance: Float) {
        this.hideKeyboard(this)
        pickupDropConfirmFragment = PickupConfirmationFragment.newInstance(this,distance)
        pickupDropConfirmFragment.show(parentFragmentManager, "ConfirmAddressDialogFragment")
    }

    private fun chooseOnMap() {
        this.hideKeyboard(this)
        isSetLocationOnMapEnabled = true
    }

    /**
     * Entry point for every chosen address, fed by the selectedAddress observer. selectedAddress
     * is set first because setAddressValidUI reads it after the region check. When multiple
     * deliveries are on, an address whose text and exact coordinates already sit in another slot
     * is refused, and the shared selection is cleared.
     */
    private fun handleAddressSelected(address: Address) {
        selectedAddress = address
        if(::addressSelectionDialogFragment.isInitialized && addressSelectionDialogFragment.isVisible)
            addressSelectionDialogFragment.dismiss()
        if(isMultipleDeliveryEnabled())
            if(mapAddressSelectionList.size>0){
                var index = 0
                for(addressForChecking in mapAddressSelectionList){
                    if(addressForChecking.address?.address==selectedAddress.address &&
                        addressForChecking.latLang?.latitude==selectedAddress.latitude &&
                        addressForChecking.latLang?.longitude==selectedAddress.longitude &&
                        mapAddressSelectionPosition!=index) {
                        showOutOfServiceTimeError(false,"This Location is already selected.")
                        viewModel.setSelectedAddress(null)
                        return
                    }
                    index++
                }
            }
        // Missing coordinates show a snackbar. A latitude or longitude of exactly 0.0 is dropped
        // with no message.
        if(address.latitude!=null && address.longitude!=null){
        if (selectedAddress.latitude != 0.0 && selectedAddress.longitude != 0.0) {
            // Pickups are always checked as not long-distance; other slots use the stored
            // long-distance flag, which defaults to false.
            if (isPickupLocation) {
                Log.e("Track", "pickup has focus  ")
                viewModel.validateAddressRegion(
                    selectedAddress.latitude,
                    selectedAddress.longitude,
                    false
                )
            } else {
                Log.e("HomeMapFragment", "delivery has focus  ")
                viewModel.validateAddressRegion(
                    selectedAddress.latitude,
                    selectedAddress.longitude,
                    PrefsHelper().getPref("is_long_distance_order", false)
                )
            }
        }
        }else{
            CommonUtils().displayCustomSnackBar(
                binding!!.snackbarCoordinatorContainer,
                "Unable to select this location", 10, 4
            )
        }
    }

    private fun invlidRegionsMessage(message: String) {
        val binding = OutofServiceAreaBottomsheetLayoutBinding.inflate(this.layoutInflater)
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(binding.root)
        binding.serviceTextviewUnavailableMessage.text = message

        binding.serviceButtonOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun setMarkerAtCurrentLocation() {
        binding?.ivMarkerIconHome?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.map_pin_white)
        )
    }

    /**
     * Runs once for each getMapAsync: for the last known location and for every location update.
     * Each run reapplies the style, recentres the camera at zoom 18 on currentLocation when it is
     * known, and replaces the camera idle listener.
     */
    override fun onMapReady(mMap: GoogleMap) {
        try {
            // A missing or unparsable style is only logged; the map keeps its default look.
            val success = mMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.style_json))
            if (!success) { Log.e("HomeMapFragment", "Style parsing failed.") }
        } catch (e: Resources.NotFoundException) { Log.e("HomeMapFragment",   "Can't find style. Error: ", e)
        }
        googleMap = mMap
        mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        // Runs only on the first delivery of the map, so markers and polylines drawn later are
        // kept.
        if (mapReadyCount == 0)
            mMap.clear()
        if (currentLocation != null) {
            val cameraPosition = CameraPosition.builder()
                .target(
                    LatLng(
                        currentLocation!!.latitude,
                        currentLocation!!.longitude
                    )
                )
                .zoom(18f).bearing(0f).tilt(0f).build()
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            setMarkerAtCurrentLocation()
        }

        googleMap?.apply {

            setOnCameraIdleListener {
                //check if set location on map enable
                if(isSetLocationOnMapEnabled) {
                    //get position of lat lng in google map
                    val midLatLng = googleMap?.projection?.visibleRegion?.latLngBounds?.center
                    val sampleLocation = Location("")
                    sampleLocation.latitude = midLatLng?.latitude!!
                    sampleLocation.longitude = midLatLng?.longitude!!
                    currentLocation = sampleLocation
                }
            }
        }
        // Testing for == 2 makes the repeat-order and merchant last-order steps run just once, on
        // the second map delivery.
        mapReadyCount++
        if (mapReadyCount == 2) {
            processRepeatOrder()
            if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref<Boolean>("merchant")) {
                viewModel.getCustomerLastOrder()
            }
        }
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        // Reverse geocoding runs only while this fragment is the visible one tagged
        // HomeMapFragment. When the Geocoder returns nothing, it falls back to the web lookup with
        // the stored google_api key. Any exception, including a null currentLocation, is only
        // printed.
        val primaryFragment = parentFragmentManager.findFragmentByTag("HomeMapFragment") as HomeMapFragment?
        if (primaryFragment != null && primaryFragment.isVisible) {
            try {
                var addresses = geocoder.getFromLocation(
                    currentLocation!!.latitude,
                    currentLocation!!.longitude, 1
                )

                if (addresses != null && addresses.size > 0) {
                        binding?.tvAddressHome?.text = addresses[0].getAddressLine(0)
                        binding?.addressLineHome?.text = addresses[0].locality ?: ""
                } else {
                        getAddressFromAPI(LatLng(currentLocation!!.latitude,currentLocation!!.longitude))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the address labels from the first result: its formatted address and the long name of
     * its second address component. Failed or cancelled calls and empty results leave the labels
     * unchanged.
     */
    private fun getAddressFromAPI(latLng: LatLng) {
        HomeRepository.getAddressDetails(LatLng(latLng.latitude, latLng.longitude),PrefsHelper().getPref<String>("google_api"),100) { success: Boolean, failed: Boolean, cancelled: Boolean, result: GoogleMapAddress? ->
            if (!failed && success && !cancelled) {
                if (!result?.results.isNullOrEmpty()) {
                    binding?.tvAddressHome?.text = result!!.results!![0].formatted_address
                    binding?.addressLineHome?.text = result.results!![0].address_components[1].long_name
                }
            }
        }
    }

    /**
     * Animates over 3000 ms to zoom 18 with no bearing or tilt.
     */
    private fun moveCameraToLocation(latLng: LatLng) {
        val cameraPosition = CameraPosition.builder()
            .target(latLng)
            .zoom(18f).bearing(0f).tilt(0f)
            .build()
        googleMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition), 3000, null)
    }

    /**
     * Code 100 carries the confirmed address from ConfirmLocationActivity. The autocomplete codes
     * store the place's coordinates as pickup or delivery, clear the route, move the camera and
     * enable choose-on-map; they fill no slot.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> if (resultCode == Activity.RESULT_OK) { getAddressFromIntentAndProceed(data) }
            AUTOCOMPLETE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val place: Place = Autocomplete.getPlaceFromIntent(data!!)
                    var name = place.name
                    var address = place.address
                    fromAddress = null
                    fromLatLng = place.latLng
                    polyLineRoute?.remove()
                    moveCameraToLocation(fromLatLng!!)
                    isPickupLocation = true
                    chooseOnMap()

                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    Log.i(TAG, "HomeMapFragment::onActivityResult::status = $status")
                }
            }
            AUTOCOMPLETE_DELIVERY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val place: Place = Autocomplete.getPlaceFromIntent(data!!)
                    var name = place.name
                    var address = place.address
                    toAddress = null
                    toLatLng = place.latLng
                    polyLineRoute?.remove()
                    moveCameraToLocation(toLatLng!!)
                    isPickupLocation = false
                    chooseOnMap()

                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    Log.i(TAG, "HomeMapFragment::onActivityResult::status = $status")
                }
            }
        }
    }

    /**
     * Pushes the confirmed address, with sub-locality and postal code copied from the extras, into
     * the shared selection; the selectedAddress observer hands it to handleAddressSelected. A
     * missing result does nothing.
     */
    private fun getAddressFromIntentAndProceed(data: Intent?) {
        Log.i(TAG,"HomeMapFragment::getAddressFromIntentAndProceed")
        val address: Address? = data?.getParcelableExtra("confirm_location_result")
        address?.subLocality = data?.getStringExtra("com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY")
        address?.postalCode = data?.getStringExtra("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE")

        if (address != null) {
            viewModel.setSelectedAddress(address)
        }
    }

    /**
     * Checks every slot in order and returns false at the first problem, after a toast naming the
     * role. Each slot needs address text that passes isAddressValid, plus coordinates. Valid slots
     * are copied with regionId defaulting to 0, and the middle ones become wayPointsList. Then it
     * measures pickup to delivery in a straight line, sets isShotDistanceOrder and saves
     * addresses, distance, duration and region_id. It returns true even for short distances.
     */
    private fun validateAndSubmitAddressDetails(): Boolean {
        val fromAddressText = mapAddressSelectionList[0].address?.address
        val toAddressText = mapAddressSelectionList[mapAddressSelectionList.size-1].address?.address
        var resultAddress:Address? = null
        val validAddressList: ArrayList<Address> = ArrayList()
        wayPointsList.clear()
        var index = 0
        for(mapAddressSelection in mapAddressSelectionList){
            resultAddress = null
            val errorMessage =
                if(index == 0){
                    "Invalid pick up address"
                } else
                    if(index == mapAddressSelectionList.size-1){
                        "Invalid delivery address"
                    } else {
                        "Invalid waypoint address"
                    }
            // The slot's address text is dereferenced with !!, so a slot with no address object or
            // text throws instead of showing a toast.
            if (isAddressValid(mapAddressSelection.address?.address!!)) {
                if (mapAddressSelection.latLang?.latitude!=null && mapAddressSelection.latLang?.longitude!=null) {
                    resultAddress = Address(
                        mapAddressSelection.address?.address!!,
                        mapAddressSelection.address?.houseNumber,
                        mapAddressSelection.address?.landmark,
                        mapAddressSelection.address?.latitude,
                        mapAddressSelection.address?.longitude,
                        mapAddressSelection.address?.name,
                        mapAddressSelection.address?.phone,
                        mapAddressSelection.address?.id,
                        mapAddressSelection.address?.regionId ?: 0,
                        mapAddressSelection.address?.subLocality,
                        mapAddressSelection.address?.postalCode)
                } else {
                    Toast.makeText(requireContext(), "Geo coordinates unavailable. Please try another address",Toast.LENGTH_SHORT).show()
                    return false
                }
            } else {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                return false
            }
            if(resultAddress!=null) {
                validAddressList.add(resultAddress)
                if (index != 0 && index != mapAddressSelectionList.size - 1)
                    wayPointsList.add(resultAddress)
            }
            index++
        }
        val fromAddress2 = validAddressList[0]
        val toAddress2 = validAddressList[mapAddressSelectionList.size-1]

        //check if distance is at most 100m
        val pickUpLocation = Location("")
        pickUpLocation.latitude = fromAddress2.latitude!!
        pickUpLocation.longitude = fromAddress2.longitude!!

        val deliveryLocation = Location("")
        deliveryLocation.latitude = toAddress2.latitude!!
        deliveryLocation.longitude = toAddress2.longitude!!

        // distanceTo gives metres: 80 m opens the confirmation dialog, while 150 m proceeds
        // directly.
        val straightDistance = pickUpLocation.distanceTo(deliveryLocation)
        if(straightDistance <= 100){
            isShotDistanceOrder = true
            showPickupAndDropConfirmationDialog(straightDistance)
        }else
            isShotDistanceOrder = false

        PrefsHelper().savePref("from_address", Gson().toJson(fromAddress2))
        PrefsHelper().savePref("to_address", Gson().toJson(toAddress2))
        PrefsHelper().savePref("waypoints_address_list", Gson().toJson(wayPointsList))
        PrefsHelper().savePref("distance", distance.toString())
        PrefsHelper().savePref("duration", duration)
        PrefsHelper().savePref("region_id", pickUpRegion)
        return true
    }

    /**
     * Rebuilds the slots for a repeat order once the map is ready: pickup, then the passed stops
     * when multiple deliveries are on, then delivery. It relies on setupAdapter leaving the list
     * empty and on the position starting at -1. The loop increments the position to 0, 1, … and
     * fills each slot through setAddressValidUI with no region check.
     */
    private fun processRepeatOrder() {
        val from_address = fromAddress
        val to_address = toAddress
        if (isRepeatOrder && from_address != null && to_address != null) {
            mapAddressSelectionList.add(
                DataAddressSelection(
                    fromAddress,
                    false,
                    LatLng(from_address.latitude!!, from_address.longitude!!),
                    null
                )
            )
            if(isMultipleDeliveryEnabled()) {
                if (wayPointAddresses.size>0)
                    for (address in wayPointAddresses){
                        mapAddressSelectionList.add(
                            DataAddressSelection(
                                address,
                                false,
                                null,
                                null
                            )
                        )
                    }
            }
            mapAddressSelectionList.add(
                DataAddressSelection(
                    toAddress,
                    false,
                    LatLng(
                        to_address.latitude!!,
                        to_address.longitude!!
                    ),
                    null
                )
            )

            // The pickup address must carry a regionId, or !! throws.
            pickUpRegion = from_address.regionId!!
            var counter=0;
            for (dataAddressSelection in mapAddressSelectionList){
                selectedAddress = dataAddressSelection.address!!
                mapAddressSelectionPosition++
                if(counter++==0)
                    isPickupLocation=true
                else
                    isPickupLocation=false
                // The delivery slot already has coordinates, so each call made while visible can
                // redraw the route.
                setAddressValidUI()
            }
        }
    }
    /**
     * True only when the preference exists and holds true.
     */
    fun isMultipleDeliveryEnabled():Boolean{
        return (PrefsHelper().isPrefExists("is_waypoints_enabled") && PrefsHelper().getPref<Boolean>("is_waypoints_enabled"))
    }

    /**
     * Unless this is a repeat order, turns the stored last-order pickup into an Address with id
     * and regionId 0. It then sends that address into slot 0 as a pickup through the shared
     * selection.
     */
    private fun updateLastOrderAddress() {
        if (!isRepeatOrder && PrefsHelper().isPrefExists("lastOrderFromAddress")) {
            var lastOrderAddress = Gson().fromJson(
                PrefsHelper().getPref<String>("lastOrderFromAddress"),
                LastOrderAddress::class.java)

            val address = Address(
                lastOrderAddress.address,
                lastOrderAddress?.houseNumber,
                lastOrderAddress?.landmark,
                lastOrderAddress?.latitude,
                lastOrderAddress?.longitude,
                lastOrderAddress?.name,
                lastOrderAddress?.phone,
                0,0,
                lastOrderAddress?.locality,
                lastOrderAddress?.postalCode)
            lastOrderAddress?.let {
                isPickupLocation = true
                isWayPointLocation = false
                mapAddressSelectionPosition = 0
                viewModel.setSelectedAddress(address)
            }
        }
    }
    /**
     * Marks the current slot valid, moves on to the next and requests its region. It stops once
     * the position reaches the last slot.
     */
    private fun processRegionForRepeatOrder() {
        if(mapAddressSelectionList.size>0 && mapAddressSelectionPosition !=-1
            && mapAddressSelectionPosition!=mapAddressSelectionList.size-1 ){
            mapAddressSelectionList[mapAddressSelectionPosition].is_validAddress = true
            Log.i(TAG,"is_validAddress: ${mapAddressSelectionList[mapAddressSelectionPosition].is_validAddress}")
            mapAddressSelectionPosition++
            selectedAddress = mapAddressSelectionList[mapAddressSelectionPosition].address!!
            viewModel.validateAddressRegion(selectedAddress.latitude, selectedAddress.longitude, PrefsHelper().getPref("is_long_distance_order", false))
        }
    }

    /**
     * Rejects empty text and the placeholder strings that unfilled or unavailable slots display.
     */
    private fun isAddressValid(address: String): Boolean {
        return (!(address.isNullOrEmpty()) && address != getString(R.string.service_not_available) && address != getString(R.string.pickup_from) && address != getString(R.string.deliver_to))
    }

    override fun onAddressSelectionOptionClicked(mode: String, latLng: LatLng?, address: String?, locality: String?, postalcode: String?) {
        handleAddressSelection(latLng,mode,address, locality, postalcode)
    }

    /**
     * Opens ConfirmLocationActivity with the chosen point, falling back to the current location
     * and then to 0,0, along with the slot's role and position. The result comes back as request
     * code 100. The selection dialog must already have been shown, because the lateinit field is
     * dismissed without a check.
     */
    private fun handleAddressSelection(latLng: LatLng?, mode: String, address: String?, locality: String?, postalcode: String?) {
        var locToSend = latLng
        if(latLng==null)
            locToSend = LatLng(currentLocation?.latitude ?: 0.0, currentLocation?.longitude ?: 0.0)

        val intent = Intent(context, ConfirmLocationActivity::class.java)
        intent.putExtra("location", locToSend)
        intent.putExtra("map_action",isPickupLocation)
        intent.putExtra("way_points",isWayPointLocation)
        intent.putExtra("way_point_position",mapAddressSelectionPosition)
        intent.putExtra("selection_mode", mode)
        intent.putExtra("search_place_address", address)
        intent.putExtra("search_place_locality", locality)
        intent.putExtra("search_place_postal_code", postalcode)
        startActivityForResult(intent, 100);
        addressSelectionDialogFragment.dismiss()
    }

    override fun onSavedAddressSelected(address: Address) {
        viewModel.setSelectedAddress(address)
    }

    override fun onSessionExpired() {
        logout()
    }

    /**
     * Same as processRegionApiStatus, except that errors containing one of three server phrases
     * open a bottom sheet instead of a snackbar. The match is by substring, so any other wording
     * falls through to the snackbar.
     */
    private fun processDistanceApiStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.ERROR -> {
                val errorMessage = resource.message!!
                if (errorMessage.contains("distance exceeds max distance") || errorMessage.contains("Intercity service is not available now") || errorMessage.contains("region is currently out of service")) {
                    invlidRegionsMessage(errorMessage)
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding!!.snackbarCoordinatorContainer,
                        errorMessage, 10, 4
                    )
                }
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg), 10, 4
                )
            }
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(context,"Session expired",Toast.LENGTH_SHORT).show()
                logout()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg), 10, 4
                )
            }
            else -> {}
        }
    }

    /**
     * Status handling for the API-key calls, with the same mapping as the region status.
     */
    private fun processStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.ERROR -> {
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    resource.message!!, 10, 4
                )
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg), 10, 4
                )
            }
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(context,"Session expired",Toast.LENGTH_SHORT).show()
                logout()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg), 10, 4
                )
            }
            else -> {}
        }
    }

    /**
     * Takes over the adapter's list and the tapped position before opening the address dialog,
     * because the result is later written to that position. Role flags follow the position: 0 is
     * pickup, the last index is delivery, anything else is a stop.
     */
    override fun onAddressInputClicked(addressList: ArrayList<DataAddressSelection>,position: Int) {

        Log.i(TAG,"mapAddressSelectionList: $addressList")
        mapAddressSelectionList = addressList
        mapAddressSelectionPosition = position
        if(position==0) {
            //pickup location
            isPickupLocation = true
            isWayPointLocation = false
        } else if(position==addressList.size-1) {
            //delivery location
            isPickupLocation = false
            isWayPointLocation = false
        } else {
            //waypoint location
            isWayPointLocation = true
            isPickupLocation = false
        }
        showAddressSelectionDialog(isPickupLocation,isWayPointLocation)

    }
    /**
     * Removes the slot's marker and the route, then rechecks. With skip false, the route is
     * redrawn if both ends still have coordinates.
     */
    override fun onClearButtonClicked(addressList: ArrayList<DataAddressSelection>,position: Int){
        mapAddressSelectionList = addressList
        mapAddressSelectionPosition = position
        mapAddressSelectionList[position].marker?.remove()
        mapAddressSelectionList[position].marker = null
        polyLineRoute?.remove()
        checkAndShowContinueButton(false)
    }

    /**
     * skip is true, so adding an empty stop does not redraw the route.
     */
    override fun onAddWayPointClicked(addressList: ArrayList<DataAddressSelection>,position: Int){
        checkAndShowContinueButton(true)
    }

    /**
     * Removes the stop's marker and slot and clears the route. It then redraws the stop markers
     * and the route and gives the shorter list to the adapter.
     */
    override fun onRemoveWayPointClicked(addressList: ArrayList<DataAddressSelection>,position: Int){
        mapAddressSelectionList = addressList
        mapAddressSelectionPosition = position
        mapAddressSelectionList[position].marker?.remove()
        mapAddressSelectionList.removeAt(position)
        polyLineRoute?.remove()
        updateWaypoints()
        checkAndShowContinueButton(false)
        mapAddressSelectionListAdapter.updateList(mapAddressSelectionList,dmsConfig?.maxIntermediateStops!!)
    }

    /**
     * Leaving the pickup-and-drop flow goes back and shows the bottom navigation again.
     */
    override fun onClose() {
        requireActivity().onBackPressed()
        fragmentActions?.bottomNavigationBarVisibility(true)
    }

    /**
     * Confirmation path for short-distance orders. It sends the same distance request as the done
     * button, built from the preferences that validateAndSubmitAddressDetails saved.
     */
    override fun onConfirm() {
        val fromAddress = Gson().fromJson(
            PrefsHelper().getPref<String>("from_address"),
            Address::class.java)
        val toAddress = Gson().fromJson(
            PrefsHelper().getPref<String>("to_address"),
            Address::class.java)
        var waypoints : ArrayList<Address> = ArrayList()
        val arrayListType = object : TypeToken<ArrayList<Address>>(){}.type
        if(PrefsHelper().isPrefExists("waypoints_address_list") && PrefsHelper().getPref<String>("waypoints_address_list").length>0)
            waypoints = Gson().fromJson(
                PrefsHelper().getPref<String>("waypoints_address_list"),
                    arrayListType)
        viewModel.validateDistance(ValidateDistanceRequest(fromAddress,toAddress,waypoints,distance,PrefsHelper().getPref("is_long_distance_order", false),"Asia/Kolkata"))
    }

    /**
     * "Pickup Location" reopens slot 0 and "Delivery Location" the last slot. Any other value must
     * be a stop index, or toInt throws NumberFormatException.
     */
    override fun onReset(value: String) {
        fragmentActions?.bottomNavigationBarVisibility(true)
        if (value == "Pickup Location") {
            isPickupLocation = true
            isWayPointLocation = false
            Log.d("Change Pickup location","pickup location has to be changed")
            onAddressInputClicked(mapAddressSelectionList,0)
        }else if (value == "Delivery Location"){
            isPickupLocation = false
            isWayPointLocation = false
            Log.d("Change Delivery loc","Delivery location has to be changed")
            onAddressInputClicked(mapAddressSelectionList,mapAddressSelectionList.size-1)
        }else{
            isPickupLocation = false
            isWayPointLocation = true
            Log.d("Change Waypoint loc","Waypoint location has to be changed")
            onAddressInputClicked(mapAddressSelectionList,value.toInt())
        }
    }

    companion object {

        private const val TAG = "HomeMapFragment"

        private const val IS_BACK_TO_HOME = "back_to_home"

        /**
         * Holds the bundle from the latest newInstance call; each fragment still gets its own new
         * Bundle.
         */
        var args: Bundle? = null

        /**
         * Keys must match those read in onViewCreated and onCreate. wayPointAddresses must be
         * non-null because onViewCreated dereferences it.
         */
        fun newInstance(
            fromAddress: Address?,
            toAddress: Address?,
            wayPointAddresses: ArrayList<Address>,
            isRepeatOrder: Boolean,
            isBackToHome: Boolean
        ): HomeMapFragment {
            val fragment = HomeMapFragment()
            args = Bundle()
            args?.putBoolean("is_repeat_order", isRepeatOrder)
            args?.putParcelable("from_address", fromAddress)
            args?.putParcelable("to_address", toAddress)
            args?.putParcelableArrayList("way_points_address", wayPointAddresses)
            args?.putBoolean(IS_BACK_TO_HOME, isBackToHome)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only the back-to-home flag is read here; the other arguments are read in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isBackToHome = it.getBoolean(IS_BACK_TO_HOME)
        }
    }

}
