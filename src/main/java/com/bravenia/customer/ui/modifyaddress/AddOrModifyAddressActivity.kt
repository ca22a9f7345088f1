/*
 * Lets the user place an address pin on a map, optionally by searching for a place, then fill in
 * name, phone and house number and either create a new saved address or update an existing one.
 * Dragging the map ends in a camera-idle event that writes the visible centre into
 * viewModel.location; its observer starts FetchAddressIntentService, and AddressResultReceiver
 * puts the returned text back on screen. Search text goes to viewModel.getPlaceSuggestion, the
 * list fills from placeSuggestionResponse, and a picked suggestion's details move the camera.
 * Continue validates the fields and calls modifyAddress or saveAddress, and the response observers
 * finish with RESULT_OK. The flags isSetInitialText, viewOnMapClicked and isMapLocationChanges
 * carry state between the watchers, listeners and callbacks.
 */
package com.bravenia.customer.ui.modifyaddress

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.DataPlaceSuggestion
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.databinding.ActivityConfirmLocationBinding
import com.bravenia.customer.databinding.OutofServiceAreaBottomsheetLayoutBinding
import com.bravenia.customer.interfaces.PlaceSearchCallBack
import com.bravenia.customer.services.FetchAddressIntentService
import com.bravenia.customer.ui.adapters.PlacesAdapter
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel
import com.bravenia.customer.ui.home.fragments.store.StoreAddressSelectionFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import java.util.regex.Pattern

/**
 * Acts as the map-ready callback for the map fragment and as the PlaceSearchCallBack through which
 * a chosen search suggestion arrives in onPlaceSelected.
 */
class AddOrModifyAddressActivity : AppCompatActivity(),  OnMapReadyCallback, PlaceSearchCallBack {
    companion object {
        private const val TAG = "ConfirmLocationActivity"
        var isPlaceSelectionEnabled: Boolean = true
    }

