/*
 * Lets a customer edit an existing order's recipient name, phone, modification reason and drop-off
 * address, and returns the edited values to the calling screen as an activity result. onCreate
 * loads the intent extras into a ConfirmLocationViewModel, wires observers and listeners, and may
 * open a Firebase listener on the rider's node, with a progress dialog shown until a location
 * arrives. Pressing Continue validates the form; an unchanged address finishes at once with a
 * request object built from the form, while a changed address sends an update through the view
 * model, whose status observer finishes the screen on success. New addresses come from
 * AddressSelectionFragment: a saved address is region-checked against the pickup region, and any
 * other choice goes to ConfirmLocationActivity for a result. The original address in `address` is
 * the baseline for every "was the address edited" check, and `dialog` is the one progress dialog
 * shared by showDialog and dismissDialog.
 */
package com.bravenia.customer.ui.modifyorder

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.databinding.ActivityModifyOrderBinding
import com.bravenia.customer.databinding.OutofServiceAreaBottomsheetLayoutBinding
import com.bravenia.customer.interfaces.AddressSelectionCallBack
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.confirmlocation.ConfirmLocationActivity
import com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel
import com.bravenia.customer.ui.home.fragments.address.AddressSelectionFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

import java.util.TimeZone
import java.util.regex.Pattern

class ModifyOrderActivity : AppCompatActivity(), AddressSelectionCallBack {

    /**
     * The address picker currently shown, if any; region-check and location-confirmation results
     * dismiss it only while it is still visible.
     */
    private var addressSelectionDialogFragment: DialogFragment? = null
    private lateinit var binding: ActivityModifyOrderBinding
    private lateinit var viewModel: ConfirmLocationViewModel
    /**
     * The address the order arrived with, read once from the intent and never reassigned, so
     * isAddressEdited always compares against the order's starting address.
     */
    private lateinit var address: Address
    /**
     * Holds the saved address the user tapped while its region check is in flight; it is applied
     * only when the response reports the same region as the pickup.
     */
    private lateinit var savedAddress: Address
    /**
     * Progress dialog reassigned by every showDialog call; showDialog must have run before
     * dismissDialog, because this is lateinit.
     */
    private lateinit var dialog: Dialog

