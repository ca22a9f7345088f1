/*
 * Holds the state and server calls for capturing and placing an order. The flow covers picking a
 * weight range, uploading item photos under a context id, saving a draft, choosing a payment
 * option and submitting, plus the payment, credit, cancellation and lookup requests around it.
 * Most request methods check connectivity, set their status LiveData to loading and call a
 * repository with a callback of success, timeout, sessionExpired and response. That callback is
 * mapped to a ResourceStatus and, on success, a posted data value. Plain fields carry ids between
 * steps: createContextId feeds uploads and the draft, the draft sets orderId and payment options,
 * and selectPaymentOption sets the payment id that submitOrder sends.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.model.CancelOrderRequest
import com.bravenia.customer.data.model.ContextIDResponse
import com.bravenia.customer.data.model.CreditDetailsResponse
import com.bravenia.customer.data.model.DataUploadedImage
import com.bravenia.customer.data.model.DraftOrderRequest
import com.bravenia.customer.data.model.DraftOrderResponse
import com.bravenia.customer.data.model.GenerateCFSessionRequest
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.model.GenerateCFTokenRequest
import com.bravenia.customer.data.model.GenerateCFTokenResponse
import com.bravenia.customer.data.model.GetWeightRangeRequest
import com.bravenia.customer.data.model.ItemCategoryResponse
import com.bravenia.customer.data.model.NewOrderRequest
import com.bravenia.customer.data.model.NewOrderResponse
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.data.model.PaymentStatusRequest
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.RemoveImageRequest
import com.bravenia.customer.data.model.ScheduleOrderConfigResponse
import com.bravenia.customer.data.model.SubmitOrderRequest
import com.bravenia.customer.data.model.SubmitOrderResponse
import com.bravenia.customer.data.model.UploadItemImageResponse
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.Weight
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.OrdersRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import java.io.File

/**
 * Status holders are written with setValue inside repository callbacks, which LiveData only allows
 * on the main thread, so those callbacks must arrive there. Result data goes through postValue,
 * which is delivered on a later main-thread pass, so an observer reacting to a success status
 * cannot yet read the matching data value.
 */
class OrderDetailCaptureViewModel : ViewModel() {

    /**
     * Weight ranges from getWeightsList; selectItem flips the selected flags of these same objects
     * in place and does not re-emit the list.
     */
    private val weightRangesResponse = MutableLiveData<ArrayList<Weight>>()
    val weightsListLiveData: LiveData<ArrayList<Weight>> = weightRangesResponse

    /**
     * Photos uploaded under the current contextId, in upload order. Upload and remove edit this
     * one list instance and re-emit it, so observers receive the same object each time.
     */
    private val uploadedImagesArrayListLiveData = MutableLiveData<ArrayList<DataUploadedImage>>()
    val uploadedImagesLiveData: LiveData<ArrayList<DataUploadedImage>> = uploadedImagesArrayListLiveData


    private val submitDraftResponse = MutableLiveData<DraftOrderResponse>()
    val submitDrafResponseLiveData: LiveData<DraftOrderResponse> = submitDraftResponse

    /**
     * Public and mutable alongside its read-only view. submitOrder posts here both accepted orders
     * and responses flagged invalid_pickup_time, so observers must inspect the response rather
     * than assume acceptance.
     */
    val submitOrderResponse = MutableLiveData<SubmitOrderResponse>()
    val submitOrderResponseLiveData: LiveData<SubmitOrderResponse> = submitOrderResponse

    /**
     * Written from three places: a successful draft posts its payment options, setPaymentOptions
     * sets a list directly, and selectPaymentOption re-posts the list it was given after updating
     * its selected flags.
     */
    val paymentOptionsLiveData = MutableLiveData<ArrayList<PaymentOption>>()

    private val generateCFTokenResponse = MutableLiveData<GenerateCFTokenResponse>()
    val generateCFTokenResponseLiveData: LiveData<GenerateCFTokenResponse> = generateCFTokenResponse

