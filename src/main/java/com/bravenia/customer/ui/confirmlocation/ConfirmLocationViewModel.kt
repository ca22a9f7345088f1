/*
 * ViewModel behind the confirm-location screen: it holds the delivery address form as LiveData
 * fields, turns them into request objects, and runs network calls to save, validate, modify or
 * attach an address to an order, plus place search and lookup. All six network methods follow one
 * pattern: check connectivity, set the matching status to loading, call a repository, then map the
 * callback's flags to a ResourceStatus in a fixed order: timeout, then session expired, then
 * success, then error. Most of them also post the response body to a separate LiveData on success.
 * setValuesToViewModel fills the form from a saved Address, and the three request builders read it
 * back, overwriting countryCode from the stored config each time.
 */
package com.bravenia.customer.ui.confirmlocation

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.data.model.ModifyAddressRequest
import com.bravenia.customer.data.model.ModifyOnlineOrderModel
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.PlaceDetailsResponse
import com.bravenia.customer.data.model.PlaceSuggestionResponse
import com.bravenia.customer.data.model.SaveAddressResponse
import com.bravenia.customer.data.model.ToAddress
import com.bravenia.customer.data.model.UpdateOnlineOrderRequest
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.ProfileRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import java.util.TimeZone

class ConfirmLocationViewModel : ViewModel() {

    companion object {
        private const val TAG = "ConfirmLocationModel"
    }

    /**
     * Order sent by updateOnlinePaymentOrder; stays 0 unless the screen sets it before the call.
     */
    var orderId : Int = 0
    /**
     * Sent to the server only when the order status is not NEW; otherwise getOnlineOrderRequest
     * sends a (0.0, 0.0) location instead.
     */
    var riderLocation : Location? = null

    var name = MutableLiveData("")
    /**
     * Holds the number without its country code; setValuesToViewModel strips the code and the
     * request builders add countryCode back.
     */
    var phone = MutableLiveData("")
    var address = MutableLiveData("")
    var landMark = MutableLiveData("")
    var location = MutableLiveData<LatLng>()
    var houseNumber = MutableLiveData("")
    var paymentOption = MutableLiveData<Int>()

    var orderStatus = MutableLiveData<Int>()

    var reasonForModify = MutableLiveData("")

    val subLocality = MutableLiveData("")
    val postalCode = MutableLiveData("")

    var fromAddressRegionId : Int = -1

    /**
     * Default prefix used only while no stored config is found; once a config is read, its code
     * replaces this value for later calls too.
     */
    var countryCode = "+91"
    val saveAddressResponse: MutableLiveData<SaveAddressResponse> by lazy {
        MutableLiveData<SaveAddressResponse>()
    }
    val validateRegionResponse: MutableLiveData<ValidateRegionResponse> by lazy {
        MutableLiveData<ValidateRegionResponse>()
    }

    val updateOrderAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Assigned only after a successful order update, so reading it before updateOrderAPIStatus
     * reports success throws UninitializedPropertyAccessException.
     */
    lateinit var modifyOrderResponse: ModifyOnlineOrderModel

    var validateRegionAPIStatus = MutableLiveData<ResourceStatus>()

    var saveAddressRequestAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Kept private so only this class can change it; observers get the read-only
     * modifyAddressLiveData view below.
     */
    private var modifyAddressResponse = MutableLiveData<NormalResponse>()
    var modifyAddressLiveData: LiveData<NormalResponse> = modifyAddressResponse
    var modifyAddressAPIStatus = MutableLiveData<ResourceStatus>()

    val placeSuggestionResponse: MutableLiveData<PlaceSuggestionResponse> by lazy {
        MutableLiveData<PlaceSuggestionResponse>()
    }

    var placeSuggestionAPIStatus = MutableLiveData<ResourceStatus>()

    val placeDetailsResponse: MutableLiveData<PlaceDetailsResponse> by lazy {
        MutableLiveData<PlaceDetailsResponse>()
    }

    var placeDetailsAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Copies the form into an Address for saving. For example, countryCode "+91" and phone
     * "9876543210" give "+919876543210". Latitude and longitude are null when no location has been
     * picked.
     */
    fun getFinalAddress(): Address{
        val dmsConfig = CommonUtils().getDMSConfigFromLocal()
        if (dmsConfig != null) countryCode = dmsConfig.countryCode
        val finalAddressToReturn = Address()
        finalAddressToReturn.name = name.value
        finalAddressToReturn.phone = countryCode + phone.value
        finalAddressToReturn.address = address.value
        finalAddressToReturn.landmark = landMark.value
        finalAddressToReturn.latitude = location.value?.latitude
        finalAddressToReturn.longitude = location.value?.longitude
        finalAddressToReturn.houseNumber = houseNumber.value
        finalAddressToReturn.subLocality = subLocality.value
        finalAddressToReturn.postalCode = postalCode.value
        return finalAddressToReturn
    }

