/*
 * Singleton repository that starts each customer home-screen request and reports the outcome
 * through a callback with four values: success, time-out, invalid token, and the parsed response,
 * which is null on every failure path shown. Most public methods only launch a coroutine in the
 * shared scope and hand their arguments and callback to the matching do-prefixed function.
 * uploadItemImage and SaveLocation call BraveniaApiService themselves with Retrofit enqueue. In
 * those two, an HTTP 401 sets invalidToken, a SocketTimeoutException sets timeOut, and any other
 * failure leaves both false. Every launch is a child of one Job, so cancelling that Job would stop
 * all pending launches together.
 */
package com.bravenia.customer.data.repository

import com.google.android.gms.maps.model.LatLng
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.AddressListResponse
import com.bravenia.customer.data.model.ContextIDResponse
import com.bravenia.customer.data.model.CreditDetailsResponse
import com.bravenia.customer.data.model.CustomerCareContactResponse
import com.bravenia.customer.data.model.CustomerDeleteStatusResponse
import com.bravenia.customer.data.model.CustomerFeedbackChoices
import com.bravenia.customer.data.model.DMSConfigResponse
import com.bravenia.customer.data.model.DMSLoginConfigResponse
import com.bravenia.customer.data.model.DraftOrderRequest
import com.bravenia.customer.data.model.DraftOrderResponse
import com.bravenia.customer.data.model.FCMDeviceIDRegistration
import com.bravenia.customer.data.model.GenerateCFSessionRequest
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.model.GenerateCFTokenRequest
import com.bravenia.customer.data.model.GenerateCFTokenResponse
import com.bravenia.customer.data.model.GetWeightRangeRequest
import com.bravenia.customer.data.model.GetWeightRangeResponse
import com.bravenia.customer.data.model.LogoutRequest
import com.bravenia.customer.data.model.ModifyOrderGenerateCFSessionRequest
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.PlaceDetailsResponse
import com.bravenia.customer.data.model.PlaceLocation
import com.bravenia.customer.data.model.PlaceSuggestionResponse
import com.bravenia.customer.data.model.RecentOrderResponse
import com.bravenia.customer.data.model.RemoveImageRequest
import com.bravenia.customer.data.model.SaveAddressResponse
import com.bravenia.customer.data.model.SaveLoactionResponse
import com.bravenia.customer.data.model.SaveLocationRequest
import com.bravenia.customer.data.model.ScheduleOrderConfigResponse
import com.bravenia.customer.data.model.ServiceEmailRequest
import com.bravenia.customer.data.model.ServiceMailResponse
import com.bravenia.customer.data.model.StoreIDResponse
import com.bravenia.customer.data.model.SubmitOrderRequest
import com.bravenia.customer.data.model.SubmitOrderResponse
import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.data.model.UpdateCashOrderResponse
import com.bravenia.customer.data.model.UpdateOnlineOrderRequest
import com.bravenia.customer.data.model.UpdateOnlineOrderResponse
import com.bravenia.customer.data.model.UploadItemImageResponse
import com.bravenia.customer.data.model.ValidateDistanceRequest
import com.bravenia.customer.data.model.ValidateDistanceResponse
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.google.GoogleMapAddress
import com.bravenia.customer.data.remote.BraveniaApiService
import com.bravenia.partner.data.model.APIKeyResponse
import com.bravenia.partner.data.model.KeyResponse

import java.io.File
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Because this is an object, the Job and scope below are process-wide and shared by every screen
 * that calls into it; there is no per-caller lifecycle.
 */
object HomeRepository {