    private val updatePaymentStatusResponse = MutableLiveData<NormalResponse>()
    val updatePaymentStatusResponseLiveData: LiveData<NormalResponse> = updatePaymentStatusResponse

    private val creditDetailsResponse = MutableLiveData<CreditDetailsResponse>()
    val creditDetailsResponseLiveData: LiveData<CreditDetailsResponse> = creditDetailsResponse

    /**
     * Status holders start with no value. Most request methods set loading first and then one
     * final state (success, error, timeout, sessionexpired or nonetwork) from the callback or the
     * connectivity check.
     */
    var weightListAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    var contextIDAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    var uploadImageAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    var removeImageAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    var submitDraftAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    var submitOrdertAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    var generateCFTokenAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    var updatePaymentStatusAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    var creditDetailsAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    /**
     * Display text of the weight picked in selectItem; empty until a pick is made while the list
     * is loaded.
     */
    var selectedWeightRange = ""
        private set
    /**
     * Set only by a successful submitOrder, from the response's orderKey or empty when absent; the
     * invalid pickup time path leaves it unchanged.
     */
    var orderKey = ""
        private set
    private var selectedWeightId: Int = 0
    /**
     * Server id from createContextId; it stays 0 until that call succeeds, and uploads and drafts
     * send whatever value it holds.
     */
    private var contextId: Int = 0
    /**
     * Set by a successful draft or by setOrderId; submitOrder sends this value, and getOrderId and
     * orderIdInt read it.
     */
    private var orderId: Int = 0
    /**
     * Payment id that submitOrder sends. selectPaymentOption sets it, mapping UPI to the online
     * id, and clearPaymentOptions resets it to 0.
     */
    private var selectedPaymentId: Int = 0
    /**
     * True when the last selected option was the UPI one; clearPaymentOptions leaves it as it was.
     */
    var isUPI = false
    /**
     * Both device fields are filled at the start of each submitOrder call, before the connectivity
     * check.
     */
    private var androidDeviceName: String = ""
    private var androidOsVersion = ""

    /**
     * Item categories from getItemCategories; its status only ever gets timeout, sessionexpired,
     * empty or nonetwork, never loading or success.
     */
    var itemCategoryResponse = MutableLiveData<ItemCategoryResponse>()
    var itemCategoryAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    private val generateCFSessionResponse = MutableLiveData<GenerateCFSessionResponse>()
    val generateCFSessionResponseLiveData: LiveData<GenerateCFSessionResponse> = generateCFSessionResponse
    var generateCFSessionAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /**
     * Overrides the id a draft would set, so submitOrder sends this id without a new draft being
     * saved.
     */
    fun setOrderId(orderid: Int){
        this.orderId = orderid
    }

