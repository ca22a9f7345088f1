/*
 * Backs the store screens with one pair of LiveData fields per backend operation: one holds a
 * ResourceStatus and one holds the response. The operations cover location saving, region checks,
 * shop and product paging, the cart, orders, the online payment session and promotions. Each
 * request method checks connectivity, sets a loading status and calls a HomeRepository,
 * StoreRepository or OrdersRepository function; its callback settles timeout first, then session
 * expiry, then success, and otherwise an error built from the server message or a fixed fallback
 * text. Statuses are set at once with setValue, while most payloads go through postValue, so a
 * status observer can run before the matching payload arrives. Paged shop and product results
 * build up in allShopList and allProductList, and getShopsListByLatLong and doGlobalSearch feed
 * the same shop list. Payment choice (selectedPaymentId, isUPI) and the orderKey from
 * createShopOrder are kept here between calls.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.enums.ShopPaymentOptions
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.RecentOrder
import com.bravenia.customer.data.model.RecentOrderResponse
import com.bravenia.customer.data.model.SaveLoactionResponse
import com.bravenia.customer.data.model.SaveLocationRequest
import com.bravenia.customer.data.model.StoreIDResponse
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.shop.CartActionResponse
import com.bravenia.customer.data.model.shop.CartItemsByShopResponse
import com.bravenia.customer.data.model.shop.CreateOrderRequest
import com.bravenia.customer.data.model.shop.CreateOrderResponse
import com.bravenia.customer.data.model.shop.GenerateShopCFSessionRequest
import com.bravenia.customer.data.model.shop.GenerateShopCFSessionResponse
import com.bravenia.customer.data.model.shop.GenerateShopCFTokenRequest
import com.bravenia.customer.data.model.shop.GenerateShopCFTokenResponse
import com.bravenia.customer.data.model.shop.GetCartShopsListResponse
import com.bravenia.customer.data.model.shop.GetCategoryListRequest
import com.bravenia.customer.data.model.shop.GetCategoryListResponse
import com.bravenia.customer.data.model.shop.GetDeliveryInfoRequest
import com.bravenia.customer.data.model.shop.GetDeliveryInfoResponse
import com.bravenia.customer.data.model.shop.GetProductDetailsResponse
import com.bravenia.customer.data.model.shop.GetPromotionByRegionRequest
import com.bravenia.customer.data.model.shop.GetPromotionByShopRequest
import com.bravenia.customer.data.model.shop.GetPromotionResponse
import com.bravenia.customer.data.model.shop.GetUserCartResponse
import com.bravenia.customer.data.model.shop.GetUserInfoResponse
import com.bravenia.customer.data.model.shop.GlobalSearchResponse
import com.bravenia.customer.data.model.shop.MarkOrderFailedResponse
import com.bravenia.customer.data.model.shop.ProductData
import com.bravenia.customer.data.model.shop.Shop
import com.bravenia.customer.data.model.shop.ShopCancelOrderReasonResponse
import com.bravenia.customer.data.model.shop.ShopOrderDiscountRequest
import com.bravenia.customer.data.model.shop.ShopOrderDiscountResponse
import com.bravenia.customer.data.model.shop.ShopPaymentCFStatusResponse
import com.bravenia.customer.data.model.shop.ShopPaymentOption
import com.bravenia.customer.data.model.shop.ShopRegionListResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.OrdersRepository
import com.bravenia.customer.data.repository.StoreRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.partner.data.model.APIKeyResponse
import com.bravenia.partner.data.model.KeyResponse
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * As a ViewModel, its fields outlive configuration changes of the owning screen, so paged lists,
 * payment selection and orderKey carry over. Most status and response fields are public
 * MutableLiveData, so callers can write them as well as observe them.
 */
class StoreViewModel: ViewModel() {

    companion object {
        /**
         * Used only by the address-validation and recent-orders logs; the other log calls pass
         * their own literal tags.
         */
        private const val TAG = "StoreViewModel"
    }

    /**
     * Mutable backing field exposed read-only through selectedAddress. Only setSelectedAddress
     * writes it, with setValue, so that call has to be made on the main thread.
     */
    private val _selectedAddress = MutableLiveData<Address>()
    val selectedAddress:LiveData<Address> = _selectedAddress

    /**
     * Page size sent with every paged request (shops, products, global search). It pairs with the
     * pageNo - 1 index the callers pass: pageNo 3 goes out as index 2 with 10 items.
     */
    val itemLimitPerPage = 10
    
    /**
     * Set only when getRecentOrders_2 receives a successful response with a non-null list. Reading
     * it earlier throws UninitializedPropertyAccessException, so callers should go through
     * recentOrdersAvailable.
     */
    lateinit var recentOrders: ArrayList<RecentOrder>
    
    /**
     * Uses setValue, so the new address is visible to a following read of selectedAddress right
     * away, and observers are notified on the main thread.
     */
    fun setSelectedAddress(address: Address){
        _selectedAddress.value = address
    }

    /**
     * saveLocationLiveData on the next line is the same object typed as LiveData, so observing
     * either name gives identical values.
     */
    var saveLocationResponseLiveData = MutableLiveData<SaveLoactionResponse>()
    var saveLocationLiveData: LiveData<SaveLoactionResponse> =  saveLocationResponseLiveData
    var saveLocationAPIStatus = MutableLiveData<ResourceStatus>()