    /**
     * Parent of every coroutine launched here. Cancelling it would cancel all of them, and later
     * launch calls on a cancelled scope would not run their bodies.
     */
    private val job = Job()
    /**
     * Dispatchers.Main makes each launched body start on the Android main thread, so the work done
     * directly inside a launch block runs on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Template for the delegating methods: launch returns at once, and the result arrives later
     * through onResult. Callers must not expect the callback before this method returns.
     */
    fun getAddressList(onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, addressList: AddressListResponse?) -> Unit)) {
        scope.launch { doGetAddressList(onResult) }
    }

    fun saveAddress(address: Address, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, saveAddressResponse: SaveAddressResponse?) -> Unit)) {
        scope.launch { doSaveAddress(address, onResult) }
    }

    fun validateLocation(latLong: ValidateRegionRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, validateRegionResponse: ValidateRegionResponse?) -> Unit)) {
        // Unlike its neighbours, this wraps the request and callback in a ValidateLocationTask and
        // calls run inside the coroutine, instead of calling a do-prefixed function.
        scope.launch { ValidateLocationTask(latLong, onResult).run() }
    }

    fun getWeightRangesList(request: GetWeightRangeRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, getWeightRangeResponse: GetWeightRangeResponse?) -> Unit)) {
        scope.launch { doGetWeightRangesList(request, onResult) }
    }

    /**
     * This method does not go through scope: enqueue is called on the caller's thread and returns
     * immediately. Retrofit on Android delivers onResponse and onFailure on the main thread by
     * default.
     */
    fun uploadItemImage(
        file: File,
        contextID: String,
        onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, uploadItemImageResponse: UploadItemImageResponse?) -> Unit)
    ) {
        // The file body uses the multipart/form-data media type. Its contents are read from disk
        // when the request is written, not here, so the file must still exist when the call runs.
        val requestFile: RequestBody = RequestBody.create(
                MultipartBody.FORM,
                file
            )

        // Wraps the file as the form field "photo" and uses the file's own name as the upload
        // filename, so a renamed temp file reaches the server under that name.
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("photo", file.name, requestFile)
        // contextID goes as a separate text/plain part. "text/plain" always parses, so
        // toMediaTypeOrNull returns a real media type here, never null.
        val description: RequestBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(), contextID
            )

        // The file part is passed first and the contextID part second, in the argument order the
        // service's uploadItemImage declares.
        BraveniaApiService.getInstance().uploadItemImage(body, description).enqueue(object : Callback<UploadItemImageResponse> {
            override fun onResponse(call: Call<UploadItemImageResponse>, response: Response<UploadItemImageResponse>) {
                if (response.isSuccessful) {
                    // Any 2xx status counts as success, and the body is force-unwrapped before it
                    // is passed on, so onResult always receives a non-null response on this path.
                    onResult(true, false, false, response.body()!!)
                } else {
                    // Only status 401 is treated as an expired or invalid token. For example, 403
                    // or 500 both produce onResult(false, false, false, null), the same as any
                    // other server error.
                    val invalidToken = (response.code() == 401)
                    onResult(false, false, invalidToken, null)
                }
            }

            override fun onFailure(call: Call<UploadItemImageResponse>, t: Throwable) {
                // onFailure covers transport errors. A read timeout gives (false, true, false,
                // null), while a lost connection or a parse error gives (false, false, false,
                // null); invalidToken is never set here because no HTTP status exists.
                onResult(false, t is SocketTimeoutException, false, null)
            }
        })
    }

    fun getContextID(onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, contextIDResponse: ContextIDResponse?) -> Unit)) {
        scope.launch { doGetContextID(onResult) }
    }

    fun removeImage(request: RemoveImageRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, normalResponse: NormalResponse?) -> Unit)) {
        scope.launch { doRemoveImage(request, onResult) }
    }

    fun submitOrderDraft(request: DraftOrderRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, draftOrderResponse: DraftOrderResponse?) -> Unit)) {
        scope.launch { doSubmitOrderDraft(request, onResult) }
    }

    fun generateCfToken(request: GenerateCFTokenRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, generateCFTokenResponse: GenerateCFTokenResponse?) -> Unit)) {
        scope.launch { doGenerateCfToken(request, onResult) }
    }

    fun generateCfPaymentSession(request: GenerateCFSessionRequest, onResult: (isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, generateCFSessionResponse: GenerateCFSessionResponse?) -> Unit) {
        scope.launch { doGenerateCfPaymentSession(request, onResult) }
    }

    /**
     * Uses the same request type as generateCfToken but goes through its own function for modified
     * orders; the two are not interchangeable at the call site.
     */
    fun getCFTokenForModifyOrder(request: GenerateCFTokenRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, generateCFTokenResponse: GenerateCFTokenResponse?) -> Unit)) {
        scope.launch { doGetCFTokenForModifyOrder(request, onResult) }
    }

    /**
     * The session request for a modified order has its own type,
     * ModifyOrderGenerateCFSessionRequest, unlike generateCfPaymentSession, which takes
     * GenerateCFSessionRequest.
     */
    fun getCFSessionForModifyOrder(
        request: ModifyOrderGenerateCFSessionRequest,
        onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, generateCFSessionResponse: GenerateCFSessionResponse?) -> Unit)
    ) {
        scope.launch { doGetCFSessionForModifyOrder(request, onResult) }
    }

    fun paymentStatusUpdate(request: PaymentStatusUpdateRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, normalResponse: NormalResponse?) -> Unit)) {
        scope.launch { doPaymentStatusUpdate(request, onResult) }
    }

    /**
     * Same request and callback shape as paymentStatusUpdate, but routed to the modified-order
     * function, so callers must choose by order state.
     */
    fun paymentStatusUpdateForModifiedOrder(request: PaymentStatusUpdateRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, normalResponse: NormalResponse?) -> Unit)) {
        scope.launch { doPaymentStatusUpdateForModifiedOrder(request, onResult) }
    }

    fun submitOrder(request: SubmitOrderRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, submitOrderResponse: SubmitOrderResponse?) -> Unit)) {
        scope.launch { doSubmitOrder(request, onResult) }
    }

    fun registerDCMDeviceID(request: FCMDeviceIDRegistration, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, normalResponse: NormalResponse?) -> Unit)) {
        scope.launch { doRegisterDCMDeviceID(request, onResult) }
    }

    fun logout(request: LogoutRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, normalResponse: NormalResponse?) -> Unit)) {
        scope.launch { doLogout(request, onResult) }
    }

    /**
     * The region id is forwarded unchanged; this method does not check it.
     */
    fun getCustomerCareContact(regiondId : Int, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, customerCareContactResponse: CustomerCareContactResponse?) -> Unit)) {
        scope.launch { doGetCustomerCareContact(regiondId, onResult) }
    }

    /**
     * The API key and channel come from the caller and are passed through as given.
     */
    fun getLocationFromPlaceId(placeId: String, apiKey: String, channel: Int, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, placeLocation: PlaceLocation?) -> Unit)) {
        scope.launch { doGetLocationFromPlaceId(placeId, apiKey, channel, onResult) }
    }

    /**
     * location is nullable and is forwarded as-is; this method does not guard against null.
     */
    fun getAddressDetails(location: LatLng?, apiKey: String, channel: Int, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, googleMapAddress: GoogleMapAddress?) -> Unit)) {
        scope.launch { doGetAddressDetails(location, apiKey, channel, onResult) }
    }

    fun getCustomerFeedbackChoices(onResult: (isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, choices: CustomerFeedbackChoices?) -> Unit) {
        scope.launch { doGetCustomerFeedbackChoices(onResult) }
    }

    fun sendServiceMail(serviceEmailRequest: ServiceEmailRequest, onResult: (isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, sendMailResponse: ServiceMailResponse?) -> Unit) {
        scope.launch { doSendServiceMail(serviceEmailRequest, onResult) }
    }

    fun getRecentOrders(onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, recentOrderResponse: RecentOrderResponse?) -> Unit)) {
        scope.launch { doGetRecentOrders(onResult) }
    }

    fun updateCashOrder(cashOrderRequest: UpdateCashOrderRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, cashOrderResponse: UpdateCashOrderResponse?) -> Unit)) {
        scope.launch { doUpdateCashOrder(cashOrderRequest, onResult) }
    }

    fun updateOnlineOrder(onlineOrderRequest: UpdateOnlineOrderRequest, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, onlineOrderResponse: UpdateOnlineOrderResponse?) -> Unit)) {
        scope.launch { doUpdateOnlineOrder(onlineOrderRequest, onResult) }
    }

    fun getApiKeys(application: String, service: String, environment: String, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, response: KeyResponse?) -> Unit)) {
        scope.launch { doGetApiKeys(application, service, environment, onResult) }
    }

    /**
     * The Google service name is required, while the three MMI-related values are nullable and are
     * forwarded unchanged, null included.
     */
    fun getAllApiKeys(
        application: String,
        environment: String,
        serviceGoogle: String,
        serviceMMI: String?,
        serviceMMIClientId: String?,
        serviceMMIClientSecret: String?,
        onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, keys: APIKeyResponse?) -> Unit)
    ) {
        // The arguments keep their declared order, with serviceGoogle ahead of the MMI values,
        // matching doGetAllApiKeys' parameter order.
        scope.launch { doGetAllApiKeys(application, environment, serviceGoogle,serviceMMI, serviceMMIClientId, serviceMMIClientSecret, onResult) }
    }

    fun getScheduleOrderConfig(regionId : Int, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, scheduleOrderConfig: ScheduleOrderConfigResponse?) -> Unit)) {
        scope.launch { doGetScheduleOrderConfig(regionId, onResult) }
    }

    fun validateFromToDistance(
        validateDistanceRequest: ValidateDistanceRequest,
        onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, distanceData: ValidateDistanceResponse?) -> Unit)
    ) {
        scope.launch { doValidateFromToDistance(validateDistanceRequest, onResult) }
    }

    /**
     * Launches on the main-dispatcher scope and then enqueues, so the call only starts after the
     * current main-thread work yields. The response mapping matches uploadItemImage exactly.
     */
    fun SaveLocation(
        location: SaveLocationRequest,
        onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, saveAddressResponse: SaveLoactionResponse?) -> Unit)
    ) { scope.launch {
            BraveniaApiService.getInstance().saveCustomerLocation(location).enqueue(object : Callback<SaveLoactionResponse> {
                override fun onResponse(call: Call<SaveLoactionResponse>, response: Response<SaveLoactionResponse>) {
                    if (response.isSuccessful) {
                        // As in uploadItemImage, a 2xx response passes its force-unwrapped body,
                        // so the callback sees a non-null SaveLoactionResponse on success.
                        onResult(true, false, false, response.body()!!)
                    } else {
                        // Only 401 is reported as an invalid token; every other non-2xx status
                        // yields onResult(false, false, false, null).
                        val invalidToken = (response.code() == 401)
                        onResult(false, false, invalidToken, null)
                    }
                }

                override fun onFailure(call: Call<SaveLoactionResponse>, t: Throwable) {
                    // A SocketTimeoutException maps to timeOut true; other Throwables such as an
                    // unknown host report all flags false with a null response.
                    onResult(false, t is SocketTimeoutException, false, null)
                }
            })
        }
    }

    fun getStoreID( onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, storeIDResponse: StoreIDResponse?) -> Unit)) {
        scope.launch { doGetStoreID(onResult) }
    }

    fun getPlaceSuggestionList(
        search: String,
        channel: Int,
        onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, suggestionResponse: PlaceSuggestionResponse?) -> Unit)
    ) {
        // The search text and channel are forwarded unchanged; nothing here trims, debounces or
        // rejects empty input.
        scope.launch { doGetPlaceSuggestionList(search, channel, onResult) }
    }

    fun getPlaceDetails(placeID: String, channel: Int, onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, placeDetailsResponse: PlaceDetailsResponse?) -> Unit)) {
        scope.launch { doGetPlaceDetails(placeID, channel, onResult) }
    }

    fun getCustomerDeleteStatus(onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, customerDeletedResponse: CustomerDeleteStatusResponse?) -> Unit)) {
        scope.launch { doGetCustomerDeleteStatus( onResult) }
    }

    fun getCreditDetails(onResult: ((isSuccess: Boolean, timeOut: Boolean, invalidToken: Boolean, creditDetailsResponse: CreditDetailsResponse?) -> Unit)) {
        scope.launch { doGetCreditDetails( onResult) }
    }

    /**
     * The callback's second and third parameters are swapped compared with every other method
     * here: second is invalidToken, third is timeOut. A caller that reads them by position like
     * the rest would mix up the two.
     */
    fun getDMSConfig(onResult: ((isSuccess: Boolean, invalidToken: Boolean, timeOut: Boolean, response: DMSConfigResponse?) -> Unit)) {
        scope.launch { doGetDMSConfig(onResult) }
    }

    /**
     * Same swapped order as getDMSConfig: (isSuccess, invalidToken, timeOut, response), so
     * handlers shared with the other methods cannot be reused without reordering.
     */
    fun getDMSLoginConfig(onResult: ((isSuccess: Boolean, invalidToken: Boolean, timeOut: Boolean, response: DMSLoginConfigResponse?) -> Unit)) {
        scope.launch { doGetDMSLoginConfig(onResult) }
    }


}
