/*
 * Lets the user confirm a delivery or pickup point by panning a map under a fixed centre pin, then
 * returns the chosen address to the caller. Extras from the launching intent seed the view model's
 * location and address. Each location change goes through getAddressForLocation, which either
 * reuses the address passed in for a searched place or starts FetchAddressIntentService, whose
 * reply reaches AddressResultReceiver on the main thread and fills the view model and the address
 * card. Camera moves disable Next until a fresh address arrives, and camera idle writes the
 * visible centre back as the new location. Next saves a searched place into a capped
 * recent-address list in preferences and returns the view model's final address as the result.
 */
package com.bravenia.customer.ui.confirmlocation

import android.Manifest
import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.RecentAddress
import com.bravenia.customer.databinding.ActionbarLayoutBinding
import com.bravenia.customer.databinding.ActivityConfirmLocationBinding
import com.bravenia.customer.services.FetchAddressIntentService
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.fragments.store.StoreAddressSelectionFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

import java.util.regex.Pattern

/**
 * Implements OnMapReadyCallback so initializeMap can pass this activity to getMapAsync; googleMap
 * stays null until onMapReady runs, so later map calls go through the safe-call operator.
 */
class ConfirmStoreLocationActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var commonUtils: CommonUtils
    private var googleMap: GoogleMap? = null
    private lateinit var fragmentManager: FragmentManager
    private lateinit var viewModel: ConfirmLocationViewModel
    private lateinit var binding: ActivityConfirmLocationBinding
    private lateinit var topMenuBinding: ActionbarLayoutBinding
    private lateinit var dialog: Dialog
    private var isPickupLocation: Boolean = false
    /**
     * Starts at -1 and is copied into the returned address by setResultDataAndFinishActivity;
     * nothing in this class assigns it another value.
     */
    private var regionId: Int? = -1
    private lateinit var addressSelectionMode: String
    /**
     * Reset to 0 in extractExtras and replaced from the "order_id" extra only when
     * "is_modify_order" is present.
     */
    private var orderId: Int? = 0
    private var isModifyOrder = false
    /**
     * False until either a searched place's address has been prefilled or the camera has moved.
     * While false, getAddressForLocation may short-circuit to the intent's address; once true,
     * each location goes to the geocoding service and its result re-enables Next.
     */
    private var isMapLocationChanges = false
    /**
     * Accepts an optional leading dash or whitespace, an optional 0, an optional "91", then a
     * digit from 1 to 9 and nine more digits. For example, "9876543210" and "0919876543210" both
     * match, and "0123456789" does not.
     */
    private val pattern: Pattern = Pattern.compile(
        "^([\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$"
    )
    companion object {
        private const val TAG = "ConfirmStoreLocationActivity"
    }
    /**
     * Order matters here: the binding must exist before the view model is attached, and observers
     * are registered before extractExtras writes the location, so the location observer sees the
     * extra's value and calls getAddressForLocation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmLocationBinding.inflate(layoutInflater)
        topMenuBinding = binding.actionBarLayoutView
        setContentView(binding.root)
        commonUtils = CommonUtils()
        viewModel = ViewModelProvider(this)[ConfirmLocationViewModel::class.java]
        fragmentManager = supportFragmentManager
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // getMapAsync returns at once; onMapReady runs later, so map styling and camera setup
        // cannot be done inline here.
        initializeMap()
        initializeObservers()
        extractExtras()
        setToolbar()
        setListeners()
    }

    /**
     * Only colours and shows home on the platform action bar when one exists; the visible title is
     * set on topMenuBinding in setTitle instead.
     */
    private fun setToolbar() {
        val actionBar: ActionBar? = actionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setBackgroundDrawable(
                ColorDrawable(
                    getColor(
                        R.color.colorSecondary
                    )
                )
            )
        }
    }

    private fun setListeners() {
        // Next is only enabled after an address has been resolved, either by prefill or by
        // AddressResultReceiver, so the view model holds a usable address when this runs.
        binding.btNext.setOnClickListener {
            binding.hintInstruction.text = "Move map to adjust location"
            // Only places chosen through search are remembered as recent addresses; map-only
            // selections are returned without being saved.
            if (addressSelectionMode == "search_place") {
                val address = viewModel.address.value
                val latLng = viewModel.location.value
                val subLocality = viewModel.subLocality.value
                val postalCode = viewModel.postalCode.value
                val recentAddress = RecentAddress(address, latLng, subLocality, postalCode)
                manageRecentAddressesList(recentAddress)
            }
            // The result is returned directly from the current view model values; no save request
            // is made on this path.
            setResultDataAndFinishActivity()
        }
        topMenuBinding.ivBackButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * Sets the fragment's static flag before finishing, so the selection screen accepts place
     * picks again when the user backs out without confirming.
     */
    override fun onBackPressed() {
        StoreAddressSelectionFragment.isPlaceSelectionEnabled = true
        super.onBackPressed()
    }

    /**
     * Falls back to a new View when nothing has focus, so the Context overload always receives a
     * view whose window token it can pass to the input method manager.
     */
    fun Activity.hideKeyboard() {
        hideKeyboard(currentFocus ?: View(this))
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Also reached from processStatus on SUCCESS, so both the Next button and a successful save
     * request end the activity with the same result extras.
     */
    private fun setResultDataAndFinishActivity() {
        Log.i(TAG, "${TAG}::setResultDataAndFinishActivity")
        val data = Intent().apply {
            val value = viewModel.getFinalAddress()
            value.regionId = regionId
            // The cast selects the Parcelable overload of putExtra; sub-locality and postal code
            // are also sent separately under the keys that FetchAddressIntentService results use.
            putExtra("confirm_location_result", value as Parcelable)
            putExtra(
                "com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY",
                value.subLocality
            )
            putExtra(
                "com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE",
                value.postalCode
            )
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }
    private fun initializeMap() {
        val mapFragment: SupportMapFragment =
            fragmentManager.findFragmentById(R.id.map_confirmation) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }
    /**
     * Extract Extras from Activity Intent
     */
    private fun extractExtras() {
        // Reset before reading extras, so a launch without "is_modify_order" always reports order
        // 0.
        orderId = 0
        Log.i(TAG, "${TAG}::extractExtras")
        if (intent.hasExtra("location")) {
            val location: LatLng? = intent.getParcelableExtra("location")
            viewModel.location.value = location
        } else {
            Log.i(TAG, "${TAG}::extractExtras::Extras not found")
        }
        if (intent.hasExtra("map_action")) {
            isPickupLocation = intent.getBooleanExtra("map_action", false)
            // Runs whenever the "map_action" extra is present, whatever its boolean value, so the
            // title and button text change even when it is false.
            setTitle()
        }
        if (intent.hasExtra("to_address")) {
            val address = intent.getParcelableExtra<Address?>("to_address")
            // The non-null assertion means a present but null "to_address" extra throws here.
            viewModel.setValuesToViewModel(address!!)
        }
        if (intent.hasExtra("fromAddressRegionId")) {
            val regionID = intent.getIntExtra("fromAddressRegionId", -1)
            // Stored on the view model rather than in regionId, so it does not reach the result
            // unless the view model uses it.
            viewModel.fromAddressRegionId = regionID
        }
        if (intent.hasExtra("is_modify_order")) {
            isModifyOrder = intent.getBooleanExtra("is_modify_order", false)
            orderId = intent.getIntExtra("order_id", 0)
        }
        // addressSelectionMode is lateinit and is only assigned here, so later reads depend on the
        // caller sending "selection_mode".
        if (intent.hasExtra("selection_mode")) addressSelectionMode =
            intent.getStringExtra("selection_mode")!!
    }


    /**
     * Sets the delivery-location title even for pickup mode; the pickup wording comes from the
     * address observer and the bottom-line text instead.
     */
    private fun setTitle() {
        topMenuBinding.tvTitle.text = getString(R.string.delivery_location)
        binding.btNext.text = "Submit"
    }


    private fun initializeObservers() {
        Log.i(TAG, "initializeObservers")
        // Each new location, whether from the intent extra or from camera idle, triggers a fresh
        // address lookup.
        viewModel.location.observe(this) {
            getAddressForLocation()
        }
        viewModel.address.observe(this) {
            // An empty address hides the balloon, so it only appears once prefill or geocoding has
            // produced text.
            if (it.isEmpty()) {
                binding.clBalloon.visibility = View.GONE
            } else {
                binding.clBalloon.visibility = View.VISIBLE
                if (isPickupLocation) {
                    binding.tvLocationTitle.text = "Pickup Location"
                } else {
                    binding.tvLocationTitle.text = "Delivery location"
                }
            }
        }

        viewModel.saveAddressRequestAPIStatus.observe(this) {
            processStatus(it)
        }
    }

    /**
     * Takes a nullable status, so a null input falls to the empty else branch. Unlike
     * processStatus it also handles TIMEOUT and does not finish the activity on SUCCESS.
     */
    private fun processRegionApiStatus(locationApiStatus: ResourceStatus?) {
        Log.i(TAG, "${TAG}::processRegionApiStatus")
        when (locationApiStatus?.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }

            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }

            StatusType.PROGRESSING -> showDialog()
            StatusType.ERROR -> {
                // Both message and status are asserted non-null, so an ERROR status must carry a
                // message.
                Toast.makeText(this, locationApiStatus!!.message!!, Toast.LENGTH_SHORT).show()
                dismissDialog()
            }

            StatusType.NO_NETWORK -> {
                Toast.makeText(
                    this,
                    getString(R.string.no_network_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }

            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                // Session expiry clears the stored login and goes back to LoginActivity.
                logout()
            }

            StatusType.TIMEOUT -> {
                dismissDialog()
                Toast.makeText(
                    this,
                    getString(R.string.slow_network_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {}
        }
    }

    /**
     * Drives the progress dialog from the view model's save-address request. Only SUCCESS ends the
     * activity, and it does so with the same result as the Next button.
     */
    private fun processStatus(locationApiStatus: ResourceStatus) {
        when (locationApiStatus.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
                setResultDataAndFinishActivity()
            }

            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }

            StatusType.PROGRESSING -> showDialog()
            StatusType.ERROR -> {
                Toast.makeText(this, locationApiStatus.message!!, Toast.LENGTH_SHORT).show()
                dismissDialog()
            }

            StatusType.NO_NETWORK -> {
                Toast.makeText(
                    this,
                    getString(R.string.no_network_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }

            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                logout()
            }

            else -> {}
        }
    }

    /**
     * Function to manage the list of recent addresses
     */
    private fun manageRecentAddressesList(recentAddress: RecentAddress?) {
        // Entries without address text or coordinates are never stored, so every saved entry can
        // be shown and mapped again.
        if (recentAddress != null && (!recentAddress.address.isNullOrEmpty())) {
            if (recentAddress.latLng == null) return

            // Starts empty, so a first save or an empty stored string produces a list holding just
            // the new entry.
            var recentAddresses: ArrayList<RecentAddress>? = ArrayList()
            val listType = object : TypeToken<ArrayList<RecentAddress>>() {}.type

            // The list is kept as Gson JSON in preferences under a versioned key; the type token
            // lets Gson rebuild ArrayList<RecentAddress> rather than a list of maps.
            if (PrefsHelper().isPrefExists("recent_addresses_v1") && (PrefsHelper().getPref("recent_addresses_v1") as String).isNotEmpty()) {
                recentAddresses = Gson().fromJson(PrefsHelper().getPref("recent_addresses_v1") as String, listType)

                //Compare the recent address fetch from local storage with the newly selected one
                if (recentAddresses!!.size > 0) {
                    val indexList = ArrayList<Int>()
                    // Matching is by address text alone, so reselecting the same place with
                    // slightly different coordinates still replaces the old entry.
                    recentAddresses.forEachIndexed { index, name ->
                        if (name.address == recentAddress.address) {
                            indexList.add(index)
                        }
                    }
                    if (indexList.isNotEmpty()) {
                        indexList.forEach {
                            recentAddresses.removeAt(it)
                        }
                    }
                }
            }

            //Limit the recent addresses count to 5 and remove the oldest one to make space
            while (recentAddresses!!.size > 4) {
                Log.e("Recent Address", "Remove")
                recentAddresses.removeAt(0)
            }
            // New or reselected entries always go last, so list order runs from oldest to newest.
            recentAddresses.add(recentAddress)
            PrefsHelper().savePref("recent_addresses_v1", Gson().toJson(recentAddresses))
            Log.e("Recent Address", "JSON: ${PrefsHelper().getPref("recent_addresses_v1") as String}")
        }
    }

    /**
     * Each call replaces the dialog field, so dismissDialog closes only the most recently shown
     * dialog.
     */
    fun showDialog() {
        dialog = commonUtils.showDialog(this)
    }

    /**
     * Relies on showDialog having run first, because the lateinit dialog is only assigned there.
     */
    fun dismissDialog() {
        dialog.dismiss()
    }

    private fun logout() {
        // Clears login state and the per-user, merchant and order preferences before the login
        // screen opens.
        PrefsHelper().savePref("is_loggedin", false)
        PrefsHelper().savePref("phone", "")
        PrefsHelper().delete("is_long_distance_order")
        PrefsHelper().delete("long_distance_limit")
        PrefsHelper().delete("is_waypoints_enabled")
        PrefsHelper().delete("lastOrderFromAddress")
        PrefsHelper().delete("merchant")
        PrefsHelper().delete("merchant_default_item")
        PrefsHelper().delete("merchant_default_payment_mode")
        PrefsHelper().delete("isFirstTimeLoading")
        PrefsHelper().delete("customer_store_id")
        PrefsHelper().delete("shop_region_id")
        PrefsHelper().delete("shop_user_cart_id")
        PrefsHelper().delete("fcm_topic_id")

        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP with NEW_TASK starts LoginActivity on top of the current task, and finish
        // removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }


    /**
     * It is a handler which gets the Location Data and processes it to get the address and other details
     */
    private inner class AddressResultReceiver
    /**
     * Create a new ResultReceiver to receive results.
     */
    constructor(handler: Handler) :
        ResultReceiver(handler) {
        /**
         * Receives data sent from FetchAddressIntentService and updates the UI.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // The handler passed in is bound to the main looper, so this method runs on the UI
            // thread and can touch views and set LiveData values directly.
            super.onReceiveResult(resultCode, resultData)
            Log.i(TAG, "${TAG}::AddressResultReceiver::onReceiveResult")

            // Display the address string or an error message sent from the intent service.
            val addressOutput = resultData?.getString(
                "com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY"
            ) ?: ""

            val subLocality = resultData?.getString(
                "com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY"
            ) ?: ""

            val postalCode = resultData?.getString(
                "com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE"
            ) ?: ""

            // Treats both an empty result and the service-not-available text as failures, so a
            // failure string is never shown or returned as an address.
            if (addressOutput.isNotEmpty() && addressOutput != getString(R.string.service_not_available)) {

                viewModel.address.value = addressOutput
                viewModel.subLocality.value = subLocality
                viewModel.postalCode.value = postalCode

                binding.bottomLine.visibility = View.VISIBLE
                binding.tvAddress.visibility = View.VISIBLE
                if (isPickupLocation) {
                    binding.bottomLine.text = "Item will be picked up from this location."
                } else {
                    binding.bottomLine.text = "Your order will be delivered here."
                }
                binding.tvAddress.text = addressOutput

                // Next is only re-enabled once the user has moved the map or a prefill has
                // happened; otherwise, in search mode, only the hint is refreshed.
                if (isMapLocationChanges) {
                    binding.btNext.alpha = 1.0f
                    binding.btNext.isEnabled = true
                } else {
                    if (addressSelectionMode == "search_place") {
                        binding.hintInstruction.text = "Move map to adjust location"
                    }
                }
            } else {
                // On failure the last address stays in the view model, but Next stays disabled
                // until a later lookup succeeds.
                binding.tvAddress.visibility = View.GONE
                binding.btNext.alpha = 0.5f
                binding.btNext.isEnabled = false
            }
        }
    }


    /**
     * Method to get Address of the desired Location means (Latitude, Longitude)
     */
    private fun getAddressForLocation() {
        Log.i(TAG, "${TAG}::getAddressForLocation")
        // On the first call in search mode, the address comes from the search extras instead of
        // the geocoder. Setting isMapLocationChanges makes every later call, for example after
        // camera idle, use the service.
        if (!isMapLocationChanges) {
            if (addressSelectionMode == "search_place") {
                val newAddressName = intent.getStringExtra("search_place_address") ?: ""
                val newAddressSubLocality = intent.getStringExtra("search_place_locality") ?: ""
                val newAddressPostalCode = intent.getStringExtra("search_place_postal_code") ?: ""

                viewModel.address.value = newAddressName
                viewModel.subLocality.value = newAddressSubLocality
                viewModel.postalCode.value = newAddressPostalCode
                isMapLocationChanges = true
                binding.tvAddress.text = newAddressName
                binding.hintInstruction.text = "Move map to adjust location"
                // Returns before the service is started, so no AddressResultReceiver runs for this
                // prefill.
                return
            }
        }
        // A new receiver is made for each lookup; its main-looper handler is what lets
        // onReceiveResult update views.
        val receiver = AddressResultReceiver(Handler(Looper.getMainLooper()))
        val intent = Intent(this, FetchAddressIntentService::class.java)
        intent.putExtra(
            "com.google.android.gms.location.sample.locationaddress.RECEIVER",
            receiver
        )
        // The current location value is sent as is; the service reads the point to geocode from
        // this extra.
        intent.putExtra(
            "com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA",
            viewModel.location.value
        )
        startService(intent)
    }


    /**
     * Move Map to Specified Location
     */
    private fun setMapToSelectedLocation() {
        // A null location leaves the camera wherever the map starts, and the first idle event then
        // sets the location from that view.
        if (viewModel.location.value != null) {
            Log.i(TAG, "${TAG}::setMapToSelectedLocation::Location not null")
            val cameraPosition = CameraPosition.Builder()
                .target(viewModel.location.value!!)
                .zoom(18.0f)
                .build()
            googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        } else {
            Log.i(TAG, "${TAG}::setMapToSelectedLocation::Location is null")
        }
    }


    /**
     * Applies the map style, enables the my-location layer when a location permission is granted,
     * sets the camera listeners and moves the camera to the selected location.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            val success = googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this, R.raw.style_json
                )
            )
            if (!success) {
                Log.e("ConfirmStoreLocation", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("ConfirmStoreLocation", "Can't find style. Error: ", e)
        }
        this.googleMap = googleMap
        // Without fine or coarse location permission the my-location layer stays off. The camera
        // listeners, the initial camera position and the marker icon are set either way.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) Log.i(TAG, "${TAG}::onMapReady::Location permission not granted")
        else googleMap.isMyLocationEnabled = true
        // Listeners are set before the camera is moved to the selected location, then the centre
        // pin image is set.
        setMapListener()
        setMapToSelectedLocation()
        setMarkerAtCurrentLocation()
    }

    private fun setMapListener() {
        // Idle is the only place the map writes a new location, so lookups run once per gesture
        // rather than on every move frame.
        googleMap?.setOnCameraIdleListener {
            handleCameraIdle()
        }
        googleMap?.setOnCameraMoveListener {
            this.hideKeyboard()
            // Marks that the user has adjusted the map, so the next geocoding result re-enables
            // Next.
            isMapLocationChanges = true
            binding.clButton.visibility = View.GONE
            binding.clNextButton.visibility = View.VISIBLE
            binding.btNext.alpha = 0.5f
            binding.btNext.isEnabled = false
            binding.tvAddress.visibility = View.VISIBLE
            // INVISIBLE keeps the bottom line's space in the layout while "Loading..." is shown,
            // so the card does not change height during a pan.
            binding.bottomLine.visibility = View.INVISIBLE

            if (isPickupLocation) {
                binding.bottomLine.text = "Item will be picked up from this location."
            } else {
                binding.bottomLine.text = "Your order will be delivered here."
            }
            binding.tvAddress.text = "Loading..."
        }
    }

    private fun handleCameraIdle() {
        // Takes the centre of the visible bounds as the point under the fixed pin; if the map or
        // projection is missing, null is written.
        val cameraPosition = googleMap?.projection?.visibleRegion?.latLngBounds?.center
        viewModel.location.value = cameraPosition
    }

    /**
     * Method to set the map pin image of the centre marker
     */
    private fun setMarkerAtCurrentLocation() {
        Log.i(TAG, "setMarkerAtCurrentLocation")
        // The pin is an image view drawn over the map rather than a map marker, so it stays
        // centred while the camera moves.
        binding.ivMarkerIcon.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.delivery_map_pin)
        )
    }

    /**
     * Method to create a styled address string
     */
    private fun getSpannableTextAddress(addressOutput: String): SpannableStringBuilder {
        // The span end of 34 is the length of "Your order will be delivered here:", so only that
        // prefix is bold and 1.1 times larger, and the address after the newline keeps normal
        // style.
        val addressText = "Your order will be delivered here: \n$addressOutput"
        val strBuilder = SpannableStringBuilder(addressText)
        strBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            34,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        strBuilder.setSpan(RelativeSizeSpan(1.1f), 0, 34, 0)
        return strBuilder
    }

    /**
     * Method returns true if input is a Valid Phone Number
     */
    private fun isPhoneNumber(input: CharSequence): Boolean {
        // Uses find with the anchored field pattern, so the whole input must match, not just a
        // part of it.
        return pattern.matcher(input).find()
    }

    /**
     * Method returns true if input is a Valid Name
     */
    private fun isValidName(input: CharSequence): Boolean {
        // Requires a first character that is neither a dot nor whitespace, followed by at least
        // one letter, digit, dot or whitespace. For example, "Al" matches, while "A" and ".Al" do
        // not.
        val pattern = Pattern.compile("^[^.\\s][a-zA-Z0-9.\\s]+$")
        return pattern.matcher(input).find() && input.isNotEmpty()
    }

    /**
     * Method returns true if input is a Valid Address
     */
    private fun isValidAddress(input: CharSequence): Boolean {
        // Requires at least two characters, where the first is neither a dot nor whitespace and
        // any characters may follow. For example, "12 Road" matches, while " 12" does not.
        val pattern = Pattern.compile("^[^.\\s].+$")
        return pattern.matcher(input).find() && input.isNotEmpty()
    }
}