    var storeIDResponse = MutableLiveData<StoreIDResponse>()
    var storeIdAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Without network it reports nonetwork and makes no request. In the callback, a timeout wins
     * over session expiry, which wins over the response contents. Example: success true, isSuccess
     * false, message "Out of area" ends as error("Out of area"); the same with an empty or null
     * message ends as the fixed "Failed to connect" text.
     */
    fun saveCustomerLocation(request: SaveLocationRequest) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            saveLocationAPIStatus.value = ResourceStatus.loading()
            // The callback arguments are, in order, the transport success flag, the timeout flag,
            // the session-expired flag and the parsed response, which may be null. The status is
            // written with setValue, so the callback is expected on the main thread.
            HomeRepository.SaveLocation(request) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    saveLocationAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    saveLocationAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null){
                        // isSuccess is compared with true, so null counts as failure. A missing
                        // message becomes an empty success text.
                        if (response.isSuccess == true){
                            saveLocationAPIStatus.value = ResourceStatus.success(response.message ?: "")
                            saveLocationResponseLiveData.postValue(response)
                            // Leaves only the lambda, skipping the error branch below; without it
                            // the success status just set would be replaced by an error.
                            return@SaveLocation
                        }
                    }
                    // Reached both when the call failed and when it succeeded with isSuccess not
                    // true. A non-empty server message is preferred over the fixed text.
                    if (response != null && response.message != null && response.message!!.isNotEmpty()){
                        saveLocationAPIStatus.value = ResourceStatus.error(response.message!!)
                    }else{
                        saveLocationAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                }
            }
        } else {
            saveLocationAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Unlike saveCustomerLocation, no loading status is set first. Connectivity comes from the
     * app's isConnected flag, and the two !! throw if the app instance or the flag is null.
     * Success also needs a non-null data field; a successful response without data is reported as
     * an error that carries its message.
     */
    fun getCustomerStoreID() {
        if (BRAVENIAApp.getInstance()!!.isConnected!!) {
            HomeRepository.getStoreID() { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    storeIdAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    storeIdAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.isSuccess == true && response.data != null){
                        storeIdAPIStatus.value = ResourceStatus.success(response.message ?: "")
                        storeIDResponse.postValue(response)
                    }else{
                        if (response != null && response.message != null && response.message!!.isNotEmpty()){
                            storeIdAPIStatus.value = ResourceStatus.error(response.message!!)
                        }else{
                            storeIdAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            storeIdAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Key response plus a read-only view of the same object, with its own status field; getApiKey
     * fills them.
     */
    var apiKeyResponseLiveData = MutableLiveData<KeyResponse>()
    var apiKeyLiveData: LiveData<KeyResponse> =  apiKeyResponseLiveData
    var apiKeyCallStatus = MutableLiveData<ResourceStatus>()

    /**
     * The three strings go to HomeRepository unchanged. Here isSuccess is used directly as a
     * Boolean, and success reports an empty status text rather than the server message.
     */
    fun getApiKey(application: String, service: String, environment: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            apiKeyCallStatus.value = ResourceStatus.loading()
            HomeRepository.getApiKeys(application, service, environment) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    apiKeyCallStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    apiKeyCallStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.isSuccess) {
                        apiKeyCallStatus.value = ResourceStatus.success("")
                        apiKeyResponseLiveData.postValue(response)
                    } else {
                        if (response != null && response.message != null && response.message!!.isNotEmpty()) {
                            apiKeyCallStatus.value = ResourceStatus.error(response.message!!)
                        } else {
                            apiKeyCallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            apiKeyCallStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Same pattern as the single-key fields, but for the combined APIKeyResponse filled by
     * getAllApiKeys.
     */
    var allApiKeyResponseLiveData = MutableLiveData<APIKeyResponse>()
    var allApiKeyLiveData: LiveData<APIKeyResponse> =  allApiKeyResponseLiveData
    var allApiKeyCallStatus = MutableLiveData<ResourceStatus>()

    /**
     * Forwards all six strings unchanged in one request and settles the result with the same
     * timeout, session, success and error order as getApiKey.
     */
    fun getAllApiKeys(application: String, environment: String, serviceGoogle: String, serviceMMI: String, serviceMMIClientId: String, serviceMMIClientSecret: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            allApiKeyCallStatus.value = ResourceStatus.loading()
            HomeRepository.getAllApiKeys(application, environment, serviceGoogle, serviceMMI, serviceMMIClientId, serviceMMIClientSecret) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    allApiKeyCallStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    allApiKeyCallStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.isSuccess) {
                        allApiKeyCallStatus.value = ResourceStatus.success("")
                        allApiKeyResponseLiveData.postValue(response)
                    } else {
                        if (response != null && response.message != null && response.message!!.isNotEmpty()) {
                            allApiKeyCallStatus.value = ResourceStatus.error(response.message!!)
                        } else {
                            allApiKeyCallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            allApiKeyCallStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Declared val but public and mutable; filled only on a validated success by
     * invokeValidateAddressAPI.
     */
    val validateRegionResponse = MutableLiveData<ValidateRegionResponse>()
    var validateRegionAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Builds the request from the given coordinates, which may be null and are passed on as is. It
     * adds the device default time-zone ID and fixed values: isManageAddress false, empty
     * pickUpTime, longDistanceOrder false. Without network it only logs an error, and
     * validateRegionAPIStatus is left unchanged.
     */
    fun validateAddressRegion(latitude: Double?, longitude: Double?){
        val validateAddressRequest = ValidateRegionRequest(
            latitude = latitude,
            longitude = longitude,
            timeZone = TimeZone.getDefault().id,
            isManageAddress = false,
            pickUpTime = "",
            longDistanceOrder = false
        )
        Log.i(TAG, "StoreViewModel::validateAddressRegion")

        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            Log.i(TAG, "StoreViewModel::validateAddressRegion::Network available")
            validateRegionAPIStatus.value = ResourceStatus.loading()
            // The loading status is set before the request goes out, so the helper's callback
            // always replaces it with a final status.
            invokeValidateAddressAPI(validateAddressRequest)
        }else{
            Log.e(TAG, "StoreViewModel::validateAddressRegion::Network not available")
        }
    }

    /**
     * Split from validateAddressRegion so the network call is made only after the connectivity
     * check and the loading status. A success needs isSuccess == true; a null isSuccess counts as
     * failure.
     */
    private fun invokeValidateAddressAPI(validateAddressRequest: ValidateRegionRequest) {
        Log.i(TAG, "StoreViewModel::invokeValidateAddressAPI")
        HomeRepository.validateLocation(validateAddressRequest) { success, timeOutError, sessionExpired, response ->
            if (timeOutError) {
                validateRegionAPIStatus.value = ResourceStatus.timeout()
            } else if (sessionExpired) {
                validateRegionAPIStatus.value = ResourceStatus.sessionexpired()
            } else {
                if (success && response != null && response.isSuccess == true) {
                    validateRegionAPIStatus.value = ResourceStatus.success(response.message ?: "")
                    validateRegionResponse.postValue(response)
                } else {
                    if (response != null && response.message != null && response.message!!.isNotEmpty()) {
                        validateRegionAPIStatus.value = ResourceStatus.error(response.message!!)
                    } else {
                        validateRegionAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                }
            }
        }
    }

    /**
     * Carries the whole recent-orders response. Unlike most responses here, it has no status
     * companion.
     */
    val recentOrdersResponse = MutableLiveData<RecentOrderResponse>()


    /**
     * No connectivity check and no status field: a timeout or session expiry is only logged. A
     * failed response, or one with a null list, leaves recentOrders and recentOrdersResponse as
     * they were. recentOrders is assigned before postValue, so recentOrdersAvailable already
     * returns true when observers are notified.
     */
    fun getRecentOrders_2(){
        Log.i(TAG, "StoreViewModel:getRecentOrders")
        HomeRepository.getRecentOrders {success, timeOutError, sessionExpired, response ->
            if (timeOutError) {
                Log.i(TAG, "StoreViewModel::getRecentOrders::Session timeout")
            } else if (sessionExpired) {
                Log.i(TAG, "StoreViewModel::getRecentOrders::Session expired")
            } else {
                if (success && response != null && response.recentOrders != null){
                    recentOrders = response.recentOrders!!
                    recentOrdersResponse.postValue(response)
                }

            }
        }
    }

    /**
     * The isInitialized check must come first, because touching an unset lateinit throws. Example:
     * never loaded gives false, an empty list gives false, and two orders give true.
     */
    fun recentOrdersAvailable() : Boolean{
        return this::recentOrders.isInitialized && !recentOrders.isEmpty()
    }

    var shopRegionInfoResponse = MutableLiveData<ShopRegionListResponse>()
    var shopRegionInfoAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * The code and view values go straight to StoreRepository. A session expiry is reported as a
     * generic error rather than sessionexpired, so handling tied to the sessionexpired status does
     * not run for this call. The success check uses the response's status flag and msg text.
     */
    fun getRegionInfoForStore(code : Int, view : String?) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            shopRegionInfoAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getShopRegionInfo(code, view) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    shopRegionInfoAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    shopRegionInfoAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    if (success && response != null && response.status){
                        shopRegionInfoAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        shopRegionInfoResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            shopRegionInfoAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            shopRegionInfoAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            shopRegionInfoAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Published shop list, shared with doGlobalSearch. Both methods write it and allShopList, so
     * results from one replace or add to results from the other.
     */
    var shopListLiveData =  MutableLiveData<ArrayList<Shop>>()
    var shopListAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Accumulator for paged shop results. After the first non-empty page, shopListLiveData usually
     * holds this same instance, so clearing one clears the other.
     */
    var allShopList = ArrayList<Shop>()
    /**
     * Loads one page of shops near the given point, optionally filtered by category, region,
     * product or a list of shop IDs. Page 1 reports loading and later pages report loadingmore, so
     * the UI can tell a full reload from appending more.
     */
    fun getShopsListByLatLong(category_id: Int?, latitude: Double, longitude: Double, region_code: Int?, productId: Int?, pageNo : Int, shopIds : List<Int>?) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            shopListAPIStatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()

            // The repository receives the page size and pageNo - 1, so the first page the UI asks
            // for goes out as index 0.
            StoreRepository.getShopsListByLatLong( itemLimitPerPage, pageNo - 1, category_id, latitude, longitude, region_code, productId, shopIds) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    shopListAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    shopListAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    if (success) {
                        if (response != null && response.status){
                            // A non-empty page. On page 1 the published list is cleared first;
                            // then the page is either added to the existing accumulator or becomes
                            // the new one.
                            if(!response.data.shops.isNullOrEmpty() && response.data.shops.isNotEmpty()){

                                shopListAPIStatus.value = ResourceStatus.success("")

                                // Clears in place. When the published list is the same instance as
                                // allShopList, this also empties the accumulator, so page 1 starts
                                // fresh instead of adding to old results.
                                if (pageNo == 1 && shopListLiveData.value != null) {
                                    shopListLiveData.value!!.clear()
                                }

                                // Re-assigning the same instance with setValue is what notifies
                                // observers, since addAll on its own triggers nothing. Example: 10
                                // shops on page 1 and 7 on page 2 give a published list of 17.
                                if (shopListLiveData.value != null) {
                                    allShopList.addAll(ArrayList(response.data.shops))
                                    shopListLiveData.value = allShopList
                                } else {
                                    // First data ever published: a copy of the page becomes the
                                    // accumulator and is published as the same instance, which the
                                    // clearing logic above relies on.
                                    allShopList = ArrayList(response.data.shops)
                                    shopListLiveData.value = allShopList

                                }
                            }else{
                                // An empty page 1 means no results, so the status is empty and an
                                // empty list is posted. The postValue lands later, after the
                                // status is already set.
                                if (pageNo == 1){
                                    shopListAPIStatus.value = ResourceStatus.empty("")
                                    if (shopListLiveData.value != null) {
                                        shopListLiveData.value!!.clear()
                                    }
                                    shopListLiveData.postValue(ArrayList())
                                }else{
                                    if (shopListLiveData.value != null){
                                        shopListLiveData.value = allShopList
                                    }
                                }
                            }
                        }else{
                            // A message containing "Invalid Page", matched case-insensitively,
                            // produces no status at all. Any other non-null message, even an empty
                            // one, becomes an error status.
                            if (response != null
                                && response.msg != null
                                && !response.msg!!.contains("Invalid Page", true))
                            {
                                shopListAPIStatus.value = ResourceStatus.error(response.msg!!)
                            }
                        }
                    }else{
                        // On transport failure the status is an error with empty text, and both
                        // the accumulator and the published list are replaced with new empty
                        // lists.
                        Log.e("ORders","observe new orders")
                        shopListAPIStatus.value = ResourceStatus.error("")
                        allShopList = ArrayList()
                        shopListLiveData.postValue(ArrayList())
                    }
                }
            }
        } else {
            shopListAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Computed on each read from the currently published list, and 0 before anything is published.
     * A value posted but not yet delivered is not counted.
     */
    val shopListCount get() = if(shopListLiveData.value != null) shopListLiveData.value!!.size else 0
    /**
     * Empties the published list in place without notifying observers. When that list is
     * allShopList, the accumulator is emptied too.
     */
    fun clearShopList(){
        if(shopListLiveData.value != null){
            shopListLiveData.value!!.clear()
        }
    }

    /**
     * User info response and its status, filled by getUserDetails.
     */
    var getUserDetailResponse = MutableLiveData<GetUserInfoResponse>()
    var getUserDetailAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Needs the app instance and its isConnected flag to be non-null. A session expiry shows as a
     * generic error. A response is accepted only when its status flag is true, and then its msg
     * becomes the success text.
     */
    fun getUserDetails() {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            getUserDetailAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getUserDetails() { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    getUserDetailAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    getUserDetailAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    if (success && response != null && response.status){
                        getUserDetailAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        getUserDetailResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            getUserDetailAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            getUserDetailAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            getUserDetailAPIStatus.value = ResourceStatus.nonetwork()
        }
    }


    var getCategoryListResponseLiveData = MutableLiveData<GetCategoryListResponse>()
    var getCategoryListAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Wraps the shop ID and the optional category ID in a GetCategoryListRequest. A null
     * categoryId sends the same request getOtherCategoryListByShop uses.
     */
    fun getCategoryListByShop(shopId: Int, categoryId: Int?) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            getCategoryListAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getCategoryListByShop( GetCategoryListRequest(shopId, categoryId)) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    getCategoryListAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    getUserDetailAPIStatus.value = ResourceStatus.sessionexpired()
                    getCategoryListAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    if (success && response != null && response.status){
                        getCategoryListAPIStatus.value = ResourceStatus.success(response.msg?: "")
                        getCategoryListResponseLiveData.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            getCategoryListAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            getCategoryListAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            getCategoryListAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var getOtherCategoryListResponseLiveData = MutableLiveData<GetCategoryListResponse>()
    var getOtherCategoryListAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Sends the same request with a null category, but writes to its own status and response
     * fields, so it can run alongside getCategoryListByShop without either overwriting the other's
     * result.
     */
    fun getOtherCategoryListByShop(shopId: Int) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            getOtherCategoryListAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getCategoryListByShop( GetCategoryListRequest(shopId, null)) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    getOtherCategoryListAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    getUserDetailAPIStatus.value = ResourceStatus.sessionexpired()
                    getOtherCategoryListAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    if (success && response != null && response.status){
                        getOtherCategoryListAPIStatus.value = ResourceStatus.success(response.msg?: "")
                        getOtherCategoryListResponseLiveData.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            getOtherCategoryListAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            getOtherCategoryListAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            getOtherCategoryListAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

     /**
      * Paging state for products follows the same scheme as shops: productListLiveData usually
      * holds the allProductList instance after the first non-empty page.
      */
     var productListAPIStatus = MutableLiveData<ResourceStatus>()
     var productListLiveData =  MutableLiveData<ArrayList<ProductData>>()
    var allProductList = ArrayList<ProductData>()
     /**
      * productId defaults to null, so callers may leave it out. Page 1 reports loading and later
      * pages report loadingmore.
      */
     fun getProductListByShop(categoryId: Int?, regionId: Int?, shopId:Int, pageNo : Int, query : String?, productId : Int? = null, ) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            productListAPIStatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()

            // Argument order: page size, page index (pageNo - 1), category, day of week, two
            // nulls, region, current time, shop, query, product. Example: a Wednesday at 2:05 PM
            // sends day 3 and time "14:05".
            StoreRepository.getProductListByShop( itemLimitPerPage, pageNo - 1, categoryId, getDayOfTheWeek(), null, null, regionId, getCurrentTime(), shopId, query, productId) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    productListAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    productListAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    if (success) {
                        if (response != null && response.status){
                            if(!response.data.productsAvailable.isNullOrEmpty() && response.data.productsAvailable.isNotEmpty()){

                                productListAPIStatus.value = ResourceStatus.success("")
                                // Clearing in place also empties allProductList when the two are
                                // the same instance, so a new page 1 replaces rather than adds to
                                // earlier products.
                                if (pageNo == 1 && productListLiveData.value != null) {
                                    productListLiveData.value!!.clear()
                                }

                                // Appends a copy of the page and re-assigns the same list so
                                // observers are notified. Example: 10 products on page 1 and 4 on
                                // page 2 publish 14.
                                if (productListLiveData.value != null) {
                                    allProductList.addAll(ArrayList(response.data.productsAvailable))
                                    productListLiveData.value = allProductList
                                } else {
                                    allProductList = ArrayList(response.data.productsAvailable)
                                    productListLiveData.value = allProductList
                                }
                            }else{
                                // An empty first page reports empty and posts an empty list. An
                                // empty later page keeps the status and republishes what was
                                // already loaded.
                                if (pageNo == 1){
                                    productListAPIStatus.value = ResourceStatus.empty("")
                                    if (productListLiveData.value != null) {
                                        productListLiveData.value!!.clear()
                                    }
                                    productListLiveData.postValue(ArrayList())
                                }else{
                                    if (productListLiveData.value != null){
                                        productListLiveData.value = allProductList
                                    }
                                }
                            }
                        }else{
                            // As with shops, an "Invalid Page" message, matched
                            // case-insensitively, is left without a status.
                            if (response != null && response.msg != null && !response.msg!!.contains("Invalid Page", true)){
                                productListAPIStatus.value = ResourceStatus.error(response.msg!!)
                            }
                        }
                    }else{
                        // Unlike the shop list, a transport failure here leaves allProductList and
                        // the published list as they were, so earlier products stay visible next
                        // to the error.
                        productListAPIStatus.value = ResourceStatus.error("")
                    }
                }
            }
        } else {
            productListAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Size of the published product list, or 0 before anything is published.
     */
    fun getProductListCount() = if(productListLiveData.value != null) productListLiveData.value!!.size else 0
    /**
     * Clears in place without notifying observers; this also empties allProductList when it is the
     * published instance.
     */
    fun clearProductList(){
        if(productListLiveData.value != null){
            productListLiveData.value!!.clear()
        }
    }

    var addToCartResponse = MutableLiveData<CartActionResponse>()
    var addToCartAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * All four IDs are passed to the repository unchanged. The data is logged before the success
     * check. The resulting CartActionResponse lands in addToCartResponse, separate from the remove
     * and update results.
     */
    fun addItemToCart(cartId: Int, inventoryId: Int, quantity: Int, shopId: Int) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            addToCartAPIStatus.value = ResourceStatus.loading()
            StoreRepository.addItemToCart(cartId, inventoryId, quantity, shopId) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    addToCartAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    addToCartAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("addItemToCartResponse", "addItemToCartResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        addToCartAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        addToCartResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            addToCartAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            addToCartAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            addToCartAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var removeFromCartResponse = MutableLiveData<CartActionResponse>()
    var removeFromCartAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * The ID is named deleteCartId and passed unchanged; the result goes to
     * removeFromCartResponse.
     */
    fun removeItemFromCart(deleteCartId: Int) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            removeFromCartAPIStatus.value = ResourceStatus.loading()
            StoreRepository.removeItemFromCart(deleteCartId) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    removeFromCartAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    removeFromCartAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("removeFromCartResponse", "removeFromCartResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        removeFromCartAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        removeFromCartResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            removeFromCartAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            removeFromCartAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            removeFromCartAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var updateCartResponse = MutableLiveData<CartActionResponse>()
    var updateCartAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Sends the same deleteCartId together with the new quantity; the result goes to
     * updateCartResponse.
     */
    fun updateCartItem(deleteCartId: Int, quantity: Int) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            updateCartAPIStatus.value = ResourceStatus.loading()
            StoreRepository.updateCartItem(deleteCartId, quantity) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    updateCartAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    updateCartAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("updateCartResponse", "updateCartResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        updateCartAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        updateCartResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            updateCartAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            updateCartAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            updateCartAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var getUserCartResponse = MutableLiveData<GetUserCartResponse>()
    var getUserCartAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Only a successful response sets a status. On a failed call or a false status flag, no error
     * is set, so getUserCartAPIStatus stays at loading.
     */
    fun getUserCartDetails(shopId: Int) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            getUserCartAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getUserCartDetails(shopId) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    getUserCartAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    getUserCartAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("shopListResponse", "shopListResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        getUserCartAPIStatus.value = ResourceStatus.success("")
                        getUserCartResponse.postValue(response)
                    }
                }
            }
        } else {
            getUserCartAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var getCartShopDetailResponse = MutableLiveData<GetCartShopsListResponse>()
    var getCartShopDetailAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Takes no arguments; the response lists shops rather than items. It follows the usual
     * message-or-fallback error handling.
     */
    fun getCartShopDetails() {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            getCartShopDetailAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getCartShopDetails() { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    getCartShopDetailAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    getCartShopDetailAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("shopListResponse", "shopListResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        getCartShopDetailAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        getCartShopDetailResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            getCartShopDetailAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            getCartShopDetailAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            getCartShopDetailAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var getCartItemsByShopResponse = MutableLiveData<CartItemsByShopResponse>()
    var getCartItemsByShopAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * The isCartAmtOnly flag is passed through unchanged; the result goes to
     * getCartItemsByShopResponse.
     */
    fun getCartListByShop(isCartAmtOnly: Boolean) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            getCartItemsByShopAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getCartListByShop(isCartAmtOnly) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    getCartItemsByShopAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    getCartItemsByShopAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("shopListResponse", "shopListResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        getCartItemsByShopAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        getCartItemsByShopResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            getCartItemsByShopAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            getCartItemsByShopAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            getCartItemsByShopAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var createOrderResponse = MutableLiveData<CreateOrderResponse>()
    var createOrderAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * On success, orderKey is recorded before the response is posted, so observers of
     * createOrderResponse can already read the new key.
     */
    fun createShopOrder(createOrderRequest: CreateOrderRequest) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            createOrderAPIStatus.value = ResourceStatus.loading()
            StoreRepository.createShopOrder(createOrderRequest) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    createOrderAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    createOrderAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("shopListResponse", "shopListResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        createOrderAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        // This is the only place that writes orderKey; the private setter stops
                        // callers from changing it.
                        orderKey = response.data.order.orderId
                        createOrderResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            createOrderAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            createOrderAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            createOrderAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var orderDeliveryInfoResponse = MutableLiveData<GetDeliveryInfoResponse>()
    var orderDeliveryInfoAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Wraps the coordinates, cart item IDs and optional campaign in a GetDeliveryInfoRequest.
     * campaign_id defaults to null.
     */
    fun getOrderDeliveryInfo(latitude: Double, longitude: Double, cartItems: List<Int>, campaign_id: Int? = null) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            orderDeliveryInfoAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getOrderDeliveryInfo(GetDeliveryInfoRequest(latitude, longitude, cartItems, campaign_id)) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    orderDeliveryInfoAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    orderDeliveryInfoAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("DeliveryInfoResponse", "orderDeliveryInfoResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        orderDeliveryInfoAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        orderDeliveryInfoResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            orderDeliveryInfoAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            orderDeliveryInfoAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            orderDeliveryInfoAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Private mutable token response, exposed only through the read-only LiveData on the next
     * line.
     */
    private val generateShopCFTokenResponse = MutableLiveData<GenerateShopCFTokenResponse>()
    val generateShopCFTokenResponseLiveData: LiveData<GenerateShopCFTokenResponse> = generateShopCFTokenResponse

    var generateShopCFTokenAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Takes an Int key, wrapped in GenerateShopCFTokenRequest. Unlike most StoreRepository calls
     * here, a session expiry is reported as sessionexpired.
     */
    fun generateShopCFToken(orderKey: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            generateShopCFTokenAPIStatus.value = ResourceStatus.loading()
            StoreRepository.generateShopCfToken(GenerateShopCFTokenRequest(orderKey)) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    generateShopCFTokenAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    generateShopCFTokenAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.status) {
                        generateShopCFTokenAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        generateShopCFTokenResponse.postValue(response)
                    } else {
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()) {
                            generateShopCFTokenAPIStatus.value =
                                ResourceStatus.error(response.msg!!)
                        } else {
                            generateShopCFTokenAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            generateShopCFTokenAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Private mutable session response, exposed read-only like the token response.
     */
    private val generateShopCFSessionResponse = MutableLiveData<GenerateShopCFSessionResponse>()
    val generateShopCFSessionResponseLiveData: LiveData<GenerateShopCFSessionResponse> = generateShopCFSessionResponse

    var generateShopCFSessionAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Same flow as generateShopCFToken, with a GenerateShopCFSessionRequest and its own status
     * field.
     */
    fun generateShopCFSession(orderKey: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            generateShopCFSessionAPIStatus.value = ResourceStatus.loading()
            StoreRepository.generateShopCfSession(GenerateShopCFSessionRequest(orderKey)) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    generateShopCFSessionAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    generateShopCFSessionAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.status) {
                        generateShopCFSessionAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        generateShopCFSessionResponse.postValue(response)
                    } else {
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()) {
                            generateShopCFSessionAPIStatus.value =
                                ResourceStatus.error(response.msg!!)
                        } else {
                            generateShopCFSessionAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            generateShopCFSessionAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var shopPaymentStatusMutableLiveData  = MutableLiveData<ShopPaymentCFStatusResponse>()
    var shopPaymentStatusAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Takes the key as a String. A successful response only posts the payload and sets no success
     * status, so shopPaymentStatusAPIStatus stays at loading; callers learn of success from
     * shopPaymentStatusMutableLiveData.
     */
    fun getOrderPaymentStatusForShopOrder(orderKey: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            shopPaymentStatusAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.getShopOrderPayCFStatus(orderKey) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    shopPaymentStatusAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    shopPaymentStatusAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.status) {
                        shopPaymentStatusMutableLiveData.postValue(response)
                    } else {
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()) {
                            shopPaymentStatusAPIStatus.value = ResourceStatus.error(response.msg!!)
                        } else {
                            shopPaymentStatusAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            shopPaymentStatusAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var markOrderFailedMutableLiveData  = MutableLiveData<MarkOrderFailedResponse>()
    var markOrderFailedAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Calls OrdersRepository with a String key. Unlike the payment-status check, it sets a success
     * status and then posts the response.
     */
    fun markShopOrderFailed(orderKey: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            markOrderFailedAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.markShopOrderFailed(orderKey) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    markOrderFailedAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    markOrderFailedAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.status) {
                        markOrderFailedAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        markOrderFailedMutableLiveData.postValue(response)
                    } else {
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()) {
                            markOrderFailedAPIStatus.value = ResourceStatus.error(response.msg!!)
                        } else {
                            markOrderFailedAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            markOrderFailedAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Empty string until createShopOrder succeeds, and it keeps the last order's ID until a later
     * order replaces it.
     */
    var orderKey : String = ""
        private set

    /**
     * True only after the UPI option is chosen in selectPaymentOption. clearPaymentOptions does
     * not reset it.
     */
    var isUPI = false

    var globalSearchResponse = MutableLiveData<GlobalSearchResponse>()
    var globalSearchAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Writes into the same shopListLiveData and allShopList as getShopsListByLatLong, but reports
     * through globalSearchAPIStatus. Here the page size and page index are the last two repository
     * arguments.
     */
    fun doGlobalSearch(searchFlag: Int?, query: String?, region_code: Int?, latitude: Double, longitude: Double, radius: Int, pageNo: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            globalSearchAPIStatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()
            // Example: pageNo 2 sends itemLimitPerPage 10 and index 1 after the search, region,
            // location and radius values.
            StoreRepository.doGlobalSearch(searchFlag, query, region_code, latitude, longitude, radius, itemLimitPerPage, pageNo - 1) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    globalSearchAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    globalSearchAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    if (success) {
                        if (response != null && response.status){
                            // A non-empty page is merged exactly as in getShopsListByLatLong: page
                            // 1 clears the shared list, and later pages add to it.
                            if(!response.data.shops.isNullOrEmpty() && response.data.shops.isNotEmpty()){

                                globalSearchAPIStatus.value = ResourceStatus.success("")
                                if (pageNo == 1 && shopListLiveData.value != null) {
                                    shopListLiveData.value!!.clear()
                                }

                                if (shopListLiveData.value != null) {
                                    allShopList.addAll(ArrayList(response.data.shops))
                                    shopListLiveData.value = allShopList
                                } else {
                                    allShopList = ArrayList(response.data.shops)
                                    shopListLiveData.value = allShopList
                                }
                            }else{
                                if (pageNo == 1){
                                    globalSearchAPIStatus.value = ResourceStatus.empty("")
                                    if (shopListLiveData.value != null) {
                                        shopListLiveData.value!!.clear()
                                    }
                                    shopListLiveData.postValue(ArrayList())
                                }else{
                                    if (shopListLiveData.value != null){
                                        shopListLiveData.value = allShopList
                                    }
                                }
                            }
                        }else{
                            // A case-insensitive "Invalid Page" message is left without a status,
                            // as in the other paged loaders.
                            if (response != null && response.msg != null && !response.msg!!.contains("Invalid Page", true)){
                                globalSearchAPIStatus.value = ResourceStatus.error(response.msg!!)
                            }
                        }
                    }else{
                        // A transport failure resets the shared shop list, which also wipes
                        // results loaded by getShopsListByLatLong.
                        Log.e("ORders","observe new orders")
                        globalSearchAPIStatus.value = ResourceStatus.error("")
                        allShopList = ArrayList()
                        shopListLiveData.postValue(ArrayList())
                    }
                }
            }
        } else {
            globalSearchAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var getRegionPromotionsResponse = MutableLiveData<GetPromotionResponse>()
    var getRegionPromotionsAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Wraps the location and region in GetPromotionByRegionRequest and stores the result
     * separately from shop promotions, though both use the GetPromotionResponse type.
     */
    fun getPromotionsByRegion(latitude: Double, longitude: Double, regionId: Int) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            getRegionPromotionsAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getPromotionsByRegion(GetPromotionByRegionRequest(latitude, longitude, regionId)) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    getRegionPromotionsAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    getRegionPromotionsAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("addItemToCartResponse", "addItemToCartResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        getRegionPromotionsAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        getRegionPromotionsResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            getRegionPromotionsAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            getRegionPromotionsAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            getRegionPromotionsAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var getShopPromotionsResponse = MutableLiveData<GetPromotionResponse>()
    var getShopPromotionsAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * The same handling as getPromotionsByRegion, keyed only by shop ID, with its own response and
     * status fields.
     */
    fun getPromotionsByShop(shopId: Int) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            getShopPromotionsAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getPromotionsByShop(GetPromotionByShopRequest(shopId)) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    getShopPromotionsAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    getShopPromotionsAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("addItemToCartResponse", "addItemToCartResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        getShopPromotionsAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        getShopPromotionsResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            getShopPromotionsAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            getShopPromotionsAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            getShopPromotionsAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Holds the payment options shown to the user. selectPaymentOption posts the same list back
     * here after changing its selected flags.
     */
    val paymentOptionsLiveData = MutableLiveData<ArrayList<ShopPaymentOption>>()

    /**
     * Posts asynchronously and accepts null, which observers then receive as the value.
     */
    fun setPaymentOptions(paymentOptions : ArrayList<ShopPaymentOption>?){
        paymentOptionsLiveData.postValue(paymentOptions)
    }

    /**
     * dataList must be non-null: the !! throws a NullPointerException otherwise. It resets
     * selectedPaymentId to 0 and unselects every option in place, but leaves isUPI unchanged and
     * posts nothing, so observers see the change only when the list is next published.
     */
    fun clearPaymentOptions(dataList: ArrayList<ShopPaymentOption>?) {

        selectedPaymentId = 0

        for(paymnet in dataList!!){
            if (paymnet != null && paymnet.selected) {
                paymnet.selected = false
            }
        }
    }

    var productDetailsResponse = MutableLiveData<GetProductDetailsResponse>()
    var productDetailsAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * As with the payment-status check, a success posts only the payload and sets no status, so
     * productDetailsAPIStatus stays at loading on success.
     */
    fun getProductDetails(productId : Int, shopId: Int) {
        if(BRAVENIAApp.getInstance()!!.isConnected!!){
            productDetailsAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getProductDetails(productId, shopId) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    productDetailsAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    productDetailsAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                } else {
                    Log.i("productDetailsResponse", "productDetailsResponse: ${response?.data}")
                    if (success && response != null && response.status){
                        productDetailsResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            productDetailsAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            productDetailsAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        } else {
            productDetailsAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var shopOrderDiscountResponseLiveData = MutableLiveData<ShopOrderDiscountResponse>()
    var shopOrderDiscountAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Builds ShopOrderDiscountRequest with named arguments, so the order of cartId, latitude and
     * longitude in the call does not matter.
     */
    fun getShopOrderDiscount(cartId : Int, latitude: Double, longitude: Double) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            shopOrderDiscountAPIStatus.value = ResourceStatus.loading()
            StoreRepository.getShopOrderDiscount(ShopOrderDiscountRequest(cartId = cartId, latitude = latitude, longitude = longitude)) { success, timeOutError, sessionExpired, response ->
                if (timeOutError) {
                    shopOrderDiscountAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    shopOrderDiscountAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.status){
                        shopOrderDiscountAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        shopOrderDiscountResponseLiveData.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            shopOrderDiscountAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            shopOrderDiscountAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        }else {
            shopOrderDiscountAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    var reasonsForShopOderCancelResponse  = MutableLiveData<ShopCancelOrderReasonResponse>()
    var reasonsShopOrderCancelAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * No loading status is set before the request. The status field changes only when the callback
     * reports a result.
     */
    fun getReasonForCancelShopOrder(){

        if(BRAVENIAApp.getInstance()!!.isConnected!!){

            StoreRepository.getShopOrderCancelReasons { success, timeOutError, sessionExpired, response ->

                if (timeOutError) {
                    reasonsShopOrderCancelAPIStatus.value = ResourceStatus.timeout()
                } else if (sessionExpired) {
                    reasonsShopOrderCancelAPIStatus.value = ResourceStatus.sessionexpired()
                } else {
                    if (success && response != null && response.status){
                        reasonsShopOrderCancelAPIStatus.value = ResourceStatus.success(response.msg ?: "")
                        reasonsForShopOderCancelResponse.postValue(response)
                    }else{
                        if (response != null && response.msg != null && response.msg!!.isNotEmpty()){
                            reasonsShopOrderCancelAPIStatus.value = ResourceStatus.error(response.msg!!)
                        }else{
                            reasonsShopOrderCancelAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                }
            }
        }else{
            reasonsShopOrderCancelAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Does nothing when dataList is null. UPI is stored as the plain ONLINE ID with isUPI set, so
     * getSelectedPaymentID never returns the UPI ID itself. Example: options with IDs 1, 2 and 3
     * and item ID 2 end with only ID 2 selected and selectedPaymentId 2, unless ID 2 is the UPI
     * value.
     */
    fun selectPaymentOption(dataList: ArrayList<ShopPaymentOption>?, item: ShopPaymentOption) {
        dataList?.let {
            if (item.id == ShopPaymentOptions.ONLINE_UPI.value) {
                isUPI = true
                selectedPaymentId = ShopPaymentOptions.ONLINE.value
            }else {
                isUPI = false
                selectedPaymentId = item.id
            }

            // Every option is rewritten, so exactly those whose id equals item.id end up selected,
            // and any earlier choice is cleared.
            for(paymnet in dataList){

                if (paymnet == null) continue

                if (paymnet.id == item.id) {
                    paymnet.selected = true
                } else {
                    paymnet.selected = false
                }
            }
            // Posts the same list instance that was changed in place, so observers receive the
            // updated flags.
            paymentOptionsLiveData.postValue(dataList)
        }
    }

    /**
     * 0 means nothing is selected. Only selectPaymentOption and clearPaymentOptions write it, and
     * outside code reads it through getSelectedPaymentID.
     */
    private var selectedPaymentId = 0

    fun getSelectedPaymentID() : Int{
        return selectedPaymentId
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6
     * with Sunday as 0. Example: Wednesday is 4 - 1 = 3. It uses the device's default time zone,
     * unlike getCurrentTime.
     */
    private fun getDayOfTheWeek() : Int{
        val calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Formats the current moment as 24-hour "HH:mm" in the zone named by
     * CommonUtils().getTimeZone(). Example: 2:05 PM gives "14:05". If the zone ID is not
     * recognized, TimeZone.getTimeZone falls back to GMT.
     */
    fun getCurrentTime(): String {
        val dateFormat = SimpleDateFormat("HH:mm")
        dateFormat.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        return dateFormat.format(Date())
    }
}
