/*
 * Runs the home screen's server calls and exposes their outcomes as LiveData for an observing
 * screen. Most fetch methods follow one pattern: check connectivity, set their own status LiveData
 * to loading, call HomeRepository or OrdersRepository with a callback, then map the callback's
 * timeout, session-expired and success flags to a ResourceStatus. On success, the response is
 * posted to a separate data LiveData. Status and data therefore come in pairs per request, and
 * observers usually react to the status and read the data from its partner. Recent orders are also
 * kept in a lateinit list that recentOrdersAvailable inspects, and the selected address is plain
 * state set from outside.
 */
package com.bravenia.customer.ui.home.fragments.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.AddressListResponse
import com.bravenia.customer.data.model.CustomerCareContactResponse
import com.bravenia.customer.data.model.CustomerLastOrderResponse
import com.bravenia.customer.data.model.RecentOrder
import com.bravenia.customer.data.model.RecentOrderResponse
import com.bravenia.customer.data.model.ValidateDistanceRequest
import com.bravenia.customer.data.model.ValidateDistanceResponse
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.google.GoogleRouteAPIRequest
import com.bravenia.customer.data.model.google.GoogleRouteAPIResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.OrdersRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.partner.data.model.APIKeyResponse
import com.bravenia.partner.data.model.KeyResponse
import java.util.TimeZone

/**
 * As a ViewModel, its LiveData fields and the cached recentOrders list survive configuration
 * changes of the owning screen, so a rotated screen can re-observe results without calling the
 * server again.
 */
class HomeViewModel : ViewModel() {
    companion object {
        private const val TAG = "HomeViewModel"
    }

    /**
     * Only getAddressList writes this, and only on a successful reply; observers get the read-only
     * view declared below.
     */
    private val addressListResponse = MutableLiveData<AddressListResponse>()
    val addressListResponseLiveData: LiveData<AddressListResponse> = addressListResponse
    /**
     * Exposed as MutableLiveData, so code outside this class can also write it; inside, it
     * receives a value only when both the transport and the response's own isSuccess flag report
     * success.
     */
    val validateRegionResponse = MutableLiveData<ValidateRegionResponse>()
    /**
     * Set to loading only when a network is present; without one, validateAddressRegion only logs
     * and this keeps whatever status it last held.
     */
    var validateRegionAPIStatus = MutableLiveData<ResourceStatus>()
    val validateDistanceResponse = MutableLiveData<ValidateDistanceResponse>()
    var validateDistanceAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Assigned only in getRecentOrders_2 when the server returns a non-null list; reading it
     * before that throws UninitializedPropertyAccessException, which is why recentOrdersAvailable
     * checks isInitialized first.
     */
    lateinit var recentOrders: ArrayList<RecentOrder>
    val recentOrdersResponse = MutableLiveData<RecentOrderResponse>()
    var addressListAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Nullable so a caller can clear the selection by passing null to setSelectedAddress.
     */
    private val _selectedAddress = MutableLiveData<Address?>()
    val selectedAddress: LiveData<Address?> = _selectedAddress

    // Separate customer care contact data
    val customerCareContactResponse = MutableLiveData<CustomerCareContactResponse>()
    var customerCareContactAPIStatus = MutableLiveData<ResourceStatus>()


