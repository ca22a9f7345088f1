/*
 * Backs the home screen by calling repository endpoints and publishing each outcome through paired
 * LiveData holders: one carries a ResourceStatus (loading, success, error, empty, timeout, session
 * expired, no network) and most pair it with a holder for the response body. Every request method
 * first checks connectivity, and most then set a loading status before handing a callback to a
 * repository object. The callback checks timeout, then session expiry, then success, and maps each
 * branch to one status. Statuses are written with setValue, so both the method call and the
 * callback must run on the main thread. Response bodies are written with postValue and so reach
 * observers after the status.
 */
package com.bravenia.customer.ui.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.model.CustomerFeedbackChoices
import com.bravenia.customer.data.model.CustomerLastOrderResponse
import com.bravenia.customer.data.model.CustomerProfileResponse
import com.bravenia.customer.data.model.DMSLoginConfigResponse
import com.bravenia.customer.data.model.FCMDeviceIDRegistration
import com.bravenia.customer.data.model.ItemCategoryResponse
import com.bravenia.customer.data.model.LoginResponse
import com.bravenia.customer.data.model.LogoutRequest
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.shop.CreateTopicResponse
import com.bravenia.customer.data.model.shop.RegisterTopicRequest
import com.bravenia.customer.data.model.shop.ShopNormalResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.OrdersRepository
import com.bravenia.customer.data.repository.ProfileRepository
import com.bravenia.customer.data.repository.StoreRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

/**
 * The UI reads these holders and calls the request methods; no method here waits for or reads the
 * result of another.
 */
class HomeActivityViewModel: ViewModel() {

    /**
     * A private field and a public function may share the name refreshOrderInfo because one is a
     * property and the other a function. Callers observe through the function and write through
     * updateRefreshOrderInfo, which posts and so may run on any thread.
     */
    private var refreshOrderInfo = MutableLiveData<Boolean>()
    fun refreshOrderInfo(): LiveData<Boolean> { return refreshOrderInfo }
    fun updateRefreshOrderInfo(refresh: Boolean) { refreshOrderInfo.postValue(refresh) }


    /* FCM Device ID Registration */

    var fcmRegistrationResponseLiveData: MutableLiveData<NormalResponse> = MutableLiveData()
    /**
     * Set to loading before the request, then to exactly one terminal status per call, or straight
     * to nonetwork when offline.
     */
    var fcmRegistrationAPICallStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /* Logout API */

    var logoutResponseLiveData: MutableLiveData<NormalResponse> = MutableLiveData()
    /**
     * Paired with logoutResponseLiveData, which receives the response on success even when the
     * body is null.
     */
    var logoutnAPICallStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /* Profile */

    var customerProfileAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    /**
     * Kept private so only getCustomerProfile can write it; customerProfileLiveData exposes the
     * same instance read-only.
     */
    private var customerProfileResponseLiveData = MutableLiveData<CustomerProfileResponse>()
    var customerProfileLiveData: LiveData<CustomerProfileResponse> = customerProfileResponseLiveData

    /**
     * Neither holder is ever given a loading or success status here, so observers learn of success
     * only when itemCategoryResponse changes.
     */
    var itemCategoryResponse: MutableLiveData<ItemCategoryResponse> = MutableLiveData()
    var itemCategoryAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /**
     * Filled only when both the transport flag and the body's own isSuccess are true.
     */
    var customerFeedbackChoicesResponse:MutableLiveData<CustomerFeedbackChoices> = MutableLiveData()
    var customerFeedbackChoicesAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /**
     * Holds the cancel-order reasons despite the choices-like naming used inside
     * getReasonForCancelOrder.
     */
    var reasonsForOderCancelResponse: MutableLiveData<CancelOrderReasonResponse> = MutableLiveData()
    var reasonsOderCancelAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /**
     * createTopicAPIStatus goes to loading, and on success only the response is posted, so the
     * status stays at loading for that outcome.
     */
    var createTopicResponse: MutableLiveData<CreateTopicResponse> = MutableLiveData()
    var createTopicAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /**
     * This response holder is not written by registerClientOnFCMTopic, which reports only through
     * registerFCMTopicAPIStatus.
     */
    var registerFCMTopicResponse:MutableLiveData<ShopNormalResponse> = MutableLiveData()
    var registerFCMTopicAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    var customerLastOrderAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    private var customerLastOrderResponseLiveData = MutableLiveData<CustomerLastOrderResponse>()
    /**
     * Same private-writer and public-reader split as the profile holders.
     */
    var customerLastOrderLiveData: LiveData<CustomerLastOrderResponse> = customerLastOrderResponseLiveData