    /**
     * Payment status lookups, which may also carry failed responses that include a message.
     */
    var paymentStatusMutableLiveData = MutableLiveData<PaymentStatusResponse>()
    var paymentStatusAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /**
     * Result of cancelOrder; only successful responses are posted here.
     */
    var cancelOrderResponseLiveData = MutableLiveData<NormalResponse>()
    var cancelOrderAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /**
     * Result of createNewOrder; the new order's data is not copied into orderId.
     */
    var createNewOrderResponseLiveData = MutableLiveData<NewOrderResponse>()
    var createNewOrderAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    /**
     * Fetches the weight ranges for regionId. A transport success with a null response or
     * isSuccess false reports the server message or the default text. A transport failure reports
     * the message only when it is non-empty.
     */
    fun getWeightsList(regionId: Int) {
        // A new CommonUtils is built for each check. With no connection only nonetwork is set and
        // no request is made.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            weightListAPIStatus.value = ResourceStatus.loading()
            // The callback flags are tested in a fixed order, so a timeout wins over session
            // expiry and both win over success.
            HomeRepository.getWeightRangesList(GetWeightRangeRequest(regionId))
            { success, timeout, sessionExpired, response ->
                if (timeout) {
                    weightListAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) { weightListAPIStatus.value = ResourceStatus.sessionexpired() } else {
                    if (success) {
                        if ((response != null) && (response?.isSuccess == true)) {
                            weightListAPIStatus.value = ResourceStatus.success(response.message ?: "")
                            // Posted after the success status is set, so weightsListLiveData
                            // updates on a later pass; a null weights field is posted as null.
                            weightRangesResponse.postValue(response.data?.weights)
                        } else {
                            weightListAPIStatus.value = ResourceStatus.error(response?.message ?: "Failed to connect to the server. Try again later")
                        }
                    } else {
                        // Transport failure: an empty or missing message falls back to the fixed
                        // text, otherwise the server's message is shown.
                        if (response?.message.isNullOrEmpty())
                            weightListAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        else
                            weightListAPIStatus.value = ResourceStatus.error(response?.message!!)
                    }
                }
            }
        } else weightListAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Marks item as the only selected weight by comparing weightId on each entry of the current
     * list. For example, ids 1, 2 and 3 with an item id of 2 leave only id 2 selected. If the list
     * has not been delivered yet, its value is null and nothing changes, not even
     * selectedWeightRange. item.weightId must be non-null.
     */
    fun selectItem(item: Weight) {
        val dataList = weightRangesResponse.value
        dataList?.let {
            selectedWeightId = item.weightId!!
            selectedWeightRange = item.weightWithUnit
            it.forEach { data ->
                if (data != null) {
                    data.selected = (data.weightId == item.weightId)
                }
            }
        }
    }