    /**
     * Fills the same fields as getFinalAddress, but into the request type that modifyAddress sends
     * to the profile repository.
     */
    fun getFinalAddressForModifyActivity(): ModifyAddressRequest{
        val dmsConfig = CommonUtils().getDMSConfigFromLocal()
        if (dmsConfig != null) countryCode = dmsConfig.countryCode
        val finalAddressToReturn = ModifyAddressRequest()
        finalAddressToReturn.name = name.value
        finalAddressToReturn.phone = countryCode + phone.value
        finalAddressToReturn.address = address.value
        finalAddressToReturn.landmark = landMark.value
        finalAddressToReturn.latitude = location.value?.latitude
        finalAddressToReturn.longitude = location.value?.longitude
        finalAddressToReturn.houseNumber = houseNumber.value
        finalAddressToReturn.subLocality = subLocality.value
        finalAddressToReturn.postalCode = postalCode.value
        return finalAddressToReturn
    }

    fun isOnlinePayment(): Boolean{
        // Only ONLINE and CREDIT count; a null paymentOption compares unequal to both and gives
        // false.
        return paymentOption.value == PaymentOptions.ONLINE.value || paymentOption.value == PaymentOptions.CREDIT.value
    }

    fun riderLocationRequired(): Boolean{
        // False for a NEW order or a WALLET payment. A null orderStatus counts as not NEW, so it
        // gives true unless payment is WALLET.
        return orderStatus.value != OrderStatus.NEW.value && paymentOption.value != PaymentOptions.WALLET.value
    }

    /**
     * Editable by default. Cash on pickup or delivery becomes locked only while IN_TRANSIT, and
     * WALLET is always locked. Any other option, or a null one, stays editable.
     */
    fun isAddressEditable(): Boolean{
        var isEditable = true
        if (paymentOption.value == PaymentOptions.CASH_ON_PICKUP.value ||
            paymentOption.value == PaymentOptions.CASH_ON_DELIVERY.value){
                isEditable = orderStatus.value != OrderStatus.IN_TRANSIT.value
        } else if (paymentOption.value == PaymentOptions.WALLET.value) {
            // Wallet orders never allow address changes
            isEditable = false
        }
        Log.i(TAG, "ConfirmLocationModel::isOnlinePayment::isEditable = $isEditable")
        return isEditable
    }