    var customerDetailsAPICallStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    /**
     * Receives the response on success, and on failure also when the body says registration is not
     * completed.
     */
    var customerDetailsResponseLiveData: MutableLiveData<LoginResponse> = MutableLiveData()

    var getDMSLoginConfigAPICallStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    /**
     * Written only when both success flags hold.
     */
    var getDMSLoginConfigResponseLiveData: MutableLiveData<DMSLoginConfigResponse> = MutableLiveData()



    /**
     * Registers this device for push delivery, using a token read from preferences rather than one
     * passed in; deviceType and appVersion pass through unchanged, and either may be null.
     */
    fun registerFCMDeviceID(deviceType: String?, appVersion: String?) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            fcmRegistrationAPICallStatus.value = ResourceStatus.loading()
            // The stored preference must be a String or absent; a value of another type makes the
            // cast throw, and an absent one sends a null token.
            val fcmToken: String? = PrefsHelper().getPref("FCM_TOKEN") as String?
            HomeRepository.registerDCMDeviceID(
                FCMDeviceIDRegistration(deviceType, fcmToken, 1, appVersion)
            ) { isSuccess: Boolean, isTimeout: Boolean, isSessionExpire: Boolean, fcmDeviceIDRegResponse: NormalResponse? ->
                if (!isTimeout) {
                    // A timeout takes priority: if both isTimeout and isSessionExpire are true,
                    // only timeout is reported.
                    if (!isSessionExpire) {
                        // Both the transport flag and the body flag must be true. A null body
                        // fails the safe-call comparison and falls into the error branch.
                        if (isSuccess && fcmDeviceIDRegResponse?.isSuccess == true) {
                            // The status uses setValue, which LiveData only allows on the main
                            // thread, so this callback must arrive there. The response is posted,
                            // so observers see the status change before the response. A missing
                            // message becomes an empty success text.
                            fcmRegistrationAPICallStatus.value = ResourceStatus.success(fcmDeviceIDRegResponse.message ?: "")
                            fcmRegistrationResponseLiveData.postValue(fcmDeviceIDRegResponse)
                        }
                        else {
                            // A null or empty message becomes the generic connection text; for
                            // example, a body with message "" yields the generic error rather than
                            // an empty one.
                            val msg = fcmDeviceIDRegResponse?.message
                            if (msg != null && msg.isNotEmpty())  { fcmRegistrationAPICallStatus.value = ResourceStatus.error(msg) }
                            else { fcmRegistrationAPICallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later") }
                        }
                    }
                    else { fcmRegistrationAPICallStatus.value = ResourceStatus.sessionexpired() }
                }
                else { fcmRegistrationAPICallStatus.value = ResourceStatus.timeout() }
            }
        }
        else { fcmRegistrationAPICallStatus.value = ResourceStatus.nonetwork() }
    }

    /**
     * Same structure as registerFCMDeviceID, except success depends only on the transport flag, so
     * the body's own flag is not consulted.
     */
    fun logout() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            logoutnAPICallStatus.value = ResourceStatus.loading()
            HomeRepository.logout(LogoutRequest(1))
            {isSuccess: Boolean, isTimeout: Boolean, isSessionExpire: Boolean, response: NormalResponse? ->
                if (!isTimeout) {
                    if (!isSessionExpire) {
                        if (isSuccess) {
                            // A null body still counts as success here, giving an empty message
                            // and posting null to logoutResponseLiveData.
                            logoutnAPICallStatus.value = ResourceStatus.success(response?.message ?: "")
                            logoutResponseLiveData.postValue(response)
                        }
                        else {
                            val msg = response?.message
                            if (msg != null && msg.isNotEmpty())  { logoutnAPICallStatus.value = ResourceStatus.error(msg) }
                            else{ logoutnAPICallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later") }
                        }
                    }
                    else{ logoutnAPICallStatus.value = ResourceStatus.sessionexpired() }
                }
                else{ logoutnAPICallStatus.value = ResourceStatus.timeout() }
            }
        }
        else{ logoutnAPICallStatus.value = ResourceStatus.nonetwork() }
    }

    /**
     * Fetches the profile, publishes it, then stores two of its fields in preferences for use
     * elsewhere.
     */
    fun getCustomerProfile() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            customerProfileAPIStatus.value = ResourceStatus.loading()
            ProfileRepository.getCustomerProfile { isSuccess, isTimeout, isSessionExpire, response ->
                if (!isTimeout){
                    if (!isSessionExpire){
                        if (isSuccess && response?.isSuccess == true){
                            customerProfileAPIStatus.value = ResourceStatus.success(response.message ?: "")
                            // The body is posted before the preferences are saved. Because
                            // postValue is asynchronous, an observer may still read the old stored
                            // values when the status change arrives.
                            customerProfileResponseLiveData.postValue(response)
                            // When data is null, null is passed for both keys, which replaces
                            // whatever was stored before.
                            PrefsHelper().savePref("customer_id", response.data?.customerId)
                            PrefsHelper().savePref("user_profile_pic", response.data?.profileImage)
                        }
                        else{
                            val msg = response?.message
                            if (msg != null && msg.isNotEmpty())  { customerProfileAPIStatus.value = ResourceStatus.error(msg) }
                            else{ customerProfileAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later") }

                        }
                    }else
                        customerProfileAPIStatus.value = ResourceStatus.sessionexpired()
                }else
                    customerProfileAPIStatus.value = ResourceStatus.timeout()
            }
        }else
            customerProfileAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Takes connectivity from the app's isConnected flag, non-null asserted, instead of
     * CommonUtils. It sets no loading status.
     */
    fun getItemCategories(regionId: Int){
        if (BRAVENIAApp.getInstance().isConnected!!) {
            OrdersRepository.getItemCategories(regionId) { isSuccess, isTimeout, isSessionExpire, response ->
                if (!isTimeout){
                    if (!isSessionExpire){
                        // Only the transport flag is checked, so a true flag with a null body
                        // posts null.
                        if (isSuccess) {
                            itemCategoryResponse.postValue(response)
                        }else{
                            // A failure is reported as empty rather than error, and any server
                            // message is ignored.
                            itemCategoryAPIStatus.value = ResourceStatus.empty("Item category list empty")
                        }
                    }else
                        itemCategoryAPIStatus.value = ResourceStatus.sessionexpired()
                }else
                    itemCategoryAPIStatus.value = ResourceStatus.timeout()
            }
        }else
            itemCategoryAPIStatus.value = ResourceStatus.nonetwork()
    }

    fun getCustomerFeedbackChoicesList(){
        // Both the app instance and its isConnected value are non-null asserted before use.
        if (BRAVENIAApp.getInstance()!!.isConnected!!) {
            HomeRepository.getCustomerFeedbackChoices { isSuccess, isTimeout, isSessionExpire, choices ->
                if (!isTimeout){
                    if (!isSessionExpire){
                        // No loading status precedes this, so the first status observers see is
                        // the outcome itself.
                        if (isSuccess && choices?.isSuccess == true) {
                            customerFeedbackChoicesAPIStatus.value = ResourceStatus.success(choices.message ?: "")
                            customerFeedbackChoicesResponse.postValue(choices)
                        }else{
                            if (choices?.message.isNullOrEmpty())
                                customerFeedbackChoicesAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else
                                customerFeedbackChoicesAPIStatus.value = ResourceStatus.error(choices?.message!!)
                        }
                    }else
                        customerFeedbackChoicesAPIStatus.value = ResourceStatus.sessionexpired()
                }else
                    customerFeedbackChoicesAPIStatus.value = ResourceStatus.timeout()
            }
        }else
            customerFeedbackChoicesAPIStatus.value = ResourceStatus.nonetwork()
    }

    fun getReasonForCancelOrder(){
        if (BRAVENIAApp.getInstance()!!.isConnected!!) {
            // The lambda parameter shadows the class property customerFeedbackChoicesResponse.
            // Inside this callback that name refers to the cancel-reasons body, not the feedback
            // holder.
            OrdersRepository.getReasonsForOrderCancel { isSuccess, isTimeout, isSessionExpire, customerFeedbackChoicesResponse ->
                if (!isTimeout){
                    if (!isSessionExpire){
                        // Success needs both the transport flag and the body's isSuccess, as in
                        // the feedback call.
                        if (isSuccess && customerFeedbackChoicesResponse?.isSuccess == true) {
                            reasonsOderCancelAPIStatus.value = ResourceStatus.success(customerFeedbackChoicesResponse.message ?: "")
                            reasonsForOderCancelResponse.postValue(customerFeedbackChoicesResponse)
                        }else{
                            val msg = customerFeedbackChoicesResponse?.message
                            if (msg != null && msg.isNotEmpty()) {
                                reasonsOderCancelAPIStatus.value = ResourceStatus.error(msg)
                            } else{
                                reasonsOderCancelAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    }else
                        reasonsOderCancelAPIStatus.value = ResourceStatus.sessionexpired()
                }else
                    reasonsOderCancelAPIStatus.value = ResourceStatus.timeout()
            }
        }else
            reasonsOderCancelAPIStatus.value = ResourceStatus.nonetwork()
    }

    //create topic id api integration
    fun createTopicIdForCustomer(){
        if (BRAVENIAApp.getInstance()!!.isConnected!!) {
            createTopicAPIStatus.value = ResourceStatus.loading()
            // Session expiry is not reported as sessionexpired in this method; it becomes a
            // generic error text.
            StoreRepository.createTopicId(){ isSuccess, isTimeout, isSessionExpire, shopListResponse ->
                if (!isTimeout){
                    if (!isSessionExpire){
                        // Logs the payload whenever the session is valid, whether or not the call
                        // succeeded.
                        Log.i("createTopicResponse", "shopListResponse: " + shopListResponse?.data)
                        // This body's flag is named status rather than isSuccess, and the server's
                        // message is never shown; every failure maps to the same fixed text.
                        if (isSuccess && shopListResponse?.status == true) {
                            createTopicResponse.postValue(shopListResponse)
                        }else{
                            createTopicAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }else
                        createTopicAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                }else
                    createTopicAPIStatus.value = ResourceStatus.timeout()
            }
        }else
            createTopicAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Sends the two ids as given, with no check for blank values, and reports only through
     * registerFCMTopicAPIStatus.
     */
    fun registerClientOnFCMTopic(
        clientId: String,
        topicId: String
    ){
        if (BRAVENIAApp.getInstance()!!.isConnected!!) {
            registerFCMTopicAPIStatus.value = ResourceStatus.loading()
            StoreRepository.registerClientOnTopic(
                RegisterTopicRequest(clientId, topicId)
            ) { isSuccess, isTimeout, isSessionExpire, registerTopicResponse ->
                if (!isTimeout){
                    if (!isSessionExpire){
                        // The success test reads the body's status flag, and messages come from
                        // msg rather than message.
                        if (isSuccess && registerTopicResponse?.status == true) {
                            // On success only the status is set, carrying the response's msg
                            // field, or an empty text when it is missing.
                            registerFCMTopicAPIStatus.value = ResourceStatus.success(registerTopicResponse.msg ?: "")
                        }else{
                            // A null or empty msg falls back to the generic connection text.
                            val msg = registerTopicResponse?.msg
                            if (msg != null && msg.isNotEmpty()) {
                                registerFCMTopicAPIStatus.value = ResourceStatus.error(msg)
                            } else{
                                registerFCMTopicAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    }else
                        registerFCMTopicAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                }else
                    registerFCMTopicAPIStatus.value = ResourceStatus.timeout()
            }
        }else
            registerFCMTopicAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Uses the same order of checks and the same message fallback as getCustomerProfile, with no
     * preference writes.
     */
    fun getCustomerLastOrder(){
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            customerLastOrderAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.getCustomerLastOrder { isSuccess, isTimeout, isSessionExpire, customerLastOrderResponse ->
                if (!isTimeout){
                    if (!isSessionExpire){
                        // A null body fails the comparison and goes to the error branch.
                        if (isSuccess && customerLastOrderResponse?.isSuccess == true){
                            customerLastOrderAPIStatus.value = ResourceStatus.success(customerLastOrderResponse.message ?: "")
                            customerLastOrderResponseLiveData.postValue(customerLastOrderResponse)
                        }
                        else{
                            val msg = customerLastOrderResponse?.message
                            if (msg != null && msg.isNotEmpty())  { customerLastOrderAPIStatus.value = ResourceStatus.error(msg) }
                            else{ customerLastOrderAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later") }

                        }
                    }else
                        customerLastOrderAPIStatus.value = ResourceStatus.sessionexpired()
                }else
                    customerLastOrderAPIStatus.value = ResourceStatus.timeout()
            }
        }else
            customerLastOrderAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * The repository callback here has only three parameters, so there is no session-expiry
     * branch; a failure is reported as error or timeout.
     */
    fun getCustomerDetails(){
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            customerDetailsAPICallStatus.value = ResourceStatus.loading()
            ProfileRepository.getCustomerDetails {isSuccess, isTimeout, response ->
                if (!isTimeout){
                    // Only the transport flag is checked, so a null body yields an empty success
                    // message and a posted null.
                    if (isSuccess) {
                        customerDetailsAPICallStatus.value = ResourceStatus.success(response?.message ?: "")
                        customerDetailsResponseLiveData.postValue(response)
                    }
                    else{
                        // Posts the body on failure only when registrationCompleted is explicitly
                        // false. Null or true skips the post. For example, data with
                        // registrationCompleted=false produces an error status followed by the
                        // posted body, since the post arrives later.
                        if (response?.data?.registrationCompleted != null && (response.data?.registrationCompleted == false))
                            customerDetailsResponseLiveData.postValue(response)
                        // The error status is still set after that post, so the UI receives both
                        // the error and the incomplete-registration body.
                        val msg = response?.message
                        if (msg != null && msg.isNotEmpty()) {
                            customerDetailsAPICallStatus.value = ResourceStatus.error(msg)
                        } else {
                            customerDetailsAPICallStatus.value = ResourceStatus.error(
                                "Failed to connect to the server. Try again later"
                            )
                        }
                    }
                }
                else{
                    customerDetailsAPICallStatus.value = ResourceStatus.timeout()
                }
            }
        }
        else{
            customerDetailsAPICallStatus.value = ResourceStatus.nonetwork()
        }
    }

    /* DMS Login Config API Call */

    fun getDMSLoginConfig() {
        // Fetches the DMS login configuration with the same offline, loading and message-fallback
        // handling as the other calls.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            getDMSLoginConfigAPICallStatus.value = ResourceStatus.loading()
            // The callback parameters are ordered success, session, timeout, unlike the other
            // callbacks, and must match the order in which the repository supplies them.
            HomeRepository.getDMSLoginConfig { isSuccess: Boolean, isSessionExpire: Boolean, isTimeout: Boolean, response: DMSLoginConfigResponse? ->
                if (!isSessionExpire) {
                    if (!isTimeout) {
                        // Both the transport flag and the body's isSuccess must be true before the
                        // configuration is posted.
                        if (isSuccess && response?.isSuccess == true) {
                            getDMSLoginConfigAPICallStatus.value = ResourceStatus.success(response.message ?: "")
                            getDMSLoginConfigResponseLiveData.postValue(response)
                        }
                        else {
                            val msg = response?.message
                            // A non-empty server message is surfaced as given; otherwise the
                            // generic connection text is used.
                            if (msg != null && msg.isNotEmpty())  { getDMSLoginConfigAPICallStatus.value = ResourceStatus.error(msg) }
                            else{ getDMSLoginConfigAPICallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later") }

                        }
                    }
                    else { getDMSLoginConfigAPICallStatus.value = ResourceStatus.timeout() }
                }
                else { getDMSLoginConfigAPICallStatus.value = ResourceStatus.sessionexpired() }
            }
        }
        else { getDMSLoginConfigAPICallStatus.value = ResourceStatus.nonetwork() }
    }



}