    /**
     * Asks the server for a new context id. On success it replaces contextId, and every later
     * upload and draft sends the new value.
     */
    fun createContextId() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            contextIDAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getContextID { success, timeout, sessionExpired, response: ContextIDResponse? ->
                if (timeout) {
                    contextIDAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) { contextIDAPIStatus.value = ResourceStatus.sessionexpired() } else {
                    if (success) {
                        if ((response != null) && (response?.isSuccess == true)) {
                            contextIDAPIStatus.value = ResourceStatus.success(response.message ?: "")
                            contextId = response.data?.id!!
                        } else {
                            contextIDAPIStatus.value = ResourceStatus.error(response?.message ?: "Failed to connect to the server. Try again later")
                        }
                    } else {
                        if (response?.message.isNullOrEmpty())
                            contextIDAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        else
                            contextIDAPIStatus.value = ResourceStatus.error(response?.message!!)
                    }
                }

            }
        } else contextIDAPIStatus.value = ResourceStatus.nonetwork()
    }

    fun getContextID(): Int {
        return this.contextId
    }

    /**
     * String form of orderId, "0" until a draft succeeds or setOrderId is called; orderIdInt gives
     * the same value as an Int.
     */
    fun getOrderId(): String = this.orderId.toString()

    val orderIdInt: Int get() = this.orderId


    /**
     * Uploads one photo file with contextId sent as text, so createContextId should have succeeded
     * first or "0" is sent. Success, a non-null response and isSuccess are folded into one check,
     * so every non-success falls to the message-or-default error branch.
     */
    fun uploadItemImage(file: File) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            uploadImageAPIStatus.value = ResourceStatus.loading()
            HomeRepository.uploadItemImage(file, contextId.toString())
            { success, timeout, sessionExpired, response: UploadItemImageResponse? ->
                if (timeout) {
                    uploadImageAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    uploadImageAPIStatus.value = ResourceStatus.sessionexpired()
                } else if (success && (response != null) && (response?.isSuccess == true)) {
                    uploadImageAPIStatus.value = ResourceStatus.success(response.message ?: "")
                    // This appends to the current list, or starts a new one on the first upload,
                    // and sets that same list instance.
                    var dataList = uploadedImagesArrayListLiveData.value
                    if (dataList == null) dataList = ArrayList()
                    // Each successful upload appends exactly one entry, the returned data, at the
                    // end; response.data must be present.
                    dataList.add(response.data!!)
                    uploadedImagesArrayListLiveData.value = dataList
                } else {
                    if (response?.message.isNullOrEmpty())
                        uploadImageAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    else uploadImageAPIStatus.value = ResourceStatus.error(response?.message!!)
                }
            }
        } else uploadImageAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Deletes the photo on the server by photoId and drops it locally only after success, so a
     * failed request leaves the list as it was.
     */
    fun removeImage(image: DataUploadedImage) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            removeImageAPIStatus.value = ResourceStatus.loading()
            HomeRepository.removeImage(RemoveImageRequest(image.photoId))
            { success, timeout, sessionExpired, response: NormalResponse? ->
                if (timeout) {
                    removeImageAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    removeImageAPIStatus.value = ResourceStatus.sessionexpired()
                } else if (success && (response != null) && (response?.isSuccess == true)) {
                    removeImageAPIStatus.value = ResourceStatus.success(response.message ?: "")
                    uploadedImagesArrayListLiveData.value?.let {
                        // ArrayList.remove drops the first element equal to image, so the caller
                        // should pass an entry taken from this list or one that compares equal. If
                        // none matches, the list is reposted unchanged; if the list is null,
                        // nothing is posted.
                        it.remove(image)
                        uploadedImagesArrayListLiveData.postValue(it)
                    }
                } else {
                    if (response?.message.isNullOrEmpty()) {
                        removeImageAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    } else removeImageAPIStatus.value = ResourceStatus.error(response?.message!!)
                }
            }
        } else removeImageAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Builds the draft from the arguments plus the stored addresses, user and region. The weight
     * comes from the weightId argument, not from selectItem, and must be non-null. On success it
     * publishes the response and its payment options and stores orderId for submitOrder.
     */
    fun submitOrderDraft(
        weightId: Int?,
        desc: String,
        specialInstruction: String,
        categoryId: Int,
        comment: String,
        timeZone: String,
        merchantAmt: String,
        pickUpTime: String,
        distance: Double?,
        duration: String?,
        isLongDistanceOrder: Boolean?,
    ) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            // The from and to addresses are JSON strings in preferences, decoded with Gson. These
            // prefs, user_id and region_id must already be stored, since each value is cast
            // without a null check.
            val fromAddress = Gson().fromJson(PrefsHelper().getPref("from_address") as String, Address::class.java)
            val toAddress = Gson().fromJson(PrefsHelper().getPref("to_address") as String, Address::class.java)
            val userId: Int = (PrefsHelper().getPref("user_id") as Number).toInt()
            val regionId: Int = (PrefsHelper().getPref("region_id") as Number).toInt()
            // Waypoints are optional: the list stays empty unless the key exists and holds a
            // non-empty string. That string is decoded as an ArrayList of Address through the
            // TypeToken.
            val listType = object: TypeToken<ArrayList<Address>>() {}.type
            var wayPointsAddressesList = ArrayList<Address>()
            if (PrefsHelper().isPrefExists("waypoints_address_list"))
                if ((PrefsHelper().getPref("waypoints_address_list") as String).isNotEmpty()){
                    wayPointsAddressesList = Gson().fromJson(PrefsHelper().getPref("waypoints_address_list") as String, listType)
                }

            submitDraftAPIStatus.value = ResourceStatus.loading()
            HomeRepository.submitOrderDraft(
                DraftOrderRequest(contextId, userId, desc, fromAddress, regionId,
                    specialInstruction, toAddress, weightId!!, timeZone, categoryId.toString(), comment, merchantAmt, pickUpTime, distance, duration, isLongDistanceOrder, wayPointsAddressesList)
            ) { success, timeout, sessionExpired, response: DraftOrderResponse? ->
                if (timeout) {
                    submitDraftAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) { submitDraftAPIStatus.value = ResourceStatus.sessionexpired() }else{
                    if (success && (response != null) && (response?.isSuccess == true)) {
                        submitDraftAPIStatus.value = ResourceStatus.success(response.message ?: "")
                        submitDraftResponse.postValue(response)
                        // The draft's payment options replace whatever list paymentOptionsLiveData
                        // held, along with its selection flags.
                        paymentOptionsLiveData.postValue(response.data?.paymentOptions)
                        // orderId must be present on a successful draft; it is the id submitOrder
                        // later sends.
                        orderId = response.data?.orderId!!
                    } else {
                        // Only this failure branch logs, and it logs the whole response.
                        Log.e("ViewModel", "failure"+response)
                        if (response?.message.isNullOrEmpty())
                            submitDraftAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        else
                            submitDraftAPIStatus.value =
                                ResourceStatus.error(response?.message!!)
                    }
                }
            }
        } else submitDraftAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Uses setValue, so it must run on the main thread, and observers see the list at once rather
     * than on a later pass.
     */
    fun setPaymentOptions(paymentOptions: ArrayList<PaymentOption>?) {
        paymentOptionsLiveData.value = paymentOptions
    }

    /**
     * Records the chosen payment and marks as selected only the option in dataList whose id equals
     * item.id. For example, picking the UPI option sets isUPI true and selectedPaymentId to the
     * online id, while the UPI row, not the online row, is the one marked. A null dataList makes
     * the whole call do nothing, including the id update.
     */
    fun selectPaymentOption(dataList: ArrayList<PaymentOption>?, item: PaymentOption) {
        dataList?.let {
            // UPI is submitted to the server as an online payment
            if (item.id == PaymentOptions.ONLINE_UPI.value) {
                isUPI = true
                selectedPaymentId = PaymentOptions.ONLINE.value
            } else {
                isUPI = false
                selectedPaymentId = item.id
            }

            it.forEach { data ->
                if (data != null) {
                    data.selected = (data.id == item.id)
                }
            }
            // The list passed in is posted, not the one already held, so the caller decides which
            // list observers receive.
            paymentOptionsLiveData.postValue(dataList)

        }
    }

    val selectedPaymentID: Int get() = selectedPaymentId

    /**
     * Resets the payment id to 0 and clears every selected flag in dataList in place without
     * re-posting it, so observers only see the change if they re-read the items. isUPI keeps its
     * last value, and dataList must be non-null.
     */
    fun clearPaymentOptions(dataList: ArrayList<PaymentOption>?) {
        selectedPaymentId = 0
        dataList!!.forEach {
            if (it != null) {
                if (it.selected) it.selected = false
            }

        }
    }

    /**
     * Submits the order held in orderId with selectedPaymentId, the device name, the OS version,
     * the app version argument and an optional discount id. The device fields are refreshed before
     * the connectivity check, even when the call ends in nonetwork.
     */
    fun submitOrder(currentBraveniaVersion: String, discountID: Int?) {
        androidOsVersion = android.os.Build.VERSION.RELEASE
        androidDeviceName = CommonUtils().getDeviceName().toString()
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            submitOrdertAPIStatus.value = ResourceStatus.loading()
            HomeRepository.submitOrder(
                SubmitOrderRequest(orderId, selectedPaymentId, 1, androidDeviceName, androidOsVersion, "","",currentBraveniaVersion, discountID)
            ) { success, timeout, sessionExpired, response: SubmitOrderResponse? ->
                if (timeout) {
                    submitOrdertAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    submitOrdertAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success) {
                        if ((response != null) && (response?.isSuccess == true)) {
                            submitOrdertAPIStatus.value = ResourceStatus.success(response.message ?: "")
                            // A missing orderKey is stored as an empty string.
                            orderKey = response.data?.orderKey ?: ""
                            submitOrderResponse.postValue(response)
                        } else {
                            // A rejected order flagged invalid_pickup_time is reported as success
                            // with an empty message, and its response is posted, so the screen
                            // sees it through submitOrderResponseLiveData. Any other rejection is
                            // an error carrying the server message or the default text.
                            val isInvalidPickupTime = response?.data?.invalid_pickup_time
                            if (isInvalidPickupTime == true)
                            {
                                submitOrdertAPIStatus.value = ResourceStatus.success("")
                                submitOrderResponse.postValue(response)
                            }
                            else
                                submitOrdertAPIStatus.value = ResourceStatus.error(response?.message ?: "Failed to connect to the server. Try again later")
                        }
                    } else {
                        if (response?.message.isNullOrEmpty())
                            submitOrdertAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        else submitOrdertAPIStatus.value = ResourceStatus.error(response?.message!!)
                    }
                }
            }
        } else submitOrdertAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * The orderKey parameter shadows the property, so the request uses the argument rather than
     * the key saved by submitOrder; the amount is passed through as text.
     */
    fun generateCFToken(orderAmount: String, orderKey: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            generateCFTokenAPIStatus.value = ResourceStatus.loading()
            HomeRepository.generateCfToken(GenerateCFTokenRequest(orderAmount, orderKey))
            { success, timeout, sessionExpired, response: GenerateCFTokenResponse? ->
                if (timeout) {
                    generateCFTokenAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    generateCFTokenAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && (response != null) && (response?.isSuccess == true)) {
                        generateCFTokenAPIStatus.value = ResourceStatus.success(response.message ?: "")
                        generateCFTokenResponse.postValue(response)
                    } else {
                        if (response?.message.isNullOrEmpty())
                            generateCFTokenAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        else generateCFTokenAPIStatus.value =
                            ResourceStatus.error(response?.message!!)
                    }
                }
            }
        } else generateCFTokenAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Uses the orderId argument, not the stored orderId.
     */
    fun generateCFPaymentSession(orderId: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            generateCFSessionAPIStatus.value = ResourceStatus.loading()
            HomeRepository.generateCfPaymentSession(GenerateCFSessionRequest(orderId))
            { success, timeout, sessionExpired, response: GenerateCFSessionResponse? ->
                if (timeout) {
                    generateCFSessionAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    generateCFSessionAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && (response != null) && (response?.isSuccess == true)) {
                        generateCFSessionAPIStatus.value = ResourceStatus.success(response?.message.toString())
                        generateCFSessionResponse.postValue(response)
                    } else {
                        if (response?.message.isNullOrEmpty())
                            generateCFSessionAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        else generateCFSessionAPIStatus.value =
                            ResourceStatus.error(response?.message!!)
                    }
                }
            }
        } else generateCFSessionAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Forwards a caller-built request unchanged; only the status and the response are kept here.
     */
    fun updatePaymentStatus(request: PaymentStatusUpdateRequest) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            updatePaymentStatusAPIStatus.value = ResourceStatus.loading()
            HomeRepository.paymentStatusUpdate(request)
            { success, timeout, sessionExpired, response: NormalResponse? ->
                if (timeout) {
                    updatePaymentStatusAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    updatePaymentStatusAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && (response != null) && (response?.isSuccess == true)) {
                        updatePaymentStatusAPIStatus.value =
                            ResourceStatus.success(response.message ?: "")
                        updatePaymentStatusResponse.postValue(response)
                    } else {
                        if (response?.message.isNullOrEmpty())
                            updatePaymentStatusAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        else updatePaymentStatusAPIStatus.value =
                            ResourceStatus.error(response?.message!!)
                    }
                }
            }
        } else updatePaymentStatusAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Fetches credit details with no arguments; the result goes to creditDetailsResponseLiveData.
     */
    fun getCreditStatus() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            creditDetailsAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getCreditDetails{ success, timeout, sessionExpired, response: CreditDetailsResponse? ->
                if (timeout) {
                    creditDetailsAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    creditDetailsAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && (response != null) && (response?.isSuccess == true)) {
                        creditDetailsAPIStatus.value = ResourceStatus.success(response.message ?: "")
                        creditDetailsResponse.postValue(response)
                    } else {
                        if (response?.message.isNullOrEmpty())
                            creditDetailsAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        else creditDetailsAPIStatus.value =
                            ResourceStatus.error(response?.message!!)
                    }
                }
            }
        } else creditDetailsAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Looks up the payment status for orderKey through OrdersRepository.
     */
    fun getOrderPaymentStatusFromCashFree(orderKey: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            paymentStatusAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.getOrderPayStatus(PaymentStatusRequest(orderKey))
            { success, timeout, sessionExpired, response: PaymentStatusResponse? ->
                if (timeout) {
                    paymentStatusAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    paymentStatusAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.isSuccess) {
                        paymentStatusAPIStatus.value = ResourceStatus.success(response.message ?: "")
                        paymentStatusMutableLiveData.postValue(response)
                    } else {
                        // A failed lookup that carries a message posts the response itself to
                        // paymentStatusMutableLiveData and leaves paymentStatusAPIStatus at
                        // loading, so observers of the data must check isSuccess. Only a failure
                        // without a message sets an error status.
                        if (!response?.message.isNullOrEmpty())
                            paymentStatusMutableLiveData.postValue(response)
                        else paymentStatusAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                }
            }
        } else paymentStatusAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Cancels orderID with a canceller of "system". The reason id comes from cancel_reason_other
     * when that pref exists, otherwise the fixed id 34. If present, the pref must hold a number.
     */
    fun cancelOrder(orderID: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            cancelOrderAPIStatus.value = ResourceStatus.loading()
            val reason = PrefsHelper().isPrefExists("cancel_reason_other")
            val reasonID = if (reason)
                (PrefsHelper().getPref("cancel_reason_other") as Number).toInt()
            else 34
            OrdersRepository.cancelOrder(
                orderID,
                CancelOrderRequest(reasonID, "system")
            ) { success, timeout, sessionExpired, response: NormalResponse? ->
                if (timeout) {
                    cancelOrderAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    cancelOrderAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && (response != null) && (response?.isSuccess == true)) {
                        cancelOrderAPIStatus.value = ResourceStatus.success(response.message ?: "")
                        cancelOrderResponseLiveData.postValue(response)
                    } else {
                        // The test is negated compared with most methods, but the outcome is the
                        // same message-or-default rule.
                        if (!response?.message.isNullOrEmpty())
                            cancelOrderAPIStatus.value =
                                ResourceStatus.error(response?.message!!)
                        else cancelOrderAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                }
            }
        } else cancelOrderAPIStatus.value = ResourceStatus.nonetwork()
    }

    /**
     * Sends orderID in a NewOrderRequest and publishes the NewOrderResponse; nothing here changes
     * orderId.
     */
    fun createNewOrder(orderID: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            createNewOrderAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.createNewOrder(NewOrderRequest(orderID))
            { success, timeout, sessionExpired, response: NewOrderResponse? ->
                if (timeout) {
                    createNewOrderAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    createNewOrderAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && (response != null) && (response?.isSuccess == true)) {
                        createNewOrderAPIStatus.value = ResourceStatus.success(response.message ?: "")
                        createNewOrderResponseLiveData.postValue(response)
                    } else {
                        if (!response?.message.isNullOrEmpty())
                            createNewOrderAPIStatus.value =
                                ResourceStatus.error(response?.message!!)
                        else createNewOrderAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                }
            }
        } else createNewOrderAPIStatus.value = ResourceStatus.nonetwork()
    }

    fun getItemCategories(regionId: Int) {
        // Connectivity comes from BRAVENIAApp.instance.isConnected here, and no loading status is set
        // before the request.
        if (BRAVENIAApp.instance.isConnected!!) {
            OrdersRepository.getItemCategories(regionId)
            { success, timeout, sessionExpired, response: ItemCategoryResponse? ->
                if (timeout) {
                    itemCategoryAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    itemCategoryAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    // Any transport success posts the response as it is, even null or with
                    // isSuccess false, and the status gets no success state. A transport failure
                    // is reported as empty rather than error.
                    if (success) {
                        itemCategoryResponse.postValue(response)
                    } else {
                        itemCategoryAPIStatus.value = ResourceStatus.empty("Item category list empty")
                    }
                }
            }
        }else {
            itemCategoryAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    val validateRegionResponse = MutableLiveData<ValidateRegionResponse>()
    var validateRegionAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    /**
     * Runs without a connectivity check or loading status, so the status changes only when the
     * callback fires.
     */
    fun invokeValidateAddressAPI(validateAddressRequest: ValidateRegionRequest) {
        HomeRepository.validateLocation(validateAddressRequest)
        { success, timeout, sessionExpired, response: ValidateRegionResponse? ->
            if (timeout) validateRegionAPIStatus.value = ResourceStatus.timeout()
            else if (sessionExpired) validateRegionAPIStatus.value = ResourceStatus.sessionexpired()
            else {
                if (success && (response != null) && (response?.isSuccess == true)) {
                    validateRegionAPIStatus.value = ResourceStatus.success(response.message ?: "")
                    validateRegionResponse.postValue(response)
                } else {
                    if (response?.message.isNullOrEmpty())
                        validateRegionAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    else validateRegionAPIStatus.value =
                        ResourceStatus.error(response?.message!!)
                }
            }
        }
    }

    val scheduleOrderConfigResponse = MutableLiveData<ScheduleOrderConfigResponse>()
    var scheduleOrderConfigAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    /**
     * Same shape as the validation call: no connectivity check and no loading. A success always
     * carries an empty message rather than the server's.
     */
    fun getScheduleOrderConfig(regionId: Int) {
        HomeRepository.getScheduleOrderConfig(regionId)
        { success, timeout, sessionExpired, response: ScheduleOrderConfigResponse? ->
            if (timeout) {
                scheduleOrderConfigAPIStatus.value = ResourceStatus.timeout()
            } else if (sessionExpired) {
                scheduleOrderConfigAPIStatus.value = ResourceStatus.sessionexpired()
            } else {
                if (success && (response != null) && (response?.isSuccess == true)) {
                    scheduleOrderConfigAPIStatus.value =
                        ResourceStatus.success("")
                    scheduleOrderConfigResponse.postValue(response)
                } else {
                    if (response?.message.isNullOrEmpty())
                        scheduleOrderConfigAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    else scheduleOrderConfigAPIStatus.value =
                        ResourceStatus.error(response?.message!!)
                }
            }
        }
    }

    var reasonsForOderCancelResponse = MutableLiveData<CancelOrderReasonResponse>()
    var reasonsOderCancelAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    /**
     * Loads the cancellation reasons. Connectivity comes from BRAVENIAApp.instance.isConnected,
     * which must be non-null.
     */
    fun getReasonForCancelOrder() {
        if (BRAVENIAApp.instance!!.isConnected!!) {
            reasonsOderCancelAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.getReasonsForOrderCancel{ success, timeout, sessionExpired, response: CancelOrderReasonResponse? ->
                if (timeout) {
                    reasonsOderCancelAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    reasonsOderCancelAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && (response != null) && (response?.isSuccess == true)) {
                        reasonsOderCancelAPIStatus.value =
                            ResourceStatus.success(response.message ?: "")
                        reasonsForOderCancelResponse.postValue(response)
                    } else {
                        if (!response?.message.isNullOrEmpty())
                            reasonsOderCancelAPIStatus.value =
                                ResourceStatus.error(response?.message!!)
                        else reasonsOderCancelAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                }
            }
        } else {
            reasonsOderCancelAPIStatus.value = ResourceStatus.nonetwork()
        }
    }
}