    private lateinit var binding: ActivityConfirmLocationBinding
    private lateinit var commonUtils: CommonUtils
    /**
     * Set in extractExtras; it picks the title, the save-or-modify request and how
     * AddressResultReceiver reacts to the first geocoded address.
     */
    private var isModifyAddress: Boolean = false
    private var address: Address? = null
    private var googleMap : GoogleMap? = null
    /**
     * Last known device location from the fused client. It stays null when no fix is cached, and
     * then the "reset to device location" paths leave the pin where it is.
     */
    private var currentLocation: Location? = null
    private lateinit var viewModel: ConfirmLocationViewModel
    private lateinit var fragmentManager: FragmentManager
    /**
     * Becomes true on the first camera move and is not set back to false anywhere here. From then
     * on, each successful geocode re-enables btNext.
     */
    private var isMapLocationChanges: Boolean = false
    private lateinit var dialog: Dialog
    // search
    private var autocompletePredictions = listOf<DataPlaceSuggestion>()
    private lateinit var placesAdapter: PlacesAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private var itemAtPosition: DataPlaceSuggestion? = null
    /**
     * Set to true just before the search field is filled in code, so the text watcher skips one
     * change instead of starting a new suggestion query.
     */
    var isSetInitialText = false
    private var regionId = -1
    /**
     * True while the map step is shown over the details form. Both back paths check it and return
     * to the form instead of leaving.
     */
    private var viewOnMapClicked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.cbSaveAddress.visibility = View.GONE
        commonUtils = CommonUtils()
        viewModel = ViewModelProvider(this).get(ConfirmLocationViewModel::class.java)
        fragmentManager = supportFragmentManager
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // initializeMap only starts a last-location lookup, and the map itself arrives later
        // through onMapReady. Observers are registered before extractExtras so that values pushed
        // by setValuesToViewModel reach them.
        initializeMap()
        setupAdapter()
        initializeObservers()
        extractExtras()
        setListeners()
        // Must run after extractExtras, because it reads isModifyAddress and address.
        setUpUI()
    }

    /**
     * For a new address, name and phone are preloaded from stored preferences. For an existing
     * address, they keep what setValuesToViewModel put in the view model.
     */
    private fun setUpUI() {
        binding.btContinue.text = getString(R.string.submit)
        if (isModifyAddress) {
            binding.actionBarLayoutView.tvTitle.setText(getString(R.string.modify_address))
        } else {
            binding.actionBarLayoutView.tvTitle.setText(getString(R.string.save_new_address))
            setInitialValues()
        }

        binding.addressTextView.text = address?.address.toString()
        binding.tvLocationTitle.text = "Choose Location"
        binding.bottomLine.text = "pickup/delivery"
        binding.confirmLocSearchContainer.visibility = View.VISIBLE
    }

    private fun setListeners() {
        binding.btContinue.setOnClickListener { handleContinueButtonPressed() }
        binding.etPhone.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> handlePhoneFocusChanged(hasFocus) }
        binding.ivPickContact.setOnClickListener { handlePickContactButtonClicked() }
        // Moves from the map step to the details form.
        binding.btNext.apply {
            setOnClickListener {
                binding.addressDetailsConfirm.visibility = View.VISIBLE
                binding.clNextButton.visibility = View.GONE
                binding.mapConfirmation.visibility = View.GONE
                binding.markerLayout.visibility = View.GONE
                binding.hintInstruction.visibility = View.GONE
            }
        }

        // Moves from the details form back to the map step, copying the current address text into
        // tvAddress. It enables btNext at once, because that address has already been resolved.
        binding.viewMap.apply {
            setOnClickListener {
                binding.actionBarLayoutView.tvTitle.setText("Choose Location")
                binding.addressDetailsConfirm.visibility = View.GONE
                binding.clNextButton.visibility = View.VISIBLE
                binding.mapConfirmation.visibility = View.VISIBLE
                binding.markerLayout.visibility = View.VISIBLE
                viewOnMapClicked = true
                binding.tvAddress.text = binding.addressTextView.text
                binding.btNext.alpha = 1.0F
                binding.btNext.isEnabled = true


            }
        }

        // Same two-step back handling as onBackPressed. The else branch calls onBackPressed, which
        // checks the flag again, finds it false and leaves the activity.
        binding.actionBarLayoutView.ivBackButton.setOnClickListener{ view ->
            if (viewOnMapClicked) {
                binding.addressDetailsConfirm.visibility = View.VISIBLE
                binding.clNextButton.visibility = View.GONE
                binding.mapConfirmation.visibility = View.GONE
                binding.addressDivider.visibility = View.VISIBLE
                binding.markerLayout.visibility = View.GONE
                viewOnMapClicked = false
            } else {
                onBackPressed()
            }
        }

        // A tap on the field with an empty query clears the suggestion list, and it re-centres the
        // pin only if the field is really empty.
        binding.confirmLocAddressSearchTextView.setOnClickListener{ onPlacesSearchCalled("")}
        binding.confirmLocAddressSearchTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // On a programmatic fill the flag is normally cleared already in onTextChanged, so
                // this branch runs only if that did not happen. An empty field hides the result
                // list and the clear icon.
                if (isSetInitialText == true) {
                    isSetInitialText = false

                } else {
                    if (s == null || s.length == 0) {
                        handleSearchView(true)
                    }
                }
            }

            // Any user edit shows the result list and the clear icon and hides the map controls,
            // before the new text is known.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (isSetInitialText != true) {
                    handleSearchView(false)
                }
            }

            // Clears the skip flag on the code-driven change. Otherwise every keystroke is passed
            // on, for example typing "abc" issues a query with "abc".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isSetInitialText == true) {
                    isSetInitialText = false

                } else {
                    onPlacesSearchCalled(s.toString())
                }
            }
        })

        // setText("") already runs the watcher, and its onTextChanged calls
        // onPlacesSearchCalled(""), which resets the pin once. The block below then resets it a
        // second time.
        binding.confirmLocIvCleatSearch.setOnClickListener {
            binding.confirmLocAddressSearchTextView.setText("")
            showMapOptions(true)
            // After the clear, an empty field resets the pin to the device location. Needs
            // currentLocation from the last-location callback; while it is null the pin is not reset.
            if ( binding.confirmLocAddressSearchTextView.text == null || binding.confirmLocAddressSearchTextView.text?.length == 0) {
                currentLocation?.let { viewModel.location.value = LatLng(it.latitude, it.longitude) }
                setMapToSelectedLocation(currentLocation)
                setMarkerAtCurrentLocation()
            }
        }
    }

    /**
     * Drops focus while the text is replaced and gives it back afterwards, so the field ends up
     * with the same focus state it had before.
     */
    private fun updateText(editText: EditText, text: String?) {

        var hasFocus = editText.hasFocus()

        if (hasFocus)
            editText.clearFocus()

        editText.setText(text)

        if (hasFocus)
            editText.requestFocus()

    }

    /**
     * Starts the adapter with an empty list, which later updateData calls replace. Any exception
     * during setup is caught and ignored, which leaves placesAdapter uninitialised; every later
     * use checks isInitialized first.
     */
    private fun setupAdapter() {
        try {
            autocompletePredictions = listOf<DataPlaceSuggestion>()
            placesAdapter = PlacesAdapter(this, autocompletePredictions)
            viewManager = LinearLayoutManager(this)
            binding.confirmLocRecyclerViewSearchResult.apply {
                layoutManager = viewManager
                adapter = placesAdapter
            }
            placesAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }

    }

    /**
     * On the map step, back returns to the details form and shows addressDivider again. Only from
     * the form does it leave the activity.
     */
    override fun onBackPressed() {
        if (viewOnMapClicked) {
            binding.addressDetailsConfirm.visibility = View.VISIBLE
            binding.clNextButton.visibility = View.GONE
            binding.mapConfirmation.visibility = View.GONE
            binding.addressDivider.visibility = View.VISIBLE
            binding.markerLayout.visibility = View.GONE
            viewOnMapClicked = false
        } else {
            super.onBackPressed()
        }
    }
    /**
     * Suggestions are fetched only from the third character on, e.g. "ab" clears the list and
     * "abc" queries. Emptying the field also moves the pin back to currentLocation when it is
     * known.
     */
    private fun onPlacesSearchCalled(string: String) {
        if (string.length > 2) {
            viewModel.getPlaceSuggestion(string, 108)
        } else {
            if (::placesAdapter.isInitialized) {
                placesAdapter.updateData(listOf<DataPlaceSuggestion>())
            }
            // The extra check on the live field text keeps a short, non-empty query from going
            // into the reset branch. Only a truly empty field re-centres the map.
            if (string.isEmpty() && (binding.confirmLocAddressSearchTextView.text == null || binding.confirmLocAddressSearchTextView.text?.length == 0)) {
                showMapOptions(true)
                currentLocation?.let { viewModel.location.value = LatLng(it.latitude, it.longitude) }
                setMapToSelectedLocation(currentLocation)
                setMarkerAtCurrentLocation()
            }
        }
    }

    /**
     * true hides the result list and the clear icon; false shows both and also hides the map
     * controls through showMapOptions(false).
     */
    private fun handleSearchView(clearEnabled: Boolean) {
        if (clearEnabled) {
            binding.confirmLocRecyclerViewSearchResult.visibility = View.GONE
            binding.confirmLocIvCleatSearch.visibility = View.GONE
        } else {
            binding.confirmLocRecyclerViewSearchResult.visibility = View.VISIBLE
            binding.confirmLocIvCleatSearch.visibility = View.VISIBLE
            showMapOptions(false)
        }
    }

    /**
     * When shown, it also hides the suggestion list. When hidden, it leaves the list's visibility
     * unchanged.
     */
    private fun showMapOptions(visibility: Boolean) {
        if (visibility) {
            binding.confirmLocRecyclerViewSearchResult.visibility = View.GONE
            binding.clBalloon.visibility = View.VISIBLE
            binding.mapConfirmation.visibility = View.VISIBLE
            binding.ivMarkerIcon.visibility = View.VISIBLE
            binding.hintInstruction.visibility = View.VISIBLE
            binding.btNext.visibility = View.VISIBLE
        } else {
            binding.clBalloon.visibility = View.GONE
            binding.mapConfirmation.visibility = View.GONE
            binding.ivMarkerIcon.visibility = View.GONE
            binding.hintInstruction.visibility = View.GONE
            binding.btNext.visibility = View.GONE
        }
    }



    private fun handlePhoneFocusChanged(hasFocus: Boolean) {
    }

    /**
     * Without the permission this only sends the request. The picker then opens from
     * onRequestPermissionsResult once the permission is granted.
     */
    private fun handlePickContactButtonClicked() {
        Log.i(TAG, "$TAG::handlePickContactButtonClicked")
        if (hasReadContactPermission()) {
            openContacts()
        }
    }

    /**
     * Result code 101 is what onActivityResult matches to read the chosen contact back.
     */
    private fun openContacts() {
        val pickContact = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(pickContact, 101)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()

            }
            else -> {
            }
        }
        return true
    }
    /**
     * Only a RESULT_OK answer to request 101 is handled. A cancelled pick is just logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    val contactData = data?.data
                    getContactDetailsAndUpdateUI(contactData)
                }
            }
        } else {
            Log.i(TAG, "$TAG::onActivityResult::Request $requestCode failed")
        }
    }

    /**
     * Name and phone are looked up from the contact URI by CommonUtils. Any exception, including
     * one from a null URI, becomes a "valid contact" toast, and the fields may keep their old
     * values.
     */
    private fun getContactDetailsAndUpdateUI(contactData: Uri?) {
        Log.i(TAG, "$TAG::getContactDetailsAndUpdateUI")
        try {
            viewModel.name.value = commonUtils.getContactName(this, contactData)
            viewModel.phone.value = commonUtils.getContactPhone(this, contactData)
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                "Please choose a valid contact",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Returns false whenever it has to ask. Callers stop there and rely on the permission callback
     * to continue the flow.
     */
    private fun hasReadContactPermission(): Boolean {
        var hasPermission = true
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_CONTACTS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), MY_PERMISSIONS_REQUEST_READ_CONTACTS)
            hasPermission = false
        }
        return hasPermission
    }

    /**
     * Only the first grant result is checked, which matches the single permission requested with
     * this code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContacts()
            }
        }
    }

    private fun handleContinueButtonPressed() {
        // Newlines, tabs and carriage returns become spaces, then the ends are trimmed. For
        // example "12 Main\nSt " becomes "12 Main St".
        val regex = "\\n|\\t|\\r".toRegex()
        binding.etAddress.setText(viewModel.houseNumber.value?.replace(regex, " ")?.trim()?.toString() ?: "")
        binding.etName.setText(viewModel.name.value?.replace(regex, " ")?.trim()?.toString() ?: "")
        Log.i(TAG, "handleContinueButtonPressed. " +
                "Name = ${viewModel.name.value}, " +
                "Phone = ${viewModel.phone.value}, " +
                "House Number = ${viewModel.houseNumber.value}, " +
                "Address = ${viewModel.address.value}, " +
                "Land Mark = ${viewModel.landMark.value}")
        // The save or modify request is sent only when all three checks pass. Otherwise the first
        // failing field has already been marked.
        if (validateData()) {
            Log.i(TAG, "$TAG::handleContinueButtonPressed::Valid data")
            processRegionResponse()
        } else {
            Log.e(TAG, "$TAG::handleContinueButtonPressed::Invalid data")
        }
    }

    private fun setResultDataAndFinishActivity() {
        Log.i(TAG, "$TAG::setResultDataAndFinishActivity")
        setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    /**
     * Checks run in a fixed order, name then phone then house number. Only the first failure gets
     * an error message and focus. The observers in initializeObservers clear that error once the
     * field becomes non-empty.
     */
    private fun validateData() : Boolean {
        var validData: Boolean
        when {
            // The name passes only through isValidName, which needs at least two characters and a
            // first character that is not a dot or whitespace.
            !(viewModel.name.value?.let { isValidName(it) })!! -> {
                binding.etName.error = "Please enter a valid name"
                binding.etName.requestFocus()
                validData = false
            }
            // The phone passes only through isPhoneNumber.
            !isPhoneNumberValid() -> {
                binding.etPhone.error = "Please enter a valid phone number"
                binding.etPhone.requestFocus()
                validData = false
            }
            !(viewModel.houseNumber.value?.let { isValidAddress(it) })!! -> {
                binding.etAddress.error = "Please enter a valid house number"
                binding.etAddress.requestFocus()
                validData = false
            }
            else -> {
                validData = true
            }
        }
        return validData
    }

    /**
     * Sends the view-model phone value through isPhoneNumber.
     */
    private fun isPhoneNumberValid() : Boolean {
        return viewModel.phone.value?.let { isPhoneNumber(it) }!!
    }

    /**
     * Location permission is checked before the last-location request. If neither fine nor coarse
     * location is granted, getMapAsync is never called, so onMapReady does not run and googleMap
     * stays null.
     */
    private fun initializeMap() {
        val mapFragment = fragmentManager.findFragmentById(R.id.map_confirmation) as SupportMapFragment
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
           return
        }
        // The map is requested only after this success callback. As a result, currentLocation,
        // which may be null, is already set when onMapReady centres the camera.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            Log.e("HomeMap", "addOnSuccessListener")
            currentLocation = location
            mapFragment.getMapAsync(this)
        }

    }

    /**
     * An incoming "address" extra fills the view model with its values.
     */
    private fun extractExtras() {
        Log.i(TAG, "$TAG::extractExtras")
        if (intent.hasExtra("address")) {
            address = intent.getParcelableExtra("address")!!
            viewModel.setValuesToViewModel(address)
            // Only a non-null, non-zero id counts as modifying. For example, an address passed
            // with id 0 takes the save path, and setInitialValues then overwrites its name and
            // phone.
            isModifyAddress = (address?.id != null && address?.id != 0)
        }
    }

    /**
     * Name and phone come from stored preferences, with the phone first passed through
     * getCountryCodeTrimmedFromPhone.
     */
    private fun setInitialValues() {
        val name = PrefsHelper().getInstance().getPref("name") as String?
        val phone = PrefsHelper().getInstance().getPref("phone") as String?
        viewModel.name.value = name
        viewModel.phone.value = commonUtils.getCountryCodeTrimmedFromPhone(phone)
    }

    private fun initializeObservers() {
        Log.i(TAG, "initializeObservers")
        // Every change of location, whether from camera idle, a picked place, or a reset, starts a
        // new reverse-geocoding request.
        viewModel.location.observe(this) { getAddressForLocation() }
        viewModel.name.observe(this) {
            if (it.isNotEmpty()) {
                binding.etName.error = null
            }
        }
        viewModel.houseNumber.observe(this) {
            if (it.isNotEmpty()) {
                binding.etAddress.error = null
            }
        }
        viewModel.phone.observe(this) {
            if (it.isNotEmpty()) {
                binding.etPhone.error = null
            }
        }
        viewModel.landMark.observe(this) {
            if (it.isNotEmpty()) {
                binding.etLandMark.error = null
            }
        }
        // The address balloon is shown only while there is geocoded text.
        viewModel.address.observe(this) {
            if (it.isEmpty()) {
                binding.clBalloon.visibility = View.GONE
            } else {
                binding.clBalloon.visibility = View.VISIBLE
            }
        }
        viewModel.saveAddressRequestAPIStatus.observe(this) {processStatus(it)}
        // On success a toast is shown and the activity finishes. On failure only the server
        // message is toasted and the user stays on the form.
        viewModel.saveAddressResponse.observe(this) { res ->
            if(res.isSuccess == true) processSaveAddressResponse(res.message!!)
            else  Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
        }

        viewModel.validateRegionAPIStatus.observe(this) {processRegionApiStatus(it)}
        viewModel.validateRegionResponse.observe(this) { handleRegionResponse(it) }

        viewModel.modifyAddressAPIStatus.observe(this) { processStatus(it) }
        viewModel.modifyAddressLiveData.observe(this){ res ->
            if(res.isSuccess == true) processSaveAddressResponse(res.message!!)
            else  Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
        }
        // The list is updated only for a successful, non-empty result. An empty result leaves the
        // previous suggestions on screen.
        viewModel.placeSuggestionResponse.observe(this) { res ->
            if (res.isSuccess!! && res.data != null && res.data!!.size > 0) {
                Log.i("AddressSelection",  "placeSuggestionResponse: $res")
                autocompletePredictions = res.data!!
                if (::placesAdapter.isInitialized) {
                    placesAdapter.updateData(autocompletePredictions)
                }
            }
        }
        // A resolved place fills the search field, sets the location (which triggers geocoding)
        // and moves the camera there.
        viewModel.placeDetailsResponse.observe(this) { res ->
            if (res.isSuccess!!) {
                Log.i("AddressSelection",  "placeDetailsResponse: $res")
                if (res.data != null) {
                    val location = LatLng(res.data!!.latLng!!.lat, res.data!!.latLng!!.lng)

                    var loc = Location("")

                    loc.latitude = res.data!!.latLng!!.lat
                    loc.longitude = res.data!!.latLng!!.lng
                    // Must come before updateText so that the watcher treats the coming change as
                    // code-driven and does not query again.
                    isSetInitialText = true
                    updateText(binding.confirmLocAddressSearchTextView, res.data!!.address)
                    // Set before setMapToSelectedLocation, which prefers viewModel.location over
                    // the Location argument, so the camera targets this point.
                    viewModel.location.value = location
                    setMapToSelectedLocation(loc)
                    setMarkerAtCurrentLocation()
                }
            }
        }
        // observing api status
        viewModel.placeSuggestionAPIStatus.observe(this) { res -> processPlaceSuggestionStatus(res) }
        viewModel.placeDetailsAPIStatus.observe(this) { processStatus(it) }

    }

    /**
     * Returns the launching intent unchanged as the result data.
     */
    private fun processSaveAddressResponse(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    /**
     * A success response is accepted if it carries a regionId or is a long-distance order. Any
     * other response opens the out-of-service sheet with the server message.
     */
    private fun handleRegionResponse(regionResponse: ValidateRegionResponse?) {
        Log.i(TAG, "$TAG::handleRegionResponse")
        val isValidResponse =
                regionResponse?.isSuccess!! && (regionResponse.data?.regionId != null && regionResponse.data?.regionId.toString().isNotEmpty()
                        || regionResponse.data?.longDistanceOrder!!)
        if (isValidResponse) {
            Log.i(TAG, "$TAG::handleRegionResponse::Valid response")
        } else {
            Log.i(TAG, "$TAG::handleRegionResponse::Invalid response")
            showOutOfServiceTimeError(false, regionResponse?.message.toString())
        }
    }

    private fun differentRegionsMessage() {
        val binding = OutofServiceAreaBottomsheetLayoutBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(binding.root)
        binding.serviceTextviewUnavailableMessage.text = getString(R.string.intercity_service_error_msg)
        binding.serviceButtonOk.setOnClickListener {dialog.dismiss() }
        dialog.show()
    }

    /**
     * Despite its name, this builds the final address. An existing address gets its id attached
     * and is modified; anything else is saved as new.
     */
    private fun processRegionResponse() {
        Log.i(TAG, "$TAG::processRegionResponse")
        if(isModifyAddress) {
            var modifyAddressRequest = viewModel.getFinalAddressForModifyActivity()
            modifyAddressRequest.setAddressId(address?.id)
            viewModel.modifyAddress(modifyAddressRequest)
        }else {
           val modifyAddressRequest = viewModel.getFinalAddress()
           viewModel.saveAddress(modifyAddressRequest)
        }

    }
    /**
     * Shows a bottom sheet with the given message. The clock icon is used only when isOutOfTime is
     * true; otherwise the layout's own icon stays.
     */
    private fun showOutOfServiceTimeError(isOutOfTime: Boolean, message: String) {
        Log.i(TAG, "$TAG::showOutOfServiceTimeError")
        val binding = OutofServiceAreaBottomsheetLayoutBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(binding.root)
        binding.serviceTextviewUnavailableMessage.text = message
        if (isOutOfTime)
            binding.serviceImageviewIcon.setImageResource(R.drawable.ic_clock)
        binding.serviceButtonOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Same as processStatus except that errors show a snackbar instead of a toast.
     */
    private fun processRegionApiStatus(apiStatus: ResourceStatus?) {
        Log.i(TAG, "$TAG::processRegionApiStatus")
        when (apiStatus?.status) {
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
                commonUtils.showSnackbar(binding.clSnackBarLayout, apiStatus.message!!)
                dismissDialog()
            }
            // This branch and the session-expired branch do not call dismissDialog, so a progress
            // dialog shown earlier stays open.
            StatusType.NO_NETWORK -> {
                commonUtils.showSnackbar(
                    binding.clSnackBarLayout,
                    getString(R.string.no_network_msg)
                )
            }
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                logout()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.clSnackBarLayout,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
            }
            else -> {
            }
        }
    }

    /**
     * Shared by the save, modify and place-details requests. PROGRESSING shows the progress
     * dialog, and the end states dismiss it.
     */
    private fun processStatus(apiStatus: ResourceStatus) {
        when (apiStatus.status) {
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
                Toast.makeText(this, apiStatus.message!!, Toast.LENGTH_SHORT).show()
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                Toast.makeText(this, getString(R.string.no_network_msg), Toast.LENGTH_SHORT)
                    .show()
            }
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                logout()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                Toast.makeText(this, getString(R.string.slow_network_msg), Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
            }
        }
    }

    /**
     * Each call replaces the stored reference, so dismissDialog closes only the most recently
     * shown dialog.
     */
    fun showDialog() {
        dialog = commonUtils.showDialog(this)
    }

    /**
     * dialog is lateinit, so this relies on showDialog having run first, normally through a
     * PROGRESSING status.
     */
    fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * Marks the user logged out, blanks the stored phone and deletes the other session keys, then
     * opens the login screen.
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

        // CLEAR_TOP together with NEW_TASK clears the activities above an existing login screen in
        // the task. The finish call closes this one too.
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
    /**
     * Each call creates a new receiver on the main looper, so onReceiveResult runs on the UI
     * thread.
     */
    private fun getAddressForLocation() {
        Log.i(TAG, "$TAG::getAddressForLocation")
        val mResultReceiver = AddressResultReceiver(Handler(Looper.getMainLooper()))
        // start service
        val intent = Intent(this, FetchAddressIntentService::class.java)
        // The receiver and the current location travel under these string extras. The answer comes
        // back under the RESULT_DATA_KEY string read in AddressResultReceiver.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", mResultReceiver)
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", viewModel.location.value)
        startService(intent)
    }

    /**
     * Moves the camera instantly, without animation, to zoom 18. It does nothing before onMapReady
     * has set googleMap.
     */
    private fun setMapToSelectedLocation(currentLoc: Location?) {
        // viewModel.location wins over the argument. The device location is used only when no
        // location has been chosen yet, and with neither one the camera stays where it is.
        val cameraPosition: CameraPosition = if (viewModel.location.value != null) {
            Log.i(TAG, "$TAG::setMapToSelectedLocation::Location not null")
            CameraPosition.Builder()
                .target(viewModel.location.value!!)
                .zoom(18f)
                .build()
        } else if (currentLoc != null) {
            CameraPosition.Builder()
                .target(LatLng(currentLoc.latitude, currentLoc.longitude))
                .zoom(18f)
                .bearing(0f)
                .tilt(0f)
                .build()
        } else {
            Log.i(TAG, "$TAG::setMapToSelectedLocation::Location is null")
            return
        }
        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * A missing or unparsable style resource is only logged. The map still works with its default
     * look.
     */
    override fun onMapReady(map: GoogleMap) {
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            val success = map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.style_json));

            if (!success) {
                Log.e("AddOrModifyAddress", "Style parsing failed.");
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("AddOrModifyAddress", "Can't find style. Error: ", e);
        }
        googleMap = map
        // Permission is already known to be granted here, because the map is only requested after
        // the location check in initializeMap.
        map.isMyLocationEnabled = true
        setMapListener()
        setMapToSelectedLocation(currentLocation)
        setMarkerAtCurrentLocation()
        try {
            val currentScreenDensity = resources
            // Converts 60dp to pixels for the current screen, for example 180 px at a density
            // factor of 3.
            val newScreenDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, currentScreenDensity.displayMetrics).toInt()
            if (googleMap != null && binding.mapConfirmation.visibility == View.VISIBLE) {
                // Finds a view by id, goes up to its parent, finds the view held in btnMyLocation
                // there and moves it to 60dp from the top. This runs only while the map container
                // is visible, and any failure is ignored.
                val btnMyLocation = (findViewById<View>(Integer.parseInt("1")).parent as View).findViewById<View>(Integer.parseInt("2"))
                val rlp = btnMyLocation.layoutParams as RelativeLayout.LayoutParams
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                rlp.setMargins(0, newScreenDensity, 0, 0)
            }
        } catch (e: Exception) {
        }

    }
    /**
     * While the camera is moving, btNext is greyed out and the address reads "Loading...". When it
     * comes to rest, the new centre is geocoded and AddressResultReceiver enables the button
     * again.
     */
    private fun setMapListener() {
        googleMap?.setOnCameraIdleListener {
            handleCameraIdle()
        }
        googleMap?.setOnCameraMoveListener {
            this.hideKeyboard()
            isMapLocationChanges = true
            binding.addressDetailsConfirm.visibility = View.GONE
            binding.clNextButton.visibility = View.VISIBLE
            binding.btNext.alpha = 0.5F
            binding.btNext.isEnabled = false
            binding.tvAddress.visibility = View.VISIBLE
            binding.tvAddress.text = "Loading..."
           }
    }
    /**
     * The pin is a fixed overlay in the middle of the map view, so the centre of the visible
     * region is the chosen point.
     */
    private fun handleCameraIdle() {
        viewModel.location.value = googleMap?.projection?.visibleRegion?.latLngBounds?.center
    }
    /**
     * Only sets the image of the fixed centre pin; it does not move the pin or the map.
     */
    private fun setMarkerAtCurrentLocation() {
        Log.i(TAG, "setMarkerAtCurrentLocation")
        binding.ivMarkerIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pickup_map_pin))
    }

    /**
     * Handles the reverse-geocoding result sent back by FetchAddressIntentService.
     */
    private inner class AddressResultReceiver(
            handler: Handler,
    ) :
            ResultReceiver(handler) {
        // Receives data sent from FetchAddressIntentService and updates the UI.
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            Log.i(TAG, "$TAG::AddressResultReceiver::onReceiveResult")
            // A missing result counts as empty and takes the failure branch below.
            var address = resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY") ?: ""
            if (address.isNotEmpty() && address != getString(R.string.service_not_available)) {
                viewModel.address.value = address
                binding.tvAddress.visibility = View.VISIBLE
                binding.tvAddress.text = address
                binding.addressTextView.text = address
                // After any camera move the user can continue from the map. Without a move, an
                // existing address opens on the map step with a hint to adjust it.
                if (isMapLocationChanges) {
                    binding.btNext.alpha = 1.0F
                    binding.btNext.isEnabled = true
                } else if (isModifyAddress) {
                    binding.addressDetailsConfirm.visibility = View.GONE
                    binding.clNextButton.visibility = View.VISIBLE
                    binding.hintInstruction.text = "Move map to adjust location"
                }
            } else {
                binding.tvAddress.visibility = View.GONE
                binding.btNext.alpha = 0.5F
                binding.btNext.isEnabled = false
            }
        }

    }


    /**
     * Allows an optional leading dash or space, an optional 0 and an optional 91, then ten digits
     * starting with 1 to 9. For example "9876543210" and "09876543210" pass, while "0123456789"
     * fails.
     */
    private fun isPhoneNumber(value: CharSequence): Boolean {
        val pattern: Pattern = Pattern.compile("^([\\-\\s]?)?[0]?(91)?[123456789]\\d{9}\$")
        return pattern.matcher(value).find()
    }

    /**
     * Needs at least two characters. After a first character that is not a dot or whitespace, only
     * letters, digits, dots and whitespace may follow. For example "Jo" passes, while "J" and "
     * Jo" fail.
     */
    private fun isValidName(value: CharSequence): Boolean {
        val pattern = Pattern.compile("^[^.\\s][a-zA-Z0-9.\\s]+$")
        return pattern.matcher(value).find() && value.isNotEmpty()
    }

    /**
     * Any text of at least two characters whose first character is not a dot or whitespace passes.
     * For example "5B" passes and "5" fails.
     */
    private fun isValidAddress(value: CharSequence): Boolean {
        val pattern = Pattern.compile("^[^.\\s].+$")
        return pattern.matcher(value).find() && value.isNotEmpty()
    }

    /**
     * Reports suggestion-request problems with snackbars and does not show or hide the progress
     * dialog, except on session expiry.
     */
    private fun processPlaceSuggestionStatus(resStatus: ResourceStatus) {
        when (resStatus.status) {
            StatusType.ERROR -> {
                if (!resStatus.message.isNullOrEmpty()) {
                    CommonUtils().displayCustomSnackBar(binding.clSnackBarLayout, resStatus.message!!, 10, 4)
                } else {
                    CommonUtils().displayCustomSnackBar(binding.clSnackBarLayout, getString(R.string.something_went_wrong), 10, 4)
                }
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(binding.clSnackBarLayout, getString(R.string.no_network_msg), 10, 4)
            }
            StatusType.TIMEOUT -> {
                CommonUtils().displayCustomSnackBar(binding.clSnackBarLayout, getString(R.string.slow_network_msg), 10, 4)
            }
            // Session expiry here does not log out. It goes to StoreAddressSelectionFragment's
            // static callback, so if that callback is null, only the toast appears.
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                if (::dialog.isInitialized) dialog.dismiss()
                StoreAddressSelectionFragment.addressSelectionCallBack?.onSessionExpired()
            }
            else -> {
            }
        }
    }

    /**
     * Called when a suggestion is chosen. The place id is sent for details, and the map moves only
     * when placeDetailsResponse arrives.
     */
    override fun onPlaceSelected(item: DataPlaceSuggestion) {
        itemAtPosition = item
        val placeIdStr = item.placeId
        viewModel.getPlaceDetailsFromPlaceID(placeIdStr!!, 109)
        // Hides the suggestion list right away and brings back the map controls while the details
        // request runs.
        this.showMapOptions(true)

    }

    /**
     * Falls back to a new, unattached View when nothing has focus.
     */
    fun Activity.hideKeyboard() {
        hideKeyboard(currentFocus ?: View(this))
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window of the given view.
     */
    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }



}

/**
 * Used both when asking for contacts permission and when matching its result in
 * onRequestPermissionsResult.
 */
const val MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1205
const val PICK_CONTACT_REQUEST_CODE = 1204
