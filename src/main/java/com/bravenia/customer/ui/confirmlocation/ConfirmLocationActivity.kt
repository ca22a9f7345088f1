/*
 * Drives a screen where the user confirms a pickup, waypoint or delivery address on a map and
 * fills in name, phone, house number and landmark. Intent extras seed the view model, and its
 * location LiveData drives address lookup. The lookup either reuses search-result extras or calls
 * FetchAddressIntentService, which reports back through AddressResultReceiver. Continue validates
 * the form, asks the view model to validate the region, optionally saves the address, then returns
 * it as the activity result and finishes. The flags viewOnMapClicked and isMapLocationChanges are
 * shared by the listeners, observers and receiver to decide between map mode and details mode.
 */
package com.bravenia.customer.ui.confirmlocation

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.provider.ContactsContract
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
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
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.DataRegion
import com.bravenia.customer.data.model.Dimensions
import com.bravenia.customer.data.model.RecentAddress
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.databinding.ActivityConfirmLocationBinding
import com.bravenia.customer.databinding.OutofServiceAreaBottomsheetLayoutBinding
import com.bravenia.customer.services.FetchAddressIntentService
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.fragments.address.AddressSelectionFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

import java.util.regex.Pattern

/**
 * Also acts as the map callback: onMapReady wires the camera listeners whose idle events feed new
 * locations back into the view model.
 */
class ConfirmLocationActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Only assigned when the selection_mode extra is present, yet getAddressForLocation and
     * processRegionResponse both read it, so callers are expected to pass that extra.
     */
    private lateinit var addressSelectionMode: String
    private lateinit var binding: ActivityConfirmLocationBinding
    private lateinit var commonUtils: CommonUtils
    private lateinit var dialog: Dialog
    private lateinit var fragmentManager: FragmentManager
    private var googleMap: GoogleMap? = null
    /**
     * Becomes true on the first camera move; after that, location changes are reverse geocoded
     * instead of taking the search-place extras, and a successful lookup enables Next.
     */
    private var isMapLocationChanges = false
    private var isModifyOrder = false
    private var isPickupLocation = false
    private var isWayPointLocation = false
    private lateinit var viewModel: ConfirmLocationViewModel
    /**
     * Region from the last valid region response, parsed from its string id, or 0 when the
     * response has none; copied into the returned address.
     */
    private var regionId: Int? = -1
    /**
     * True while the map view is shown after tapping viewMap; back and system back then return to
     * the details form instead of leaving.
     */
    private var viewOnMapClicked: Boolean? = false
    /**
     * Reset to 0 in extractExtras and replaced by the order_id extra only in modify-order mode;
     * passed to region validation.
     */
    private var orderId: Int? = 0
    /**
     * Waypoint slot from the way_point_position extra; 1 to 4 pick the numbered titles, and -1
     * means no slot, so plain pickup or delivery titles and the pickup pin apply.
     */
    private var wayPointPosition: Int = -1

    /**
     * Attached to name, phone and house-number fields so any keystroke hides all three validation
     * errors that validateData may have shown.
     */
    private var watcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            binding.nameErrorLoc.setVisibility(View.GONE)
            binding.phoneErrorLoc.setVisibility(View.GONE)
            binding.addressErrorLoc.setVisibility(View.GONE)
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {}
    }
    /**
     * Phone rule: optional dash or whitespace, optional 0, optional 91, then a digit 1 to 9 and
     * nine more digits, anchored at both ends. For example 9876543210, 09876543210 and
     * 919876543210 match, while 1234567890 fails because it starts with 1 and is then too short
     * for the prefix rule.
     */
    private var pattern: Pattern =
        Pattern.compile("^([\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$");

    companion object {
        private const val TAG = "ConfirmLocationActivity"
    }

    /**
     * Binding and view model must exist before the helpers run, because every later step writes to
     * binding views or view model LiveData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        commonUtils = CommonUtils()
        viewModel = ViewModelProvider(this).get(ConfirmLocationViewModel::class.java)
        fragmentManager = supportFragmentManager
        this.binding.viewModel = viewModel
        binding.lifecycleOwner = this

        initializeMap()
        // Observers are registered before extractExtras writes the location extra, so that write
        // reaches getAddressForLocation.
        initializeObservers()
        extractExtras()
        setListeners()
    }

    /**
     * Base title is pickup only for a non-waypoint pickup; a waypoint with a known slot then
     * overrides it, and any slot other than 1 to 4 falls back to the delivery map title.
     */
    private fun setTitle() {
        binding.actionBarLayoutView.tvTitle.text =
            if (isPickupLocation && !isWayPointLocation)
                getString(R.string.pickup_location)
            else
                getString(R.string.delivery_location)

        if (isWayPointLocation && wayPointPosition != -1) {
            binding.actionBarLayoutView.tvTitle.text = when (wayPointPosition) {
                1 -> getString(R.string.pickup_location_map1)
                2 -> getString(R.string.pickup_location_map2)
                3 -> getString(R.string.pickup_location_map3)
                4 -> getString(R.string.pickup_location_map4)
                else -> getString(R.string.delivery_location_map)
            }
        }
    }

    /**
     * All click, focus and text listeners are wired once from onCreate.
     */
    private fun setListeners() {
        binding.actionBarLayoutView.ivBackButton.setOnClickListener {
            // In map mode the header back arrow returns to the details form with a map-style
            // title; otherwise it behaves like system back.
            if (viewOnMapClicked!!) {
                if (isPickupLocation && !isWayPointLocation)
                    binding.actionBarLayoutView.tvTitle.text =
                        getString(R.string.pickup_location_map)
                else
                    binding.actionBarLayoutView.tvTitle.text =
                        getString(R.string.delivery_location_map)

                if (isWayPointLocation && wayPointPosition != -1) {
                    binding.actionBarLayoutView.tvTitle.text = when (wayPointPosition) {
                        1 -> getString(R.string.pickup_location_map1)
                        2 -> getString(R.string.pickup_location_map2)
                        3 -> getString(R.string.pickup_location_map3)
                        4 -> getString(R.string.pickup_location_map4)
                        else -> getString(R.string.delivery_location_map)
                    }
                }

                binding.addressDetailsConfirm.setVisibility(View.VISIBLE)
                binding.clNextButton.setVisibility(View.GONE)
                binding.mapConfirmation.setVisibility(View.GONE)
                binding.addressDivider.setVisibility(View.VISIBLE)
                binding.markerLayout.setVisibility(View.GONE)
                binding.hintInstruction.setVisibility(View.GONE)
                viewOnMapClicked = false
            } else onBackPressed()
        }

        binding.btContinue.setOnClickListener {
            handleContinueButtonPressed()
        }

        // The four focus listeners share one pattern: the focused field's card rises to elevation
        // 10, its own divider hides and it gets the edit-text background while the other fields
        // turn transparent; losing focus only drops that card's elevation back to 0.
        binding.etPhone.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.confirmLocationMobileCardView.cardElevation = 10F
                binding.phoneDivider.setVisibility(View.GONE)
                binding.addressDivider.setVisibility(View.VISIBLE)
                binding.landmarkDivider.setVisibility(View.VISIBLE)
                binding.locationPhoneLayout.setBackgroundResource(R.drawable.common_edittext_background)
                binding.nameLayoutLocation.setBackgroundResource(R.color.transparent)
                binding.addressLayout.setBackgroundResource(R.color.transparent)
                binding.landmarkLayout.setBackgroundResource(R.color.transparent)
                binding.nameDivider.setVisibility(View.VISIBLE)
            } else {
                binding.confirmLocationMobileCardView.cardElevation = 0F
            }
        }
        binding.etName.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.confirmLocationNameCardView.cardElevation = 10F
                binding.phoneDivider.setVisibility(View.VISIBLE)
                binding.addressDivider.setVisibility(View.VISIBLE)
                binding.landmarkDivider.setVisibility(View.VISIBLE)
                binding.nameLayoutLocation.setBackgroundResource(R.drawable.common_edittext_background)
                binding.locationPhoneLayout.setBackgroundResource(R.color.transparent)
                binding.addressLayout.setBackgroundResource(R.color.transparent)
                binding.landmarkLayout.setBackgroundResource(R.color.transparent)
                binding.nameDivider.setVisibility(View.GONE)
            } else {
                binding.confirmLocationNameCardView.cardElevation = 0F
            }
        }
        binding.etLandMark.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.confirmLocationLandmarkCardView.cardElevation = 10F
                binding.phoneDivider.setVisibility(View.VISIBLE)
                binding.addressDivider.setVisibility(View.VISIBLE)
                binding.landmarkDivider.setVisibility(View.GONE)
                binding.landmarkLayout.setBackgroundResource(R.drawable.common_edittext_background)
                binding.nameLayoutLocation.setBackgroundResource(R.color.transparent)
                binding.addressLayout.setBackgroundResource(R.color.transparent)
                binding.locationPhoneLayout.setBackgroundResource(R.color.transparent)
                binding.nameDivider.setVisibility(View.VISIBLE)
            } else {
                binding.confirmLocationLandmarkCardView.cardElevation = 0F
            }
        }
        binding.addressLine.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.confirmLocationHouseCardView.cardElevation = 10F
                binding.phoneDivider.setVisibility(View.VISIBLE)
                binding.addressDivider.setVisibility(View.GONE)
                binding.landmarkDivider.setVisibility(View.VISIBLE)
                binding.addressLayout.setBackgroundResource(R.drawable.common_edittext_background)
                binding.nameLayoutLocation.setBackgroundResource(R.color.transparent)
                binding.locationPhoneLayout.setBackgroundResource(R.color.transparent)
                binding.landmarkLayout.setBackgroundResource(R.color.transparent)
                binding.nameDivider.setVisibility(View.VISIBLE)
            } else {
                binding.confirmLocationHouseCardView.cardElevation = 0F
            }
        }

        // Switches to map mode, copies the current address text into the map footer and enables
        // Next; the waypoint fallback title here is delivery_location rather than the map variant.
        binding.viewMap.setOnClickListener {
            viewOnMapClicked = true
            binding.mapConfirmation.setVisibility(View.VISIBLE)
            binding.addressDetailsConfirm.setVisibility(View.GONE)
            binding.clNextButton.setVisibility(View.VISIBLE)
            binding.markerLayout.setVisibility(View.VISIBLE)
            binding.hintInstruction.setVisibility(View.VISIBLE)
            binding.tvAddress.text = binding.addressTextView.text
            binding.bottomLine.setVisibility(View.VISIBLE)
            if (isPickupLocation)
                binding.bottomLine.text = "Item will be picked up from this location."
            else binding.bottomLine.text = "Your order will be delivered here."

            binding.btNext.alpha = 1.0f
            binding.btNext.isEnabled = true
            if (isPickupLocation && !isWayPointLocation)
                binding.actionBarLayoutView.tvTitle.text =
                    getString(R.string.pickup_location)
            else
                binding.actionBarLayoutView.tvTitle.text =
                    getString(R.string.delivery_location)

            if (isWayPointLocation && wayPointPosition != -1) {
                binding.actionBarLayoutView.tvTitle.text = when (wayPointPosition) {
                    1 -> getString(R.string.pickup_location_map1)
                    2 -> getString(R.string.pickup_location_map2)
                    3 -> getString(R.string.pickup_location_map3)
                    4 -> getString(R.string.pickup_location_map4)
                    else -> getString(R.string.delivery_location)
                }
            }
        }

        binding.ivPickContact.setOnClickListener {
            handlePickContactButtonClicked()
        }

        // Leaves map mode and moves focus to the first field to fill: house number for a
        // non-waypoint pickup, name otherwise, raising that card and asking for the soft keyboard.
        binding.btNext.setOnClickListener {
            if (isPickupLocation && !isWayPointLocation) {
                binding.actionBarLayoutView.tvTitle.text = getString(R.string.pickup_location_map)
                binding.addressLine.requestFocus()
                binding.confirmLocationHouseCardView.cardElevation = 10F
                binding.addressDivider.setVisibility(View.GONE)
                binding.addressLine.requestFocus()
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.addressLine, InputMethodManager.SHOW_IMPLICIT)
            } else {
                binding.actionBarLayoutView.tvTitle.text =
                    getString(R.string.delivery_location_map)
                binding.confirmLocationNameCardView.cardElevation = 10F
                binding.nameDivider.setVisibility(View.GONE)
                binding.etName.requestFocus()
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etName, InputMethodManager.SHOW_IMPLICIT)
            }

            if (isWayPointLocation && wayPointPosition != -1) {
                binding.actionBarLayoutView.tvTitle.text = when (wayPointPosition) {
                    1 -> getString(R.string.pickup_location_map1)
                    2 -> getString(R.string.pickup_location_map2)
                    3 -> getString(R.string.pickup_location_map3)
                    4 -> getString(R.string.pickup_location_map4)
                    else -> getString(R.string.delivery_location_map)
                }
            }

            binding.addressDetailsConfirm.setVisibility(View.VISIBLE)
            binding.clNextButton.setVisibility(View.GONE)
            binding.mapConfirmation.setVisibility(View.GONE)
            binding.markerLayout.setVisibility(View.GONE)
            binding.hintInstruction.setVisibility(View.GONE)
            // Restores the hint text, which the receiver also sets after a search-place lookup.
            binding.hintInstruction.text = "Move map to adjust location"
        }

        // Landmark is not watched, so typing there does not clear the other fields' errors.
        binding.etName.addTextChangedListener(watcher)
        binding.etPhone.addTextChangedListener(watcher)
        binding.addressLine.addTextChangedListener(watcher)
    }

    /**
     * The picker opens here only if permission is already held; otherwise it opens from
     * onRequestPermissionsResult once the user grants it.
     */
    private fun handlePickContactButtonClicked() {
        Log.i(TAG, "ConfirmLocationActivity::handlePickContactButtonClicked")
        if (hasReadContactPermission()) openContacts()
    }

    /**
     * Request code 101 is what onActivityResult matches to read the picked contact.
     */
    private fun openContacts() {
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
            ), 101
        )
    }

    // Respond to Up-Button (aka Home button) pressed
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, but only the Up item triggers back handling.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    /**
     * Mirrors the header back arrow: in map mode it restores the details form and clears
     * viewOnMapClicked, otherwise it leaves the screen.
     */
    override fun onBackPressed() {
        if (viewOnMapClicked!!) {
            if (isPickupLocation && !isWayPointLocation)
                binding.actionBarLayoutView.tvTitle.text =
                    getString(R.string.pickup_location_map)
            else
                binding.actionBarLayoutView.tvTitle.text =
                    getString(R.string.delivery_location_map)

            if (isWayPointLocation && wayPointPosition != -1) {
                binding.actionBarLayoutView.tvTitle.text = when (wayPointPosition) {
                    1 -> getString(R.string.pickup_location_map1)
                    2 -> getString(R.string.pickup_location_map2)
                    3 -> getString(R.string.pickup_location_map3)
                    4 -> getString(R.string.pickup_location_map4)
                    else -> getString(R.string.delivery_location_map)
                }
            }

            binding.addressDetailsConfirm.setVisibility(View.VISIBLE)
            binding.clNextButton.setVisibility(View.GONE)
            binding.mapConfirmation.setVisibility(View.GONE)
            binding.addressDivider.setVisibility(View.VISIBLE)
            binding.markerLayout.setVisibility(View.GONE)
            binding.hintInstruction.setVisibility(View.GONE)
            viewOnMapClicked = false
        } else {
            // Set before finishing so the address selection screen accepts place selections again.
            AddressSelectionFragment.isPlaceSelectionEnabled = true
            super.onBackPressed()
        }
    }

    /**
     * Any non-OK result, including a cancelled contact pick, is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            101 -> getContactDetailsAndUpdateUI(data?.data)
        } else Log.i(
            TAG,
            "ConfirmLocationActivity::onActivityResult::Request $requestCode failed"
        )
    }

    /**
     * Name and phone are written to the view model LiveData; any exception from either lookup
     * shows a toast, and a name already written stays.
     */
    private fun getContactDetailsAndUpdateUI(data: Uri?) {
        Log.i(TAG, "ConfirmLocationActivity::getContactDetailsAndUpdateUI")
        try {
            viewModel.name.value = commonUtils.getContactName(this, data)
            viewModel.phone.value = commonUtils.getContactPhone(this, data)
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext, "Please choose a valid contact",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Returns false right after requesting READ_CONTACTS with code 1205, so the caller does
     * nothing until the permission callback arrives.
     */
    private fun hasReadContactPermission(): Boolean {
        val hasPermission =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) requestPermissions(
            arrayOf(Manifest.permission.READ_CONTACTS), 1205
        )
        return hasPermission
    }

    /**
     * Extension function to simplify hiding the keyboard
     */
    fun Activity.hideKeyboard() {
        // Falls back to a new View when nothing has focus, so the call never receives a null view.
        hideKeyboard(currentFocus ?: View(this))
    }

    /**
     * Extension function to simplify hiding the keyboard
     */
    fun Context.hideKeyboard(view: View) {
        // Hides the soft keyboard for the window the given view is attached to.
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only a grant for request 1205 opens the contact picker; a denial or an empty result array
     * does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1205 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) openContacts()
    }

    /**
     * Normalizes house number and name, validates, then starts region validation; the result
     * arrives asynchronously through validateRegionAPIStatus and validateRegionResponse.
     */
    private fun handleContinueButtonPressed() {
        // Each newline, tab or carriage return becomes a space before trimming, so "12\nMain St "
        // becomes "12 Main St".
        val regex = Regex("\\n|\\t|\\r")
        val plainString = viewModel.houseNumber.value?.replace(regex, " ")?.trim()
        binding.addressLine.setText(plainString.toString())
        val plainNameString = viewModel.name.value?.replace(regex, " ")?.trim()
        binding.etName.setText(plainNameString.toString())
        Log.i(
            TAG,
            "handleContinueButtonPressed. Name = ${viewModel.name.value}, Phone = ${viewModel.phone.value}, House Number = ${viewModel.houseNumber.value}, Address = ${viewModel.address.value}, Land Mark = ${viewModel.landMark.value}"
        )
        if (validateData()) {
            Log.i(
                TAG,
                "ConfirmLocationActivity::handleContinueButtonPressed::Valid data"
            )
            // Pickup always validates as not long-distance; delivery uses the stored
            // is_long_distance_order preference.
            if (isPickupLocation) viewModel.validateAddressRegion(false, false, orderId)
            else viewModel.validateAddressRegion(
                false,
                PrefsHelper().getPref("is_long_distance_order", false)!!,
                orderId
            )
        } else Log.e(
            TAG,
            "ConfirmLocationActivity::handleContinueButtonPressed::Invalid data"
        )
    }

    /**
     * Builds the result from the view model's final address with the confirmed regionId and
     * finishes, so it must run after a region response.
     */
    private fun setResultDataAndFinishActivity() {
        Log.i(
            TAG,
            "ConfirmLocationActivity::setResultDataAndFinishActivity"
        )
        val returnIntent = Intent()
        val finalAddress = viewModel.getFinalAddress()
        finalAddress.regionId = regionId
        returnIntent.putExtra("confirm_location_result", finalAddress)
        // Sub-locality and postal code are also sent as separate extras under the same keys the
        // address service uses.
        returnIntent.putExtra(
            "com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY",
            finalAddress.subLocality
        )
        returnIntent.putExtra(
            "com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE",
            finalAddress.postalCode
        )
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Checks name, then phone, then house number, and stops at the first failure, showing that
     * error and focusing that field; true only when all three pass.
     */
    private fun validateData(): Boolean {
        var valid = false
        if (!viewModel.name?.value?.let { isValidName(it) }!!) {
            binding.nameErrorLoc.setVisibility(View.VISIBLE)
            binding.etName.requestFocus()
        }
        else if (!isPhoneNumberValid()) {
            binding.phoneErrorLoc.setVisibility(View.VISIBLE)
            binding.etPhone.requestFocus()
        }
        else if (!viewModel.houseNumber?.value?.let { isValidAddress(it) }!!) {
            binding.addressErrorLoc.setVisibility(View.VISIBLE)
            binding.addressLine.requestFocus()
        }
        else valid = true
        return valid
    }

    /**
     * Non-null assertion on the let result means a null phone value throws rather than returning
     * false.
     */
    private fun isPhoneNumberValid(): Boolean =
        viewModel.phone?.value?.let { isValidPhoneNumber(it) }!!

    /**
     * Map loading is asynchronous; onMapReady runs later and reads whatever location the extras
     * set by then.
     */
    private fun initializeMap() {
        val mapFragment =
            fragmentManager.findFragmentById(R.id.map_confirmation) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Every extra is optional and read independently; missing ones leave the field defaults in
     * place.
     */
    private fun extractExtras() {
        orderId = 0
        Log.i(TAG, "ConfirmLocationActivity::extractExtras")
        // Writing location triggers the observer and so the first address lookup.
        if (intent.hasExtra("location"))
            viewModel.location.value = intent.getParcelableExtra("location")
        else Log.i(
            TAG,
            "ConfirmLocationActivity::extractExtras::Extras not found"
        )

        // Pickup, waypoint and slot are only read when map_action is present, and setTitle and
        // setInitialValues depend on them.
        if (intent.hasExtra("map_action")) {
            isPickupLocation = intent.getBooleanExtra("map_action", false)
            isWayPointLocation = intent.getBooleanExtra("way_points", false)
            wayPointPosition = intent.getIntExtra("way_point_position", -1)
            setTitle()
            setInitialValues()
        }

        // An existing address prefills the form through the view model.
        if (intent.hasExtra("to_address")) {
            val address: Address = intent.getParcelableExtra("to_address")!!
            viewModel.setValuesToViewModel(address)
        }

        if (intent.hasExtra("fromAddressRegionId")) {
            viewModel.fromAddressRegionId = intent.getIntExtra("fromAddressRegionId", -1)
        }

        // order_id is only honoured with is_modify_order, which also turns on the region
        // comparison in handleRegionResponse.
        if (intent.hasExtra("is_modify_order")) {
            isModifyOrder = intent.getBooleanExtra("is_modify_order", false)
            orderId = intent.getIntExtra("order_id", 0)
        }

        if (intent.hasExtra("selection_mode")) {
            addressSelectionMode = intent.getStringExtra("selection_mode")!!
        }
    }

    /**
     * Only a non-waypoint pickup is prefilled with the stored customer name and phone, with the
     * country code removed from the phone.
     */
    private fun setInitialValues() {
        if (isPickupLocation && !isWayPointLocation) {
            val customerName = PrefsHelper().instance.getPref<String>("name")
            val phone = PrefsHelper().instance.getPref<String>("phone")
            viewModel.name.value = customerName
            viewModel.phone.value = commonUtils.getCountryCodeTrimmedFromPhone(phone)
        }
    }

    /**
     * Field observers clear stale EditText errors; the status and response observers drive the
     * loading dialog, messages and finishing.
     */
    private fun initializeObservers() {
        Log.i(TAG, "initializeObservers")

        // Every new location, from the extras or from camera idle, triggers a fresh address
        // lookup.
        viewModel.location.observe(this) {
            getAddressForLocation()
        }
        // A non-empty value clears the field's error; an empty one leaves it.
        viewModel.name.observe(this) {
            if (!it.isNullOrEmpty()) binding.etName.error = null
        }
        viewModel.houseNumber.observe(this) {
            if (!it.isNullOrEmpty()) binding.addressLine.error = null
        }
        viewModel.phone.observe(this) {
            if (!it.isNullOrEmpty()) binding.etPhone.error = null
        }
        viewModel.landMark.observe(this) {
            if (!it.isNullOrEmpty()) binding.etLandMark.error = null
        }
        // The balloon hides only for a non-null empty address; null or non-empty shows it with a
        // pickup or delivery label.
        viewModel.address.observe(this) {
            if (it != null && it.isEmpty()) binding.clBalloon.visibility = View.GONE
            else {
                binding.clBalloon.visibility = View.VISIBLE
                if (isPickupLocation) binding.tvLocationTitle.text = "Pickup Location"
                else binding.tvLocationTitle.text = "Delivery location"
            }
        }

        viewModel.saveAddressRequestAPIStatus.observe(this) {
            processStatus(it)
        }

        viewModel.validateRegionAPIStatus.observe(this) {
            processRegionApiStatus(it)
        }

        // Region results are handled separately from the status stream, which only manages the
        // dialog and errors.
        viewModel.validateRegionResponse.observe(this) {
            handleRegionResponse(it)
        }
    }

    /**
     * Accepts the response, blocks it for a cross-region change in modify mode, or shows its
     * message in a bottom sheet.
     */
    private fun handleRegionResponse(regionResponse: ValidateRegionResponse) {
        Log.i(TAG, "ConfirmLocationActivity::handleRegionResponse")
        // Valid means success plus either a region id or a long-distance flag; a null isSuccess,
        // or a missing region id together with a null flag, throws instead.
        val isValidResponse = regionResponse.isSuccess!! &&
                (!regionResponse.data?.regionId.isNullOrEmpty() || regionResponse.data?.longDistanceOrder!!)
        if (isValidResponse) {
            Log.i(
                TAG,
                "ConfirmLocationActivity::handleRegionResponse::Valid response"
            )
            // Example: origin region 3, response region "5", long-distance false in both response
            // and preference gives 3 != 5, so the intercity sheet shows and nothing is saved or
            // returned. A response without region id compares as 0.
            if (isModifyOrder) {
                val fromAddressRegionId = viewModel.fromAddressRegionId
                val newRegionId =
                    if (!regionResponse.data?.regionId.isNullOrEmpty()) regionResponse.data!!.regionId!!
                        .toInt()
                    else 0
                if (fromAddressRegionId != newRegionId && regionResponse.data?.longDistanceOrder != true &&
                    PrefsHelper().getPref("is_long_distance_order", false)!!
                    == false
                ) differentRegionsMessage()
                else processRegionResponse(regionResponse)
            } else processRegionResponse(regionResponse)
        } else {
            Log.i(
                TAG,
                "ConfirmLocationActivity::handleRegionResponse::Invalid response"
            )
            // The server message is shown as-is with the default icon, since isOutOfTime is false.
            showOutOfServiceTimeError(false, regionResponse.message.toString())
        }
    }

    /**
     * Only dismissible; the user stays on the screen to pick another address.
     */
    private fun differentRegionsMessage() {
        val binding = OutofServiceAreaBottomsheetLayoutBinding.inflate(
            layoutInflater
        )
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(binding.root)
        binding.serviceTextviewUnavailableMessage.text =
            getString(R.string.intercity_service_error_msg)
        binding.serviceButtonOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Stores the region, then either saves the address, finishing later on save success, or
     * returns it immediately; the recent-address update still runs after finish is requested.
     */
    private fun processRegionResponse(regionResponse: ValidateRegionResponse) {
        Log.i(
            TAG,
            "ConfirmLocationActivity::processRegionResponse"
        )
        val data = regionResponse.data
        Log.i(
            TAG,
            "ConfirmLocationActivity::processRegionResponse::Service time valid"
        )
        // Example: region id "12" gives 12, while null or empty gives 0; a non-numeric id would
        // throw from toInt.
        regionId = if (!data?.regionId.isNullOrEmpty()) data?.regionId?.toInt() else 0
        // With the box checked, finishing waits for processStatus to see SUCCESS from the save
        // request.
        if (binding.cbSaveAddress.isChecked) {
            val finalAddress = viewModel.getFinalAddress()
            finalAddress.regionId = regionId
            viewModel.saveAddress(finalAddress)
        }
        else setResultDataAndFinishActivity()

        // Only addresses chosen from place search are added to the recent list.
        if (addressSelectionMode == "search_place") {
            manageRecentAddressesList(
                RecentAddress(
                    viewModel.address.value,
                    viewModel.location.value,
                    viewModel.subLocality.value,
                    viewModel.postalCode.value
                )
            )
        }
    }

    /**
     * Keeps recent addresses as a JSON list in preferences under recent_addresses_v1, oldest first
     * and newest last.
     */
    private fun manageRecentAddressesList(newAddress: RecentAddress?) {
        // Entries without address text or coordinates are never stored.
        if (newAddress?.address.isNullOrEmpty() || newAddress?.latLng == null) return

        var savedRecentAddresses = ArrayList<RecentAddress>()
        val type = object : TypeToken<ArrayList<RecentAddress>>() {}.type
        // A missing or empty preference starts a fresh list.
        if (PrefsHelper().isPrefExists("recent_addresses_v1") &&
            PrefsHelper().getPref<String>("recent_addresses_v1").isNotEmpty()
        ) {
            savedRecentAddresses = Gson().fromJson<ArrayList<RecentAddress>>(
                PrefsHelper().getPref<String>("recent_addresses_v1"), type
            )
            if (savedRecentAddresses.size > 0) {
                // Collects indices of saved entries whose address text equals the new one, then
                // removes them by index so the new entry does not sit beside an older copy.
                val recentAddressFoundIndices =
                    savedRecentAddresses.mapIndexedNotNull { index, recentAddress ->
                        index.takeIf {
                            recentAddress.address == newAddress?.address
                        }
                    }
                if (recentAddressFoundIndices.isNotEmpty()) {
                    for (i in recentAddressFoundIndices) savedRecentAddresses.removeAt(i)
                }
            }
        }

        // Drops the oldest entries until four remain, so after appending the list holds at most
        // five; for example 7 saved entries become 4, then 5 with the new one.
        while (savedRecentAddresses.size > 4) {
            Log.e("Recent Address", "Remove")
            savedRecentAddresses.removeAt(0)
        }
        savedRecentAddresses.add(newAddress!!)

        // The whole list is rewritten each time.
        PrefsHelper().savePref("recent_addresses_v1", Gson().toJson(savedRecentAddresses))
        Log.e(
            "Recent Address",
            "JSON: " + PrefsHelper().getPref<String>("recent_addresses_v1")
        )
    }

    /**
     * Dimensions are stored as JSON only when at least one of length, width or height is present.
     */
    private fun saveDimension(dataRegion: DataRegion?) {
        Log.i(TAG, "ConfirmLocationActivity::")
        val dimension: Dimensions? = dataRegion?.dimensions
        if (dimension?.length != null || dimension?.width != null || dimension?.height != null) PrefsHelper()
            .savePref("dimensions", Gson().toJson(dimension))
    }

    /**
     * Shows a message in a bottom sheet; the clock icon replaces the default only for service-time
     * errors.
     */
    private fun showOutOfServiceTimeError(isOutOfTime: Boolean, message: String) {
        Log.i(
            TAG,
            "ConfirmLocationActivity::showOutOfServiceTimeError"
        )
        val binding = OutofServiceAreaBottomsheetLayoutBinding.inflate(
            layoutInflater
        )
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(binding.root)
        binding.serviceTextviewUnavailableMessage.text = message
        if (isOutOfTime) binding.serviceImageviewIcon.setImageResource(R.drawable.ic_clock)
        binding.serviceButtonOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Maps region-validation status to the loading dialog and messages; success only closes the
     * dialog because handleRegionResponse does the work.
     */
    private fun processRegionApiStatus(resource: ResourceStatus?) {
        Log.i(
            TAG,
            "ConfirmLocationActivity::processRegionApiStatus"
        )
        when (resource?.status) {
            StatusType.SUCCESS -> dismissDialog()
            StatusType.ERROR -> {
                Toast.makeText(this, resource?.message!!, Toast.LENGTH_SHORT).show()
                dismissDialog()
            }
            StatusType.PROGRESSING -> showDialog()
            StatusType.EMPTY_RESPONSE -> dismissDialog()
            StatusType.NO_NETWORK -> Toast.makeText(
                this,
                getString(R.string.no_network_msg),
                Toast.LENGTH_SHORT
            ).show()
            StatusType.TIMEOUT -> {
                dismissDialog()
                Toast.makeText(
                    this,
                    getString(R.string.slow_network_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // An expired session clears login state and returns to the login screen.
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                logout()
            }
            else -> {}
        }
    }

    /**
     * Same mapping for the save request, except that success returns the result and finishes, and
     * errors use a snackbar instead of a toast.
     */
    private fun processStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
                setResultDataAndFinishActivity()
            }
            StatusType.PROGRESSING -> showDialog()
            StatusType.ERROR -> {
                CommonUtils().displayCustomSnackBar(
                    binding.clSnackBarLayout, resource.message!!, 10,
                    4
                )
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> dismissDialog()
            StatusType.NO_NETWORK -> Toast.makeText(
                this,
                getString(R.string.no_network_msg),
                Toast.LENGTH_SHORT
            ).show()
            StatusType.TIMEOUT -> {
                dismissDialog()
                Toast.makeText(
                    this,
                    getString(R.string.slow_network_msg),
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
     * The dialog field is only assigned here, so dismissDialog relies on a PROGRESSING status
     * having arrived before any other status.
     */
    fun showDialog() {
        dialog = commonUtils.showDialog(this)
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * Clears the login flag and phone and deletes the cached session, merchant, cart and order
     * preferences before opening the login screen.
     */
    private fun logout() {
        PrefsHelper().savePref("is_loggedin", false)
        PrefsHelper().savePref("phone", "")
        PrefsHelper().delete("is_long_distance_order")
        PrefsHelper().delete("long_distance_limit")
        PrefsHelper().delete("isFirstTimeLoading")
        PrefsHelper().delete("customer_store_id")
        PrefsHelper().delete("is_waypoints_enabled")
        PrefsHelper().delete("lastOrderFromAddress")
        PrefsHelper().delete("merchant")
        PrefsHelper().delete("merchant_default_item")
        PrefsHelper().delete("merchant_default_payment_mode")
        PrefsHelper().delete("shop_region_id")
        PrefsHelper().delete("shop_user_cart_id")
        PrefsHelper().delete("fcm_topic_id")
        // CLEAR_TOP with NEW_TASK starts login above the existing stack, and finish removes this
        // screen.
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Resolves the current location to text, either from search-place extras or through the
     * address service and AddressResultReceiver.
     */
    private fun getAddressForLocation() {
        Log.i(
            TAG,
            "ConfirmLocationActivity::getAddressForLocation"
        )
        // Before any map move, a search-place selection trusts the search extras instead of
        // reverse geocoding; a missing extra becomes an empty string.
        if (!isMapLocationChanges && addressSelectionMode == "search_place") {
            val addressLine =
                if (intent.getStringExtra("search_place_address") != null) intent.getStringExtra(
                    "search_place_address"
                ) else ""
            val subLocality =
                if (intent.getStringExtra("search_place_locality") != null) intent.getStringExtra(
                    "search_place_locality"
                ) else ""
            val postalCode =
                if (intent.getStringExtra("search_place_postal_code") != null) intent.getStringExtra(
                    "search_place_postal_code"
                ) else ""
            viewModel.address.value = addressLine
            viewModel.subLocality.value = subLocality
            viewModel.postalCode.value = postalCode
            // Only outside map mode does the screen jump straight to the details form with the
            // right field focused.
            if (viewOnMapClicked == false) {
                binding.mapConfirmation.setVisibility(View.GONE)
                binding.markerLayout.setVisibility(View.GONE)
                binding.hintInstruction.setVisibility(View.GONE)
                binding.addressDetailsConfirm.setVisibility(View.VISIBLE)
                binding.clNextButton.setVisibility(View.GONE)
                binding.addressTextView.text = addressLine
                // Pickup raises the house-number card and focuses it; delivery focuses name. The
                // keyboard request targets etName in both branches.
                if (isPickupLocation) {
                    binding.confirmLocationHouseCardView.cardElevation = 10F
                    binding.addressLine.requestFocus()
                    binding.addressDivider.setVisibility(View.GONE)
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        binding.etName,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                } else {
                    binding.confirmLocationNameCardView.cardElevation = 10F
                    binding.nameDivider.setVisibility(View.GONE)
                    binding.etName.requestFocus()
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        binding.etName,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
            return
        }

        // The receiver's handler runs on the main looper, so onReceiveResult can touch views; the
        // extra keys must match those the service reads.
        val addressResultReceiver = AddressResultReceiver(Handler(Looper.getMainLooper()))
        val fetchAddressIntent = Intent(this, FetchAddressIntentService::class.java)
        fetchAddressIntent.putExtra(
            "com.google.android.gms.location.sample.locationaddress.RECEIVER",
            addressResultReceiver
        )
        fetchAddressIntent.putExtra(
            "com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA",
            viewModel.location.value
        )
        startService(fetchAddressIntent)
    }

    /**
     * Moves the camera at zoom 18 onto the current location, if any, without animation.
     */
    private fun setMapToSelectedLocation() {
        if (viewModel.location.value != null) {
            Log.i(
                TAG,
                "ConfirmLocationActivity::setMapToSelectedLocation::Location not null"
            )
            val cameraPosition = CameraPosition.builder()
                .target((viewModel.location.value)!!).zoom(18F)
                .build()
            googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        } else Log.i(
            TAG,
            "ConfirmLocationActivity::setMapToSelectedLocation::Location is null"
        )
    }

    /**
     * Applies the raw-resource style, falling back to the default style on failure, then enables
     * the my-location layer only if a location permission is held.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            val success = googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this,
                    R.raw.style_json
                )
            )
            if (!success) Log.e(
                "ConfirmStoreLocationActivity",
                "Style parsing failed."
            )
        } catch (e: Resources.NotFoundException) {
            Log.e(
                "ConfirmStoreLocationActivity",
                "Can't find style. Error: ",
                e
            )
        }
        // Stored before the helpers below, which use the field rather than the parameter.
        this.googleMap = googleMap
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        googleMap.clear()
        // Without fine or coarse location permission the my-location layer stays off. The camera
        // listeners, the initial camera position and the marker icon are set either way.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) Log.i(TAG, "ConfirmLocationActivity::onMapReady::Location permission not granted")
        else this.googleMap?.isMyLocationEnabled = true
        // Listeners are attached before the camera move so that the move's idle event can feed
        // back into the view model.
        setMapListener()
        setMapToSelectedLocation()
        setMarkerAtCurrentLocation()
    }

    /**
     * Camera idle reports a new centre location; camera move marks the map as changed and puts the
     * map footer into a loading state.
     */
    private fun setMapListener() {
        googleMap?.setOnCameraIdleListener { handleCameraIdle() }
        // Each move hides the keyboard and sets isMapLocationChanges, so later lookups use reverse
        // geocoding.
        googleMap?.setOnCameraMoveListener {
            hideKeyboard()
            isMapLocationChanges = true
            if (viewOnMapClicked == true) {
                binding.addressDetailsConfirm.setVisibility(View.GONE)
                binding.clNextButton.setVisibility(View.VISIBLE)
                binding.btNext.alpha = 0.5f
                binding.btNext.isEnabled = false
                binding.tvAddress.visibility = View.VISIBLE
                binding.addressLine.visibility = View.GONE
                binding.bottomLine.visibility = View.INVISIBLE
                if (isPickupLocation)
                    binding.bottomLine.text = "Item will be picked up from this location."
                else binding.bottomLine.text = "Your order will be delivered here."

                // Placeholder until AddressResultReceiver supplies the new address, and Next stays
                // disabled meanwhile.
                binding.tvAddress.text = "Loading..."
            }
        }
    }

    /**
     * The chosen location is the centre of the visible map region, which the fixed marker icon in
     * the layout points at; a null map gives null.
     */
    private fun handleCameraIdle() {
        viewModel.location.value =
            googleMap?.projection?.visibleRegion?.latLngBounds?.center
    }

    /**
     * Waypoints with a known slot use the stop marker, every other case the pickup pin.
     */
    private fun setMarkerAtCurrentLocation() {
        Log.i(TAG, "setMarkerAtCurrentLocation")
        val drawable =
            if (isWayPointLocation && wayPointPosition != -1) R.drawable.stop_marker_s
            else R.drawable.pickup_map_pin
        binding.ivMarkerIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                drawable
            )
        )
    }

    /**
     * Receives the service's lookup result on the main thread and applies it to the view model and
     * views.
     */
    private inner class AddressResultReceiver(handler: Handler) :
        ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            Log.i(
                TAG,
                "ConfirmLocationActivity::AddressResultReceiver::onReceiveResult"
            )

            // Address string or an error message sent from the intent service.
            var mAddressOutput =
                resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY") ?: ""
            val subLocality =
                resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY") ?: ""
            val postalCode =
                resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE") ?: ""

            // An empty result or the service-not-available text counts as failure.
            if (mAddressOutput.isNotEmpty() && mAddressOutput != getString(R.string.service_not_available)) {
                viewModel.address.value = mAddressOutput
                viewModel.subLocality.value = subLocality
                viewModel.postalCode.value = postalCode
                binding.tvAddress.visibility = View.VISIBLE
                binding.addressLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
                if (isPickupLocation)
                    binding.bottomLine.text = "Item will be picked up from this location."
                else binding.bottomLine.text = "Your order will be delivered here."

                // The house-number field is prefilled with the sub-locality from the lookup.
                binding.addressLine.setText(subLocality)
                binding.tvAddress.text = mAddressOutput
                binding.addressTextView.text = mAddressOutput
                // After a map move a result only re-enables Next; without a move, a search-place
                // selection jumps to the details form.
                if (isMapLocationChanges) {
                    binding.btNext.alpha = 1.0f
                    binding.btNext.isEnabled = true
                } else if (addressSelectionMode == "search_place") {
                    binding.addressDetailsConfirm.visibility = View.VISIBLE
                    if (isPickupLocation) {
                        binding.confirmLocationHouseCardView.cardElevation = 10F
                        binding.addressLine.requestFocus()
                        binding.addressDivider.setVisibility(View.GONE)
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(
                            binding.etName,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    } else {
                        binding.confirmLocationNameCardView.cardElevation = 10F
                        binding.nameDivider.setVisibility(View.GONE)
                        binding.etName.requestFocus()
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(
                            binding.etName,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }

                    binding.clNextButton.visibility = View.GONE
                    binding.hintInstruction.text = "Move map to adjust location"
                }
            } else {
                // On failure both address views hide and Next stays disabled until a later lookup
                // succeeds.
                binding.tvAddress.visibility = View.GONE
                binding.addressLine.visibility = View.GONE
                binding.btNext.alpha = 0.5f
                binding.btNext.isEnabled = false
            }
        }
    }

    /**
     * Builds a two-line label and address text with the label bold and enlarged by 10 percent.
     */
    private fun getSpannableTextAddress(addressOutput: String): SpannableStringBuilder {
        var outputFirst: String
        var length: Int
        if (isPickupLocation) {
            outputFirst = "Item will be picked up from: \n" + addressOutput
            // 28 is the length of "Item will be picked up from:", so the span covers the label
            // through the colon and stops before the newline.
            length = 28
        } else {
            outputFirst = "Your order will be delivered here: \n" + addressOutput
            // 34 is the length of "Your order will be delivered here:", again ending at the colon.
            length = 34
        }
        val spannable = SpannableStringBuilder(outputFirst)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(1.1f),
            0,
            length,
            0
        )
        return spannable
    }

    /**
     * find with the anchored pattern amounts to a whole-string match.
     */
    private fun isValidPhoneNumber(phoneNumber: CharSequence): Boolean {
       return pattern.matcher(phoneNumber).find()
    }

    /**
     * First character must not be a dot or whitespace, followed by one or more letters, digits,
     * dots or whitespace, so at least two characters: "Al" passes, "A" and "O'Brien" fail.
     */
    private fun isValidName(name: CharSequence): Boolean {
        val pattern: Pattern =
            Pattern.compile("^[^.\\s][a-zA-Z0-9.\\s]+$")
        return pattern.matcher(name).find() && name.isNotEmpty()
    }

    /**
     * First character must not be a dot or whitespace, then at least one more character; a value
     * containing a line break fails, since . does not match line terminators.
     */
    private fun isValidAddress(address: CharSequence): Boolean {
        val pattern: Pattern =
            Pattern.compile("^[^.\\s].+$")
        return pattern.matcher(address).find() && address.isNotEmpty()
    }

}