    /**
     * Checks are nested in a fixed order: timeout first, then expired session, then success. A
     * timed-out call reports timeout even if other flags are set. Example: transport success with
     * response.isSuccess false and message "Invalid" ends as error("Invalid"); the same reply with
     * a null message ends as the generic connect-failure error.
     */
    fun getAddressList() {

        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            addressListAPIStatus.setValue(ResourceStatus.loading())

            HomeRepository.getAddressList { isSuccess, timeOut, isExpiredSession, response: AddressListResponse? ->
                if (!timeOut) {
                    if (!isExpiredSession) {

                        if (isSuccess) {
                            // Comparing with == true treats a null response or a null flag the
                            // same as false.
                            if (response?.isSuccess == true) {
                                addressListAPIStatus.setValue(
                                    ResourceStatus.success(
                                        response?.message ?: ""
                                    )
                                )
                                // setValue on the status is applied at once, while postValue only
                                // queues the data. Status observers therefore see success before
                                // addressListResponseLiveData changes, and must not read the data
                                // synchronously inside that status callback.
                                addressListResponse.postValue(response)
                            } else {
                                addressListAPIStatus.setValue(
                                    ResourceStatus.error(
                                        response?.message ?: "Failed to connect to the server. Try again later"
                                    )
                                )
                            }
                        } else {
                            // isNullOrEmpty is true both for a null response and for a null or
                            // empty message, so the !! in the other branch is reached only when
                            // the message has at least one character.
                            if (response?.message.isNullOrEmpty()) {
                                addressListAPIStatus.setValue(
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                                )
                            } else {
                                addressListAPIStatus.setValue(
                                    ResourceStatus.error(
                                        response?.message!!
                                    )
                                )
                            }
                        }
                    } else {
                        // Session expiry is reported without touching addressListResponse, so
                        // observers keep the last successful list.
                        addressListAPIStatus.setValue(
                            ResourceStatus.sessionexpired()
                        )
                    }
                } else {
                    addressListAPIStatus.setValue(
                        ResourceStatus.timeout()
                    )
                }
            }


        } else {
            // Without connectivity the repository is never called, and only the status changes.
            addressListAPIStatus.setValue(
                ResourceStatus.nonetwork()
            )
        }
    }
    /**
     * Uses setValue, so this must run on the main thread and observers are notified before it
     * returns.
     */
    fun setSelectedAddress(address: Address?) {
        _selectedAddress.value = address
    }

    
    /**
     * Follows the same flag order as getAddressList, but folds the null-response and response-flag
     * checks into one condition.
     */
    fun getCustomerCareContact() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            customerCareContactAPIStatus.setValue(ResourceStatus.loading())
            // The region sent to the server comes from shared preferences under "region_id", with
            // 0 passed as the fallback argument.
            val regionId = PrefsHelper().getPref("region_id", 0)
            HomeRepository.getCustomerCareContact(regionId) { isSuccess, timeOut, isExpiredSession, response: CustomerCareContactResponse? ->
                if (!timeOut) {
                    if (!isExpiredSession) {
                        // Any of three failures (transport failure, null response, or
                        // response.isSuccess not true) falls to the error branch, which prefers
                        // the server's message when it is non-empty.
                        if (isSuccess && response != null && response.isSuccess == true) {
                            customerCareContactAPIStatus.setValue(
                                ResourceStatus.success(response.message ?: "")
                            )
                            customerCareContactResponse.postValue(response)
                        } else {
                            if (response?.message.isNullOrEmpty()) {
                                customerCareContactAPIStatus.setValue(
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                                )
                            } else {
                                customerCareContactAPIStatus.setValue(
                                    ResourceStatus.error(response?.message!!)
                                )
                            }
                        }
                    } else {
                        customerCareContactAPIStatus.setValue(
                            ResourceStatus.sessionexpired()
                        )
                    }
                } else {
                    customerCareContactAPIStatus.setValue(
                        ResourceStatus.timeout()
                    )
                }
            }
        } else {
            customerCareContactAPIStatus.setValue(
                ResourceStatus.nonetwork()
            )
        }
    }

    /**
     * Builds the request before checking connectivity. Only coordinates, the device time zone and
     * isLongDistance vary per call; the fourth and fifth arguments are fixed here.
     */
    fun validateAddressRegion(
        latitude: Double?, longitude: Double?,
        isLongDistance: Boolean
    ) {
        var validateAddressRequest = ValidateRegionRequest(
            latitude,
            longitude,
            TimeZone.getDefault().id,
            false,
            "",
            isLongDistance
        )

        Log.i(TAG, "HomeViewModel::validateAddressRegion")

        // Only this branch sets loading and calls the server; the network-absent branch below
        // leaves validateRegionAPIStatus unchanged.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            Log.i(TAG, "HomeViewModel::validateAddressRegion::Network available")
            validateRegionAPIStatus.setValue(ResourceStatus.loading())

            // call validate region API
            invokeValidateAddressAPI(validateAddressRequest)
        } else {
            Log.e(TAG, "HomeViewModel::validateAddressRegion::Network not available")
        }
    }

    /**
     * Expects the caller to have already set validateRegionAPIStatus to loading; this method only
     * writes the final outcome.
     */
    private fun invokeValidateAddressAPI(validateAddressRequest: ValidateRegionRequest) {

        Log.i(TAG, "HomeViewModel::invokeValidateAddressAPI")

        HomeRepository.validateLocation(
            validateAddressRequest
        ) { isSuccess, timeOut, isExpiredSession, response: ValidateRegionResponse? ->

            if (!timeOut) {
                if (!isExpiredSession) {
                    if (isSuccess && response != null && response.isSuccess == true) {
                        validateRegionAPIStatus.setValue(
                            ResourceStatus.success(response.message ?: "")
                        )
                        validateRegionResponse.postValue(response)
                    } else {
                        if (response?.message.isNullOrEmpty()) {
                            validateRegionAPIStatus.setValue(
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                            )
                        } else {
                            // Reached only when the message is non-empty, which also implies
                            // response is non-null, so both !! operators hold here.
                            validateRegionAPIStatus.setValue(
                                ResourceStatus.error(response!!.message!!)
                            )
                        }
                    }
                } else {
                    validateRegionAPIStatus.setValue(
                        ResourceStatus.sessionexpired()
                    )
                }
            } else {
                validateRegionAPIStatus.setValue(
                    ResourceStatus.timeout()
                )
            }

        }
    }

     /**
      * Unlike the other fetch methods, this has no connectivity check and no status LiveData.
      * Timeout and session expiry are only logged, and an unsuccessful reply produces neither a
      * log nor an update, so observers of recentOrdersResponse hear only about successes.
      */
     fun getRecentOrders_2() {

        Log.i(TAG, "HomeViewModel:getRecentOrders")

        HomeRepository.getRecentOrders { isSuccess, timeOut, isExpiredSession, response: RecentOrderResponse? ->
             if (!timeOut) {
                 if (!isExpiredSession) {

                     if (isSuccess && response != null && response.isSuccess == true) {

                         // Only a non-null list replaces the cache. An empty list is stored and
                         // posted, which makes recentOrdersAvailable return false.
                         if (response.recentOrders != null) {
                             // Qualified with this@HomeViewModel because the assignment happens
                             // inside the repository's lambda.
                             this@HomeViewModel.recentOrders = response.recentOrders!!
                             recentOrdersResponse.postValue(response)
                         }
                     }
                 } else {
                     Log.i(TAG, "HomeViewModel::getRecentOrders::Session expired")
                 }
             } else {
                 Log.i(TAG, "HomeViewModel::getRecentOrders::Timeout")
             }
         }


    }

    /**
     * Private backing field written only by getApiKey on success; apiKeyLiveData is its read-only
     * view.
     */
    private var apiKeyResponseLiveData: MutableLiveData<KeyResponse> = MutableLiveData()
    var apiKeyLiveData: LiveData<KeyResponse> = apiKeyResponseLiveData
    var apiKeyCallStatus = MutableLiveData<ResourceStatus>()
    /**
     * The three strings are passed unchanged to HomeRepository.getApiKeys; the success status
     * carries an empty message, so observers should read the key data from apiKeyLiveData.
     */
    fun getApiKey(application: String, service: String, environment: String) {


        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            // show loading screen

            apiKeyCallStatus.setValue(ResourceStatus.loading())


            HomeRepository.getApiKeys(
                application,
                service,
                environment
            ) { isSuccess, timeOut, isExpiredSession, responseData: KeyResponse? ->
                if (!timeOut) {
                    if (!isExpiredSession) {
                        when {
                            // responseData.isSuccess is used directly as a condition, so it is a
                            // non-null Boolean here, unlike the nullable flags compared with ==
                            // true elsewhere.
                            isSuccess && responseData != null && responseData.isSuccess -> {
                                apiKeyCallStatus.setValue(ResourceStatus.success(""))
                                apiKeyResponseLiveData.postValue(responseData)
                            }

                            else -> {
                                // A null response or null message gives length null, then 0, so
                                // the generic text is used. An empty message also gives 0. A
                                // message "abc" gives 3, which is above 0, so "abc" is reported.
                                apiKeyCallStatus.setValue(
                                    ResourceStatus.error(
                                        if ((responseData?.message?.length
                                                ?: 0) > 0
                                        ) responseData!!.message
                                        else "Failed to connect to the server. Try again later"
                                    )
                                )
                            }
                        }

                    } else {
                        apiKeyCallStatus.setValue(
                            ResourceStatus.sessionexpired()
                        )
                    }
                } else {
                    apiKeyCallStatus.setValue(
                        ResourceStatus.timeout()
                    )
                }

            }


        } else {
            apiKeyCallStatus.setValue(
                ResourceStatus.nonetwork()
            )
        }
    }
    /**
     * Private backing field written only by getAllApiKeys on success; allApiKeyLiveData is its
     * read-only view.
     */
    private var allApiKeyResponseLiveData: MutableLiveData<APIKeyResponse> =
        MutableLiveData()
    var allApiKeyLiveData: LiveData<APIKeyResponse> = allApiKeyResponseLiveData
    var allApiKeyCallStatus = MutableLiveData<ResourceStatus>()
    /**
     * The three nullable service arguments are forwarded to HomeRepository.getAllApiKeys as-is.
     * The outcome mapping matches getApiKey, but it uses its own pair of LiveData, so the two
     * calls can run without overwriting each other's status.
     */
    fun getAllApiKeys(application: String,environment: String,serviceGoogle: String,
                      serviceMMI: String?,serviceMMIClientId: String?,serviceMMIClientSecret: String?) {


        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            // show loading screen

            allApiKeyCallStatus.setValue(ResourceStatus.loading())


            HomeRepository.getAllApiKeys(
                application,environment, serviceGoogle, serviceMMI, serviceMMIClientId, serviceMMIClientSecret
            ) { isSuccess, timeOut, isExpiredSession, responseData: APIKeyResponse? ->
                if (!timeOut) {
                    if (!isExpiredSession) {
                        when {
                            isSuccess && responseData != null && responseData.isSuccess -> {
                                allApiKeyCallStatus.setValue(ResourceStatus.success(""))
                                allApiKeyResponseLiveData.postValue(responseData)
                            }

                            else -> {
                                allApiKeyCallStatus.setValue(
                                    ResourceStatus.error(
                                        if ((responseData?.message?.length
                                                ?: 0) > 0
                                        ) responseData!!.message
                                        else "Failed to connect to the server. Try again later"
                                    )
                                )
                            }
                        }

                    } else {
                        allApiKeyCallStatus.setValue(
                            ResourceStatus.sessionexpired()
                        )
                    }
                } else {
                    allApiKeyCallStatus.setValue(
                        ResourceStatus.timeout()
                    )
                }

            }


        } else {
            allApiKeyCallStatus.setValue(
                ResourceStatus.nonetwork()
            )
        }
    }




    /**
     * The caller builds the whole request. Success needs both isSuccess and the response's own
     * flag to be true, and the server's message becomes the success status text.
     */
    fun validateDistance(validateDistanceRequest: ValidateDistanceRequest) {

        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            validateDistanceAPIStatus.setValue(ResourceStatus.loading())

            HomeRepository.validateFromToDistance(
                validateDistanceRequest
            ) { isSuccess, timeOut, isExpiredSession, response: ValidateDistanceResponse? ->

                if (!timeOut) {
                    if (!isExpiredSession) {
                        if (isSuccess && response!!.isSuccess == true) {
                            validateDistanceAPIStatus.setValue(
                                ResourceStatus.success(
                                    response.message!!
                                )
                            )
                            validateDistanceResponse.postValue(response)
                        } else {
                            // As in the other methods, a null response or blank message falls back
                            // to the generic connect-failure text.
                            if (response?.message.isNullOrEmpty()) {
                                validateDistanceAPIStatus.setValue(
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                                )
                            } else {
                                validateDistanceAPIStatus.setValue(
                                    ResourceStatus.error(response!!.message!!)
                                )
                            }
                        }
                    } else {
                        validateDistanceAPIStatus.setValue(
                            ResourceStatus.sessionexpired()
                        )
                    }
                } else {
                    validateDistanceAPIStatus.setValue(
                        ResourceStatus.timeout()
                    )
                }


            }

        } else {
            validateDistanceAPIStatus.setValue(
                ResourceStatus.nonetwork()
            )
        }


    }

    /**
     * Safe to call at any time, including before getRecentOrders_2 has ever succeeded.
     */
    fun recentOrdersAvailable(): Boolean {

        // Short-circuit order matters: isInitialized is checked first, so recentOrders is never
        // read while unassigned. Example: no reply yet gives false; a stored empty list gives
        // false; a list of two orders gives true.
        return this::recentOrders.isInitialized && recentOrders.isNotEmpty()

    }

    // get customer last order status
    private var customerLastOrderResponseLiveData = MutableLiveData<CustomerLastOrderResponse>()
    /**
     * Read-only view of customerLastOrderResponseLiveData, which only getCustomerLastOrder writes,
     * and only on success.
     */
    var customerLastOrderLiveData: LiveData<CustomerLastOrderResponse> = customerLastOrderResponseLiveData
    var customerLastOrderAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * Calls OrdersRepository rather than HomeRepository, but maps the timeout, session and success
     * flags in the same order as getAddressList.
     */
    fun getCustomerLastOrder() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {

            customerLastOrderAPIStatus.setValue(
                ResourceStatus.loading()
            )

            OrdersRepository.getCustomerLastOrder { isSuccess, timeOut, isExpiredSession, response: CustomerLastOrderResponse? ->
                if (!timeOut) {
                    if (!isExpiredSession) {
                        if (isSuccess && response != null && response.isSuccess == true) {
                            customerLastOrderAPIStatus.setValue(
                                ResourceStatus.success(response.message ?: "")
                            )
                            customerLastOrderResponseLiveData.postValue(response)

                        } else {
                            // Same message choice as the if/else in the other methods: a null
                            // response or empty message gives the generic text; otherwise the
                            // server's text is used.
                            when {
                                response?.message.isNullOrEmpty() -> {
                                    customerLastOrderAPIStatus.setValue(
                                        ResourceStatus.error("Failed to connect to the server. Try again later")
                                    )
                                }

                                else -> {
                                    customerLastOrderAPIStatus.setValue(
                                        ResourceStatus.error(response?.message!!)
                                    )
                                }
                            }
                        }

                    } else {
                        customerLastOrderAPIStatus.setValue(
                            ResourceStatus.sessionexpired()
                        )
                    }
                } else {
                    customerLastOrderAPIStatus.setValue(
                        ResourceStatus.timeout()
                    )
                }

            }


        } else {
            customerLastOrderAPIStatus.setValue(
                ResourceStatus.nonetwork()
            )
        }
    }

    // get google route api response code

    private var getGoogleRouteApiResponseLiveData: MutableLiveData<GoogleRouteAPIResponse> = MutableLiveData()
    /**
     * Read-only view of the route result. It can hold null after clearRouteResponse, or after a
     * success that carried no body, so observers must handle null.
     */
    var getGoogleRouteApiLiveData: LiveData<GoogleRouteAPIResponse> = getGoogleRouteApiResponseLiveData

    /**
     * Set to loading only when a network is present, and then to exactly one final outcome per
     * callback.
     */
    var getGoogleRouteAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Uses postValue, so the cleared value reaches observers on a later main-thread pass, not
     * before this returns; the status LiveData is left untouched.
     */
    fun clearRouteResponse()
    {
        getGoogleRouteApiResponseLiveData.postValue(null)
    }
    /**
     * Success depends only on the transport flag: responseData is posted even when null, and there
     * is no response-level success check. Every failure reports the same generic text, because no
     * server message is read here.
     */
    fun getGoogleRouteResponse(googleRouteRequest: GoogleRouteAPIRequest) {


        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            // show loading screen

            getGoogleRouteAPIStatus.setValue(ResourceStatus.loading())


            OrdersRepository.getGoogleRouteResponse(
                googleRouteRequest
            ) { isSuccess, timeOut, isExpiredSession, responseData: GoogleRouteAPIResponse? ->
                if (!timeOut) {
                    if (!isExpiredSession) {
                        when {
                            isSuccess -> {
                                getGoogleRouteAPIStatus.setValue(ResourceStatus.success(""))
                                getGoogleRouteApiResponseLiveData.postValue(responseData)
                            }

                            else -> {
                                getGoogleRouteAPIStatus.setValue(
                                    ResourceStatus.error(
                                        "Failed to connect to the server. Try again later"
                                    )
                                )
                            }
                        }

                    } else {
                        getGoogleRouteAPIStatus.setValue(
                            ResourceStatus.sessionexpired()
                        )
                    }
                } else {
                    getGoogleRouteAPIStatus.setValue(
                        ResourceStatus.timeout()
                    )
                }

            }


        } else {
            getGoogleRouteAPIStatus.setValue(
                ResourceStatus.nonetwork()
            )
        }
    }


}