    /**
     * Rider id from the intent, or -1 when absent; it forms the child key of the Firebase
     * "partners" path that is listened to.
     */
    private var riderId: Int = -1
    private lateinit var commonUtils: CommonUtils


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        binding = ActivityModifyOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initObservers runs before extractExtras, and extractExtras before initLayout and
        // getDriverLocation, so the view model already holds the intent's values when those later
        // steps query it.
        viewModel = ViewModelProvider(this).get(ConfirmLocationViewModel::class.java)
        commonUtils = CommonUtils()
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        initObservers()
        extractExtras()
        initLayout()
        initListeners()
        getDriverLocation()
    }

    private fun getDriverLocation() {
        // When the view model reports the rider's location as needed, a blocking progress dialog
        // stays up until the Firebase listener delivers a non-null location.
        if (viewModel.riderLocationRequired()) {
            Log.i(
                TAG,
                "ModifyOrderActivity::getDriverLocation::Online payment, getting driver location"
            )
            showDialog()
            addFireBaseListenerForLocationsDb()
        } else {
            Log.i(
                TAG,
                "ModifyOrderActivity::getDriverLocation::Cash payment. Driver location not needed"
            )
        }
    }

    private fun initObservers() {
        // Each field observer clears the inline EditText error once its value becomes non-empty;
        // an empty value leaves any error in place.
        viewModel.name.observe(this) {
            if (it.isNotEmpty()) {
                binding.etName.error = null
            }
        }
        viewModel.phone.observe(this) {
            if (it.isNotEmpty()) {
                binding.etPhone.error = null
            }
        }
        viewModel.reasonForModify.observe(this) {
            if (it.isNotEmpty()) {
                binding.etReasonForModify.error = null
            }
        }

        viewModel.updateOrderAPIStatus.observe(this) {
            handleOrderAPIStatus(it)
        }

        viewModel.validateRegionResponse.observe(this) {
            handleSavedAddressRegionResponse(it)
        }
    }

    private fun handleSavedAddressRegionResponse(regionResponse: ValidateRegionResponse?) {
        Log.i(TAG, "ModifyOrderActivity::handleRegionResponse")
        // The response is treated as valid only when it reports success and carries a non-empty
        // region id.
        if (regionResponse?.isSuccess!! && !regionResponse.data?.regionId.isNullOrEmpty()) {
            Log.i(TAG, "ModifyOrderActivity::handleRegionResponse::Valid response")
            // The string region id is converted to Int and compared with the pickup region from
            // the intent. For example, with fromAddressRegionId 3, a regionId of "3" counts as the
            // same region, while "5" shows the different-region sheet.
            val isSameRegion =
                regionResponse.data?.regionId != null && viewModel.fromAddressRegionId == regionResponse.data?.regionId?.toInt()
            if (isSameRegion) {
                // The saved address is copied into the form only if the picker is still on screen;
                // if it has already closed, the validated address is dropped.
                if (addressSelectionDialogFragment != null && addressSelectionDialogFragment!!.isVisible) {
                    addressSelectionDialogFragment!!.dismiss()
                    viewModel.setValuesToViewModel(savedAddress)
                }
            } else {
                Log.i(TAG, "ModifyOrderActivity::handleRegionResponse::Different Region")
                differentRegionsMessage()
            }
        } else {
            Log.i(TAG, "ModifyOrderActivity::handleRegionResponse::Invalid response")
            // For an unsuccessful response or one without a region id, the server's message is
            // shown in the out-of-service bottom sheet.
            showOutOfServiceTimeError(false, regionResponse.message.toString())
        }
    }

    private fun loadSuccessScreen(orderId: Int, orderKey: String) {
        Log.i(TAG, "ModifyOrderActivity::loadSuccessScreen")
        val orderSuccessFragment =
            supportFragmentManager.findFragmentByTag("OrderSuccessFragment") as OrderSuccessFragment?
        if (orderSuccessFragment == null || !orderSuccessFragment.isVisible) {
            val orderSuccessFragment =
                OrderSuccessFragment.newInstance(orderId, orderKey, "Order modified successfully")
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, orderSuccessFragment, "OrderSuccessFragment")
                .commit()
        }
    }

    /**
     * Builds a one-off bottom sheet each call; isTimeError only swaps the icon for a clock, and
     * the message text comes from the caller.
     */
    private fun showOutOfServiceTimeError(isTimeError: Boolean, message: String) {
        Log.i(TAG, "ModifyOrderActivity::showOutOfServiceTimeError")
        val serviceAlertBinding = OutofServiceAreaBottomsheetLayoutBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(serviceAlertBinding.root)
        serviceAlertBinding.serviceTextviewUnavailableMessage.text = message
        if (isTimeError)
            serviceAlertBinding.serviceImageviewIcon.setImageResource(R.drawable.ic_clock)
        serviceAlertBinding.serviceButtonOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun handleOrderAPIStatus(resourceStatus: ResourceStatus) {
        // Maps update-order API states to UI. Only SUCCESS finishes the screen; SESSION_EXPIRED
        // logs the user out; unlisted states are ignored.
        when (resourceStatus.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
                setResultDataAndFinishActivity()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.ERROR -> {
                // The error message is force-unwrapped, so an ERROR status is expected to carry a
                // message.
                commonUtils.showSnackbar(binding.clMessage, resourceStatus.message!!)
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                commonUtils.showSnackbar(binding.clMessage, getString(R.string.no_network_msg))
            }
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                logout()
            }
            else -> {}
        }
    }

    /**
     * The caller tells the two outcomes apart through "currentAddressUpdated". When the address
     * changed, it receives the view model's modifyOrderResponse; otherwise it receives a freshly
     * built request holding only the name, phone, order id and reason.
     */
    private fun setResultDataAndFinishActivity() {
        val resultIntent = Intent()
        if (isAddressEdited()) {
            resultIntent.putExtra(
                "modify_order_response", viewModel.modifyOrderResponse
            )
            resultIntent.putExtra("currentAddressUpdated", true)
        } else {
            resultIntent.putExtra(
                "modify_order_response",
                UpdateCashOrderRequest().apply {
                    name = viewModel.name.value
                    phone = viewModel.phone.value
                    orderId = viewModel.orderId
                    modificationReason = viewModel.reasonForModify.value
                }
            )
            resultIntent.putExtra("currentAddressUpdated", false)
        }


        setResult(RESULT_OK, resultIntent)
        finish()
    }

    fun showDialog() {
        dialog = commonUtils.showDialog(this)
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    private fun logout() {
        // Marks the user as logged out and removes the cached session, merchant, cart and region
        // keys before returning to login.
        PrefsHelper().savePref("is_loggedin", false)
        PrefsHelper().savePref("phone", "")
        PrefsHelper().delete("is_long_distance_order")
        PrefsHelper().delete("long_distance_limit")
        PrefsHelper().delete("isFirstTimeLoading")
        PrefsHelper().delete("customer_store_id")
        PrefsHelper().delete("is_waypoints_enabled")
        PrefsHelper().delete("merchant")
        PrefsHelper().delete("merchant_default_item")
        PrefsHelper().delete("merchant_default_payment_mode")
        PrefsHelper().delete("shop_region_id")
        PrefsHelper().delete("shop_user_cart_id")
        PrefsHelper().delete("fcm_topic_id")
        val loginIntent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP together with NEW_TASK clears the activities above the login screen, and
        // finish removes this one as well.
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(loginIntent)
        finish()
    }

    private fun extractExtras() {
        // "to_address" is required; the !! throws if the caller omits it. Missing int extras
        // default to -1.
        address = intent.getParcelableExtra("to_address")!!
        riderId = intent.getIntExtra("rider_id", -1)
        viewModel.orderId = intent.getIntExtra("order_id", -1)
        viewModel.fromAddressRegionId = intent.getIntExtra("fromAddressRegionId", -1)
        viewModel.paymentOption.value = intent.getIntExtra("order_payment_option", -1)
        viewModel.orderStatus.value = intent.getIntExtra("STATUS", -1)
        // Copies the original address into the view model's form fields, so the form starts equal
        // to `address` and isAddressEdited begins false.
        viewModel.setValuesToViewModel(address)
    }

    private fun initListeners() {
        binding.profileImageviewBackArrow.setOnClickListener { onBackPressed() }
        binding.ivPickContact.setOnClickListener { handlePickContactButtonClicked() }
        binding.fabEditAddress.setOnClickListener { showAddressSelectionDialog() }
        binding.btContinue.setOnClickListener { handleContinueButtonClicked() }

        // Focusing any field, or tapping its card, routes through setBackgroundResource, so
        // exactly one card appears raised at a time.
        binding.etName.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(binding.etName.id)
            }
        }
        binding.etPhone.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(binding.etPhone.id)
            }
        }
        binding.etAddress.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(binding.etAddress.id)
            }
        }
        binding.etLandMark.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(binding.etLandMark.id)
            }
        }
        binding.etReasonForModify.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(binding.etReasonForModify.id)
            }
        }
        binding.modifyNameCardView.setOnClickListener {
            setBackgroundResource(binding.etName.id)
            binding.etName.requestFocus()
        }
        binding.modifyMobileCardView.setOnClickListener {
            setBackgroundResource(binding.etPhone.id)
            binding.etPhone.requestFocus()
        }
        binding.modifyHouseCardView.setOnClickListener {
            // Address and landmark cards are highlighted only when their field is enabled, but
            // focus is still requested either way.
            if (binding.etAddress.isEnabled) {
                setBackgroundResource(binding.etAddress.id)
            }
            binding.etAddress.requestFocus()
        }
        binding.modifyLandmarkCardView.setOnClickListener {
            if (binding.etLandMark.isEnabled) {
                setBackgroundResource(binding.etLandMark.id)
            }
            binding.etLandMark.requestFocus()
        }
        binding.modifyReasonCardView.setOnClickListener {
            setBackgroundResource(binding.etReasonForModify.id)
            binding.etReasonForModify.requestFocus()
        }
        // Each text watcher hides that field's validation label on the first keystroke; it
        // reappears only on the next failed Continue.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.nameError.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.phoneError.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.addressError.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.etReasonForModify.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.reasonModifyError.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Compares the given view id with each of the five fields: the match gets elevation 10 and its
     * divider hidden, and every other card is flattened with its divider shown. An id matching
     * none resets all five.
     */
    private fun setBackgroundResource(currentFocusedEt: Int) {
        if (currentFocusedEt == binding.etName.id) {
            binding.modifyNameCardView.cardElevation = 10F
            binding.nameDivider.visibility = View.GONE
        } else {
            binding.modifyNameCardView.cardElevation = 0F
            binding.nameDivider.visibility = View.VISIBLE
        }
        if (currentFocusedEt == binding.etPhone.id) {
            binding.modifyMobileCardView.cardElevation = 10F
            binding.phoneDivider.visibility = View.GONE
        } else {
            binding.modifyMobileCardView.cardElevation = 0F
            binding.phoneDivider.visibility = View.VISIBLE
        }
        if (currentFocusedEt == binding.etAddress.id) {
            binding.modifyHouseCardView.cardElevation = 10F
            binding.addressDivider.visibility = View.GONE
        } else {
            binding.modifyHouseCardView.cardElevation = 0F
            binding.addressDivider.visibility = View.VISIBLE
        }
        if (currentFocusedEt == binding.etLandMark.id) {
            binding.modifyLandmarkCardView.cardElevation = 10F
            binding.landmarkDivider.visibility = View.GONE
        } else {
            binding.modifyLandmarkCardView.cardElevation = 0F
            binding.landmarkDivider.visibility = View.VISIBLE
        }
        if (currentFocusedEt == binding.etReasonForModify.id) {
            binding.modifyReasonCardView.cardElevation = 10F
            binding.reasonModifyDivider.visibility = View.GONE
        } else {
            binding.modifyReasonCardView.cardElevation = 0F
            binding.reasonModifyDivider.visibility = View.VISIBLE
        }
    }

    private fun handleContinueButtonClicked() {
        // Validation runs first; when it fails, isValidData has already shown the error, so
        // nothing else happens.
        if (isValidData()) {
            if (isAddressEdited()) {
                // A changed address needs the rider's location unless the order status equals
                // OrderStatus.NEW. A null status counts as not NEW, so with no rider location it
                // also blocks the update.
                if (viewModel.riderLocation == null &&
                    (viewModel.orderStatus.value == null || viewModel.orderStatus.value != OrderStatus.NEW.value)
                ) {
                    Log.i(
                        TAG,
                        "ModifyOrderActivity::handleContinueButtonClicked::Rider location empty"
                    )
                    commonUtils.showSnackbar(
                        binding.clMessage,
                        "Failed to get driver location. Please try again later"
                    )
                    return
                }
                // Sends the update asynchronously; completion arrives through the
                // updateOrderAPIStatus observer, which finishes the screen on SUCCESS.
                viewModel.updateOnlinePaymentOrder()
            } else {
                setResultDataAndFinishActivity()
            }
        }
    }

    private fun isAddressEdited(): Boolean {
        // Only the address text, house number and landmark are compared, so a change in any one of
        // them counts as an edit, while changes to other fields of the address do not.
        return (address.address != viewModel.address.value ||
                address.houseNumber != viewModel.houseNumber.value || address.landmark != viewModel.landMark.value)
    }

    private fun isValidData(): Boolean {
        // Checks run in a fixed order (name, phone, reason), and only the first failure is flagged
        // and focused. The values are force-unwrapped, so the view model must have initialised all
        // three.
        if (!isValidName(viewModel.name.value!!)) {
            binding.nameError.visibility = View.VISIBLE
            binding.etName.requestFocus()
        } else if (!isPhoneNumber(viewModel.phone.value!!)) {
            binding.phoneError.visibility = View.VISIBLE
            binding.etPhone.requestFocus()
        } else if (viewModel.reasonForModify.value!!.trim().isEmpty()) {
            binding.reasonModifyError.visibility = View.VISIBLE
            binding.etReasonForModify.requestFocus()
        } else {
            return true
        }
        return false
    }

    private fun showAddressSelectionDialog() {
        // With no location in the view model, the picker is centred on latitude 0.0, longitude
        // 0.0.
        val location = Location("")
        val latLng = viewModel.location.value
        location.latitude = latLng?.latitude ?: 0.0
        location.longitude = latLng?.longitude ?: 0.0
        addressSelectionDialogFragment =
            AddressSelectionFragment.newInstance(this, location, false, false)
        // showNow commits the fragment immediately, so it is already attached and visible by the
        // time later result callbacks check isVisible.
        addressSelectionDialogFragment!!.showNow(supportFragmentManager, "dialog")
    }

    override fun onAddressSelectionOptionClicked(
        mode: String,
        latLng: LatLng?,
        address: String?,
        locality: String?,
        postalcode: String?
    ) {
        // Every non-saved-address choice from the picker goes through the location confirmation
        // screen.
        handleAddressSelection(latLng, mode, address, locality, postalcode)
    }

    override fun onSavedAddressSelected(address: Address) {
        Log.i(TAG, "ModifyOrderActivity::onSavedAddressSelected")
        // Builds a region check for the tapped saved address using its coordinates, the device
        // time-zone id, the stored long-distance flag and this order's id.
        val request = ValidateRegionRequest(
            address.latitude, address.longitude,
            TimeZone.getDefault().id,
            false, "", PrefsHelper().getPref("is_long_distance_order", false),
            viewModel.orderId
        )
        // Stored before the API call, so the response handler can apply this address once the
        // region matches.
        savedAddress = address
        viewModel.invokeValidateAddressAPI(request)
    }

    override fun onSessionExpired() {
        logout()
    }

    private fun handleAddressSelection(
        latLng: LatLng?,
        selectionMode: String,
        address: String?,
        locality: String?,
        postalCode: String?
    ) {
        // When the picker supplies no coordinates, the current view-model location is used, and
        // 0.0 stands in for each missing coordinate.
        val selectedLocation =
            latLng ?: LatLng(
                viewModel.location.value?.latitude ?: 0.0,
                viewModel.location.value?.longitude ?: 0.0
            )
        val confirmLocationIntent = Intent(this, ConfirmLocationActivity::class.java)
        // The view model's location is updated before getFinalAddress is called to fill the
        // intent.
        viewModel.location.value = selectedLocation
        confirmLocationIntent.putExtra("map_action", false)
        confirmLocationIntent.putExtra("to_address", viewModel.getFinalAddress())
        confirmLocationIntent.putExtra("fromAddressRegionId", viewModel.fromAddressRegionId)
        // The confirmation screen receives the current address, the pickup region, the order id
        // and the picker's search text, and returns its choice under
        // MODIFY_LOCATION_CONFIRMATION_REQUEST_CODE.
        confirmLocationIntent.putExtra("is_modify_order", true)
        confirmLocationIntent.putExtra("selection_mode", selectionMode)
        confirmLocationIntent.putExtra("order_id", viewModel.orderId)
        confirmLocationIntent.putExtra(
            "search_place_address",
            address
        )
        confirmLocationIntent.putExtra("search_place_locality", locality)
        confirmLocationIntent.putExtra("search_place_postal_code", postalCode)

        startActivityForResult(
            confirmLocationIntent,
            MODIFY_LOCATION_CONFIRMATION_REQUEST_CODE
        )
    }

    private fun handlePickContactButtonClicked() {
        Log.i(TAG, "ModifyOrderActivity::handlePickContactButtonClicked")
        // Without the permission, the check only starts a request, and the picker opens later from
        // onRequestPermissionsResult.
        if (hasReadContactPermission())
            openContacts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results for either request are only logged, so a cancelled pick leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                MODIFY_LOCATION_CONFIRMATION_REQUEST_CODE -> {
                    getAddressFromIntentAndUpdateUI(data)
                }
                PICK_CONTACT_REQUEST_CODE -> {
                    getContactDetailsAndUpdateUI(data?.data)
                }
            }
        } else
            Log.i(TAG, "ModifyOrderActivity::onActivityResult::Request $requestCode failed")
    }


    private fun getAddressFromIntentAndUpdateUI(data: Intent?) {
        Log.i(TAG, "ModifyOrderActivity::getAddressFromIntentAndUpdateUI")
        // The picker is dismissed even when no address came back; a null result leaves the form as
        // it was.
        val address = data?.getParcelableExtra<Address>("confirm_location_result")
        if (addressSelectionDialogFragment != null && addressSelectionDialogFragment!!.isVisible)
            addressSelectionDialogFragment!!.dismiss()
        if (address != null)
            viewModel.setValuesToViewModel(address)
    }

    private fun getContactDetailsAndUpdateUI(uri: Uri?) {
        Log.i(TAG, "ModifyOrderActivity::getContactDetailsAndUpdateUI")
        // Overwrites both name and phone with whatever the contact helpers return for the picked
        // contact.
        viewModel.name.value = commonUtils.getContactName(this, uri)
        viewModel.phone.value = commonUtils.getContactPhone(this, uri)
    }

    private fun hasReadContactPermission(): Boolean {
        // Returns true only when the permission is already granted. Otherwise it requests it and
        // returns false, so the caller does not open contacts yet.
        return when (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        )) {
            PackageManager.PERMISSION_GRANTED -> {
                true
            }
            else -> {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    READ_CONTACT_PERMISSION_REQUEST_CODE
                )
                false
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            READ_CONTACT_PERMISSION_REQUEST_CODE -> {
                // Contacts open only when the first grant result is GRANTED; a denial or an empty
                // result array does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openContacts()
                }
            }
        }
    }

    private fun openContacts() {
        val startPickingContacts =
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(
            startPickingContacts,
            PICK_CONTACT_REQUEST_CODE
        )
    }

    private fun initLayout() {
        // The name field gets focus and the keyboard is requested implicitly, so the user starts
        // typing there.
        binding.etName.requestFocus()
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etName, InputMethodManager.SHOW_IMPLICIT)
        // Address and landmark become editable only when the view model allows address edits;
        // otherwise they keep their state from the layout.
        if (viewModel.isAddressEditable()) {
            binding.etAddress.isEnabled = true
            binding.etLandMark.isEnabled = true
            imm.showSoftInput(binding.etName, InputMethodManager.SHOW_IMPLICIT)
            if (viewModel.isOnlinePayment()) {
                binding.etAddress.isEnabled = true
                binding.etLandMark.isEnabled = true
            }
        }
    }

    private val database = Firebase.database
    private var postRef: DatabaseReference? = null
    private var postListener: ValueEventListener? = null

    // Listens to the rider's node until a location has been received
    private fun addFireBaseListenerForLocationsDb() {
        // Any earlier listener is removed first, so repeated calls do not stack listeners on the
        // same node.
        stopDriverLocationFireBaseListener()
        postListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each update decodes the rider node into the app's Location model. A snapshot
                // that decodes to null leaves riderLocation null and keeps the listener attached.
                viewModel.riderLocation =
                    dataSnapshot.getValue<com.bravenia.customer.data.model.Location>()
                if (viewModel.riderLocation != null) {
                    Log.i(
                        TAG,
                        "ModifyOrderActivity::onDataChange::Got location"
                    )
                    // The first non-null location closes the progress dialog and stops listening,
                    // so later rider movement does not update riderLocation.
                    dismissDialog()
                    stopDriverLocationFireBaseListener()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // On cancellation only a log is written; the progress dialog stays open.
                Log.e(TAG, "Driver location- database error")
            }
        }
        // Listens at partners/<riderId>; with no rider_id extra, this path is partners/-1.
        postRef = database.getReference("partners").child(riderId.toString())
        postRef?.addValueEventListener(postListener!!)
    }

    private fun differentRegionsMessage() {
        // Reuses the out-of-service layout to tell the user that the chosen address is outside the
        // pickup region.
        val serviceAlertBinding = OutofServiceAreaBottomsheetLayoutBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(serviceAlertBinding.root)
        serviceAlertBinding.serviceTextviewUnavailableMessage.text =
            getString(R.string.intercity_service_error_msg)
        serviceAlertBinding.serviceButtonOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun stopDriverLocationFireBaseListener() {
        if (postListener != null) {
            // Removes the listener from the current reference; it is safe to call repeatedly and
            // is called both before re-registering and in onDestroy.
            postRef?.removeEventListener(postListener!!)
        }
    }

    override fun onDestroy() {
        // Detaches the Firebase listener so updates no longer reach this activity after it is
        // destroyed.
        stopDriverLocationFireBaseListener()
        super.onDestroy()
    }

    private fun isPhoneNumber(phone: CharSequence) =
        pattern.matcher(phone).find()

    private val pattern = Pattern.compile("^([\\-\\s]?)?[0]?(91)?[123456789]\\d{9}\$")

    private fun isValidName(name: CharSequence) =
        Pattern.compile("^[^.\\s][a-zA-Z0-9.\\s]+\$").matcher(name)
            .find() && name.isNotEmpty()

    companion object {
        // The request codes keep the location-confirmation result, the contact pick and the
        // contacts permission apart in the result callbacks.
        private const val TAG = "ModifyOrderActivity"
        private const val MODIFY_LOCATION_CONFIRMATION_REQUEST_CODE = 100
        private const val PICK_CONTACT_REQUEST_CODE = 101
        private const val READ_CONTACT_PERMISSION_REQUEST_CODE = 1205
    }
}