    fun saveAddress(saveAddressRequest : Address){
        // On no network the repository is not called, and the status goes straight to nonetwork
        // without a loading phase.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            saveAddressRequestAPIStatus.value = ResourceStatus.loading()
            HomeRepository.saveAddress(saveAddressRequest){ isSuccess, isTimeout, isSessionExpired, saveAddressResponse ->
                handleSaveAddressResponse(isSessionExpired, isTimeout, isSuccess, saveAddressResponse)
            }
        } else {
            saveAddressRequestAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Timeout wins even if isSuccess is true, and session expiry beats success. A transport
     * success still ends in error unless the body's own isSuccess is true; the generic message
     * fills in when the body has none.
     */
    private fun handleSaveAddressResponse(isSessionExpired: Boolean, isTimeout: Boolean, isSuccess: Boolean, saveAddressResponse: SaveAddressResponse?) {
        // Status updates use value, which LiveData allows only on the main thread, so the
        // repository callback has to run there.
        if (isTimeout == true) {
            saveAddressRequestAPIStatus.value = ResourceStatus.timeout()
        } else if (isSessionExpired) {
            saveAddressRequestAPIStatus.value = ResourceStatus.sessionexpired()
        } else if (isSuccess) {
            if (saveAddressResponse?.isSuccess == true) {
                saveAddressRequestAPIStatus.value = ResourceStatus.success(saveAddressResponse.message ?: "")
                // postValue delivers later than the value set just above, so a status observer may
                // see success before this response arrives.
                this@ConfirmLocationViewModel.saveAddressResponse.postValue(saveAddressResponse)
            } else {
                saveAddressRequestAPIStatus.value = ResourceStatus.error(saveAddressResponse?.message ?: "Failed to connect to the server. Try again later")
            }
        } else {
            if (saveAddressResponse?.message.isNullOrEmpty()){
                saveAddressRequestAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
            } else {
                saveAddressRequestAPIStatus.value =
                    ResourceStatus.error(saveAddressResponse?.message!!)
            }
        }
    }

    /**
     * The orderId parameter shadows the orderId property; the request takes the argument, which
     * may be null, not the field. The location comes from the picked point and the time zone from
     * the device default.
     */
    fun validateAddressRegion(isManageAddress: Boolean, skipRegionValidation: Boolean, orderId: Int?){
        val validateAddressRequest = ValidateRegionRequest(location.value?.latitude, location.value?.longitude,
            TimeZone.getDefault().id, isManageAddress, "", skipRegionValidation ,orderId)
        invokeValidateAddressAPI(validateAddressRequest)
    }

    /**
     * Public, so callers can send a prebuilt ValidateRegionRequest without going through
     * validateAddressRegion.
     */
    fun invokeValidateAddressAPI(validateAddressRequest : ValidateRegionRequest){
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            Log.i(TAG, "ConfirmLocationModel::validateAddressRegion::Network available")
            validateRegionAPIStatus.value = ResourceStatus.loading()
            Log.i(TAG, "ConfirmLocationModel::invokeValidateAddressAPI")
            HomeRepository.validateLocation(validateAddressRequest){ isSuccess, isTimeout, isSessionExpired, validateRegionResponse ->
                if (isTimeout == true) {
                    validateRegionAPIStatus.value = ResourceStatus.timeout()
                }
                else if (isSessionExpired) {
                    validateRegionAPIStatus.value = ResourceStatus.sessionexpired()
                }
                else if (isSuccess == true && validateRegionResponse?.isSuccess == true){
                    validateRegionAPIStatus.value = ResourceStatus.success(validateRegionResponse.message ?: "")
                    this@ConfirmLocationViewModel.validateRegionResponse.postValue(validateRegionResponse)
                }
                else {
                    if (validateRegionResponse?.message.isNullOrEmpty()){
                        validateRegionAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                    } else {
                        validateRegionAPIStatus.value = ResourceStatus.error(validateRegionResponse?.message!!)
                    }
                }
            }
        } else{
            Log.e(TAG, "ConfirmLocationModel::validateAddressRegion::Network not available")
            validateRegionAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * A null address clears every form field to null and sets location to (0.0, 0.0), not to null,
     * because the missing coordinates default to 0.0.
     */
    fun setValuesToViewModel(address: Address?){
        // The country code is trimmed so that the request builders, which prefix countryCode
        // again, do not double it.
        val countryCodeTrimmedFromPhone = CommonUtils().getCountryCodeTrimmedFromPhone(address?.phone)
        name.value = address?.name
        phone.value = countryCodeTrimmedFromPhone
        landMark.value = address?.landmark
        houseNumber.value = address?.houseNumber
        this@ConfirmLocationViewModel.address.value = address?.address
        location.value = LatLng(address?.latitude ?: 0.0, address?.longitude ?: 0.0)
        subLocality.value = address?.subLocality
        postalCode.value = address?.postalCode
    }

    /**
     * The request is built before loading is set, so countryCode and the form values are read at
     * call time, not when the response returns.
     */
    fun updateOnlinePaymentOrder(){
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)){
            val updateOrderRequest = getOnlineOrderRequest()
            updateOrderAPIStatus.value = ResourceStatus.loading()
            HomeRepository.updateOnlineOrder(updateOrderRequest){ isSuccess, isTimeout, isSessionExpired, updateOrderResponse ->
                if (isTimeout){
                    updateOrderAPIStatus.value = ResourceStatus.timeout()
                } else if (isSessionExpired) {
                    updateOrderAPIStatus.value = ResourceStatus.sessionexpired()
                }
                else if (isSuccess && updateOrderResponse!!.isSuccess == true){
                    modifyOrderResponse = updateOrderResponse.data!!
                    updateOrderAPIStatus.value = ResourceStatus.success(updateOrderResponse.message ?: "")
                } else {
                    if (updateOrderResponse?.message.isNullOrEmpty()){
                        updateOrderAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                    } else {
                        updateOrderAPIStatus.value = ResourceStatus.error(updateOrderResponse?.message!!)
                    }
                }
            }
        } else {
            Log.e(TAG, "ConfirmLocationModel::updateOnlinePaymentOrder::Network not available")
            updateOrderAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Builds the order-update payload from the form and the order fields; the phone gets the
     * country code prefix, as in the other builders.
     */
    private fun getOnlineOrderRequest(): UpdateOnlineOrderRequest{
        val modifyOnlineOrderRequest = UpdateOnlineOrderRequest()
        val dmsConfig = CommonUtils().getDMSConfigFromLocal()
        if (dmsConfig != null) countryCode = dmsConfig.countryCode
        modifyOnlineOrderRequest.orderId = orderId
        modifyOnlineOrderRequest.timeZone = TimeZone.getDefault().id
        // For a NEW order, (0.0, 0.0) is sent in place of the rider location, matching
        // riderLocationRequired, which is false for NEW.
        if (orderStatus.value != OrderStatus.NEW.value){
            modifyOnlineOrderRequest.riderLocation = riderLocation
        } else{
            modifyOnlineOrderRequest.riderLocation = Location(0.0, 0.0)
        }

        modifyOnlineOrderRequest.modificationReason = reasonForModify.value

        val toAddress = ToAddress(address.value, houseNumber.value, landMark.value,
                                    location.value?.latitude, location.value?.longitude,
                                    name.value, countryCode + phone.value)

        modifyOnlineOrderRequest.toAddress = toAddress


        // Read from shared preferences on each build; it is false when the key was never stored.
        modifyOnlineOrderRequest.longDistanceOrder = PrefsHelper().getPref("is_long_distance_order", false)

        return modifyOnlineOrderRequest
    }

    /**
     * Same flow as saveAddress, but through ProfileRepository. The result is published through
     * modifyAddressLiveData.
     */
    fun modifyAddress(request: ModifyAddressRequest){
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            modifyAddressAPIStatus.value = ResourceStatus.loading()
            ProfileRepository.modifyAddress(request){ isSuccess, isTimeout, isSessionExpired, modifyAddressResponse ->
                if (isTimeout == true) {
                    modifyAddressAPIStatus.value = ResourceStatus.timeout()
                } else if (isSessionExpired) {
                    modifyAddressAPIStatus.value = ResourceStatus.sessionexpired()
                }
                else if (isSuccess == true && modifyAddressResponse?.isSuccess == true){
                    modifyAddressAPIStatus.value = ResourceStatus.success(modifyAddressResponse.message ?: "")
                    this@ConfirmLocationViewModel.modifyAddressResponse.postValue(modifyAddressResponse)
                }
                else {
                    val errorMessage = modifyAddressResponse?.message
                    // Checks for a non-null, non-empty message, the same test the other handlers
                    // make with isNullOrEmpty.
                    if (errorMessage != null && errorMessage.isNotEmpty())
                        modifyAddressAPIStatus.value = ResourceStatus.error(errorMessage)
                    else
                        modifyAddressAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                }
            }
        } else modifyAddressAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Each call sets loading and starts its own request. Results are posted to
     * placeSuggestionResponse in whatever order the callbacks arrive.
     */
    fun getPlaceSuggestion(search : String, channel : Int){
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            placeSuggestionAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getPlaceSuggestionList(search, channel){ isSuccess, isTimeout, isSessionExpired, placeSuggestionResponse ->
                if (isTimeout == true) {
                    placeSuggestionAPIStatus.value = ResourceStatus.timeout()
                }
                else if (isSessionExpired) {
                    placeSuggestionAPIStatus.value = ResourceStatus.sessionexpired()
                }
                else if (isSuccess == true && placeSuggestionResponse?.isSuccess == true){
                    // The status message is fixed at "Success" and any server message is dropped;
                    // the payload goes out through placeSuggestionResponse.
                    placeSuggestionAPIStatus.value = ResourceStatus.success("Success")
                    this@ConfirmLocationViewModel.placeSuggestionResponse.postValue(placeSuggestionResponse)
                }
                else {
                    if (placeSuggestionResponse?.message.isNullOrEmpty()){
                        placeSuggestionAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                    } else {
                        placeSuggestionAPIStatus.value = ResourceStatus.error(placeSuggestionResponse?.message!!)
                    }
                }
            }
        } else placeSuggestionAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Looks up one place by its ID through the same channel argument as the suggestion search. On
     * success the details go to placeDetailsResponse and the status message is "Success".
     */
    fun getPlaceDetailsFromPlaceID(placeID : String, channel : Int){
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            placeDetailsAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getPlaceDetails(placeID, channel){ isSuccess, isTimeout, isSessionExpired, placeDetailsResponse ->
                if (isTimeout == true) {
                    placeDetailsAPIStatus.value = ResourceStatus.timeout()
                }
                else if (isSessionExpired) {
                    placeDetailsAPIStatus.value = ResourceStatus.sessionexpired()
                }
                else if (isSuccess == true && placeDetailsResponse?.isSuccess == true){
                    placeDetailsAPIStatus.value = ResourceStatus.success("Success")
                    this@ConfirmLocationViewModel.placeDetailsResponse.postValue(placeDetailsResponse)
                }
                else {
                    if (placeDetailsResponse?.message.isNullOrEmpty()){
                        placeDetailsAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                    } else {
                        placeDetailsAPIStatus.value = ResourceStatus.error(placeDetailsResponse?.message!!)
                    }
                }
            }
        } else placeDetailsAPIStatus.value = ResourceStatus.nonetwork()
    }
}
