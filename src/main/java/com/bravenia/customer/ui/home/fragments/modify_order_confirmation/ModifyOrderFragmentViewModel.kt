/*
 * Runs the payment steps for a modified order as a ViewModel: it fetches a CF token or CF session,
 * sends payment-status updates, queries payment status, renews an order payment key and updates
 * cash orders. Each public method sets a ResourceStatus LiveData to loading and calls a
 * HomeRepository or OrdersRepository function. That function's callback reports timeout,
 * session-expired and success flags plus a nullable body, and these map to timeout,
 * sessionexpired, success or error. On success the body is posted to a separate data LiveData.
 * apiCallStatus is shared by three of the calls and paymentStatusMutableLiveData by two, so a UI
 * running them together cannot tell which call a status belongs to.
 */
package com.bravenia.customer.ui.home.fragments.modify_order_confirmation

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.model.GenerateCFTokenRequest
import com.bravenia.customer.data.model.GenerateCFTokenResponse
import com.bravenia.customer.data.model.ModifyOnlineOrderModel
import com.bravenia.customer.data.model.ModifyOrderGenerateCFSessionRequest
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.OrderPaymentKeyRequest
import com.bravenia.customer.data.model.OrderPaymentKeyResponse
import com.bravenia.customer.data.model.PaymentOrderKey
import com.bravenia.customer.data.model.PaymentStatusRequest
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.data.model.UpdateCashOrderResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.OrdersRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils

class ModifyOrderFragmentViewModel : ViewModel() {

    companion object {
        private val TAG = "ModifyOrderViewModel"
    }

    var orderKey = ""
    var paymentOption = -1

    /**
     * Shared status for generateCFToken, getModifyOrderPaymentStatusFromCashFree and
     * getNewOrderPaymentKey; each overwrites whatever the previous call left here.
     */
    var apiCallStatus = MutableLiveData<ResourceStatus>()

    /**
     * Receives the body on success and also on a failed body, including a null one, so observers
     * must check isSuccess themselves.
     */
    val updatePaymentStatusResponse: MutableLiveData<NormalResponse> =
        MutableLiveData<NormalResponse>()

    var updatePaymentStatusAPIStatus = MutableLiveData<ResourceStatus>()

    val updateCashOrderAPIStatus = MutableLiveData<ResourceStatus>()

    var orderData = MutableLiveData<ModifyOnlineOrderModel>()

    var generateCFTokenResponse = MutableLiveData<GenerateCFTokenResponse>()

    var getNewPaymentKeyResponse = MutableLiveData<PaymentOrderKey>()

    /**
     * Only this class can post sessions; the UI observes them through the read-only
     * generateCFSessionResponseLiveData below.
     */
    private val generateCFSessionResponse: MutableLiveData<GenerateCFSessionResponse> =
        MutableLiveData<GenerateCFSessionResponse>()
    val generateCFSessionResponseLiveData: LiveData<GenerateCFSessionResponse> =
        generateCFSessionResponse
    var generateCFSessionAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Fed by both getModifyOrderPaymentStatusFromCashFree and getOrderPaymentStatusFromCashFree,
     * so a value here does not say which endpoint produced it.
     */
    var paymentStatusMutableLiveData = MutableLiveData<PaymentStatusResponse>()

    var paymentStatusAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Statuses are set with value and results with postValue. postValue delivers later on the main
     * thread, so an observer sees success on apiCallStatus before generateCFTokenResponse changes.
     * Setting value inside the callback requires the repository to call back on the main thread.
     * Unlike most methods here, it makes no connectivity check first.
     */
    fun generateCFToken(
        orderAmountAsString: String,
        orderKey: String?
    ) {
        Log.i(
            TAG,
            "${TAG}::generateCFToken"
        )
        val generateCFTokenRequest =
            GenerateCFTokenRequest(
                orderAmountAsString,
                orderKey
            )
        apiCallStatus.value = ResourceStatus.loading()

        HomeRepository.getCFTokenForModifyOrder(
            generateCFTokenRequest,
        ) { isSuccess: Boolean, isTimeout: Boolean, isSessionExpired: Boolean, generateCFTokenResponse: GenerateCFTokenResponse? ->
            Log.i(
                TAG,
                "${TAG}::getCFTokenForModifyOrder::isSuccess = $isSuccess, isSessionExpired = ${isSessionExpired}"
            )
            // Timeout is tested first, so it wins over the session-expired and success flags. For
            // example, isTimeout true and isSuccess true still ends in timeout.
            if (!isTimeout) {
                if (!isSessionExpired) {
                    // A call succeeds only if the transport succeeded, a body exists and its
                    // isSuccess is true. If isSuccess is true but the body says false, the call
                    // takes the error branch with the body's message.
                    if (isSuccess && generateCFTokenResponse != null && generateCFTokenResponse.isSuccess == true) {
                        apiCallStatus.value =
                            ResourceStatus.success(generateCFTokenResponse!!.message ?: "")
                        this.generateCFTokenResponse.postValue(generateCFTokenResponse)
                    } else {
                        // The safe call makes a null body and a null or empty message both choose
                        // the generic text, so the !! below runs only when a message exists.
                        if (generateCFTokenResponse?.message.isNullOrEmpty()) {
                            apiCallStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        } else {
                            apiCallStatus.value =
                                ResourceStatus.error(generateCFTokenResponse?.message!!)
                        }
                    }

                } else {
                    apiCallStatus.value = ResourceStatus.sessionexpired()
                }
            } else {
                apiCallStatus.value = ResourceStatus.timeout()
            }
        }
    }

    /**
     * The request carries the order id and an empty string as its second field. The session is
     * posted only when the body reports isSuccess true.
     */
    fun generateCFPaymentSession(orderId: String?) {
        // Connectivity is checked through CommonUtils here, while other methods read the
        // isConnected flag on the app instance. With no network, the repository is never called
        // and the status goes straight to nonetwork.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            generateCFSessionAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getCFSessionForModifyOrder(
                ModifyOrderGenerateCFSessionRequest(
                    orderId,
                    ""
                )
            ) { isSuccess: Boolean, istimeout: Boolean, isSessionExpired: Boolean, generateCFSessionResponse: GenerateCFSessionResponse? ->
                if (!istimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess && generateCFSessionResponse != null && generateCFSessionResponse.isSuccess == true) {
                            generateCFSessionAPIStatus.value =
                                ResourceStatus.success(generateCFSessionResponse?.message.toString())
                            // The body is already known to be non-null here, so let only forwards
                            // it to the private LiveData.
                            generateCFSessionResponse.let {
                                this.generateCFSessionResponse.postValue(it)
                            }
                        } else {
                            if (generateCFSessionResponse?.message.isNullOrEmpty()) {
                                generateCFSessionAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            } else {
                                generateCFSessionAPIStatus.value =
                                    ResourceStatus.error(generateCFSessionResponse?.message!!)
                            }
                        }
                    } else {
                        generateCFSessionAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    generateCFSessionAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            generateCFSessionAPIStatus.value = ResourceStatus.nonetwork()
        }
    }


    /**
     * Unlike the other calls, a transport success is split from a body success. A failed body is
     * still posted to updatePaymentStatusResponse, while a transport failure posts nothing and
     * only sets the error status.
     */
    fun updatePaymentStatus(
        paymentStatusUpdateRequest: PaymentStatusUpdateRequest
    ) {
        // The !! makes this throw if the app has not yet set isConnected.
        val isConnected = BRAVENIAApp.instance.isConnected!!
        if (isConnected) {
            updatePaymentStatusAPIStatus.value = ResourceStatus.loading()

            HomeRepository.paymentStatusUpdateForModifiedOrder(
                paymentStatusUpdateRequest
            ) { isSuccess: Boolean, isTimeout: Boolean, isSessionExpired: Boolean, paymentStatusResponse: NormalResponse? ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess) {
                            if (paymentStatusResponse != null && paymentStatusResponse.isSuccess == true) {
                                updatePaymentStatusAPIStatus.value =
                                    ResourceStatus.success(paymentStatusResponse.message ?: "")
                                updatePaymentStatusResponse.postValue(paymentStatusResponse)
                            } else {
                                // The failed body, possibly null, is posted before the error
                                // status so observers can still read its fields.
                                updatePaymentStatusResponse.postValue(paymentStatusResponse)
                                // A failed body without a message falls back to the generic
                                // connection error text.
                                updatePaymentStatusAPIStatus.value =
                                    ResourceStatus.error(paymentStatusResponse?.message?.takeUnless { it.isEmpty() } ?: "Failed to connect to the server. Try again later")
                            }
                        } else {
                            // When the transport fails, any message in a body still present is
                            // shown. Otherwise the generic connection text is used.
                            if (paymentStatusResponse?.message.isNullOrEmpty()) {
                                updatePaymentStatusAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            } else {
                                updatePaymentStatusAPIStatus.value =
                                    ResourceStatus.error(paymentStatusResponse?.message!!)
                            }
                        }
                    } else {
                        updatePaymentStatusAPIStatus.value =
                            ResourceStatus.sessionexpired()
                    }
                } else {
                    updatePaymentStatusAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            updatePaymentStatusAPIStatus.value =
                ResourceStatus.nonetwork()
        }
    }

    /**
     * Queries the payment status of the modified order. Status goes to the shared apiCallStatus
     * and a successful body goes to paymentStatusMutableLiveData.
     */
    fun getModifyOrderPaymentStatusFromCashFree(
        orderKey: String
    ) {
        val isConnected = BRAVENIAApp.instance.isConnected!!
        if (isConnected) {
            apiCallStatus.value = ResourceStatus.loading()

            OrdersRepository.getOrderPayStatusForModifiedOrder(
                PaymentStatusRequest(orderKey)
            ) { isSuccess: Boolean, isTimeout: Boolean, isSessionExpired: Boolean, paymentStatusResponse: PaymentStatusResponse? ->
                Log.i(TAG, "${TAG}::getOrderPayStatusForModifiedOrder::isSuccess = $isSuccess, isSessionExpired = ${isSessionExpired}")
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        // The body's isSuccess is tested directly, without == true, so here it is
                        // a non-null Boolean.
                        if (isSuccess && paymentStatusResponse != null && paymentStatusResponse.isSuccess) {
                            apiCallStatus.value =
                                ResourceStatus.success(paymentStatusResponse.message ?: "")
                            this.paymentStatusMutableLiveData.postValue(paymentStatusResponse)
                        } else {
                            // The explicit null and empty checks give the same choice as
                            // isNullOrEmpty in the other methods. Only a non-empty message reaches
                            // the !! in the else branch.
                            if (paymentStatusResponse == null || paymentStatusResponse.message == null || paymentStatusResponse.message!!.isEmpty()) {
                                apiCallStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }else{
                                apiCallStatus.value =
                                    ResourceStatus.error(paymentStatusResponse.message!!)
                            }

                        }
                    } else {
                        apiCallStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    apiCallStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            apiCallStatus.value =
                ResourceStatus.nonetwork()
        }
    }

    /**
     * Same query as the modified-order one, but against getOrderPayStatus, with its own
     * paymentStatusAPIStatus and the same paymentStatusMutableLiveData.
     */
    fun getOrderPaymentStatusFromCashFree(orderKey: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            paymentStatusAPIStatus.value = ResourceStatus.loading()

            OrdersRepository.getOrderPayStatus(
                PaymentStatusRequest(orderKey)
            ) { isSuccess: Boolean, istimeout: Boolean, isSessionExpired: Boolean, paymentstatusresponse: PaymentStatusResponse? ->
                if (!istimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess && paymentstatusresponse != null && paymentstatusresponse!!.isSuccess) {
                            paymentStatusAPIStatus.value =
                                ResourceStatus.success(paymentstatusresponse.message ?: "")
                            paymentstatusresponse.let { paymentStatusMutableLiveData.postValue(it) }
                        } else {
                            // A failed body with a message is posted as data, and
                            // paymentStatusAPIStatus is not touched, so it stays at loading. Only
                            // a missing body or message produces the error status.
                            if (paymentstatusresponse != null && paymentstatusresponse.message != null && paymentstatusresponse.message!!.isNotEmpty()) {
                                paymentStatusMutableLiveData.postValue(paymentstatusresponse)
                            } else {
                                paymentStatusAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        paymentStatusAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    paymentStatusAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            paymentStatusAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Requires orderData to hold an orderId and an orderPaymentKey. If either is null, the !!
     * throws before loading is set and before any request is made.
     */
    fun getNewOrderPaymentKey() {
        Log.i(TAG, "${TAG}::getNewOrderPaymentKey")
        val orderPaymentKeyRequest =
            OrderPaymentKeyRequest(
                orderData.value?.orderId!!,
                orderData.value?.orderPaymentKey!!
            )
        apiCallStatus.value = ResourceStatus.loading()

        // The old order id and payment key are sent together, and the reply carries a replacement
        // PaymentOrderKey.
        OrdersRepository.getNewOrderPaymentKey(
            orderPaymentKeyRequest
        ) { isSuccess: Boolean, isTimeout: Boolean, isSessionExpired: Boolean, orderPaymentKeyResponse: OrderPaymentKeyResponse? ->
            if (!isTimeout) {
                if (!isSessionExpired) {
                    if (isSuccess && orderPaymentKeyResponse != null && orderPaymentKeyResponse.isSuccess) {
                        Log.i(
                            TAG,
                            "${TAG}::getNewOrderPaymentKey::Got new payment key = ${orderPaymentKeyResponse.paymentOrderKey?.orderPaymentKey}"
                        )
                        apiCallStatus.value =
                            ResourceStatus.success(orderPaymentKeyResponse.message ?: "")
                        // The value posted is paymentOrderKey from the body, which can be null
                        // even on success.
                        getNewPaymentKeyResponse.postValue(orderPaymentKeyResponse.paymentOrderKey)
                    } else {
                        // Without braces, this if guards only the single assignment below. The
                        // else covers a missing body and an empty or null message alike.
                        if (orderPaymentKeyResponse != null && orderPaymentKeyResponse.message != null && orderPaymentKeyResponse.message!!.isNotEmpty())
                            apiCallStatus.value =
                                ResourceStatus.error(orderPaymentKeyResponse.message!!)
                        else {
                            apiCallStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        }
                    }
                } else {
                    apiCallStatus.value = ResourceStatus.sessionexpired()
                }
            } else {
                apiCallStatus.value = ResourceStatus.timeout()
            }
        }
    }

    /**
     * Reports only through updateCashOrderAPIStatus. The response body is never posted, so a
     * success message is all the UI receives. No connectivity check is made first.
     */
    fun updateCashOrderPaymentStatus(updateCashOrderRequest: UpdateCashOrderRequest) {
        updateCashOrderAPIStatus.value = ResourceStatus.loading()

        HomeRepository.updateCashOrder(
            updateCashOrderRequest,
        ) { isSuccess: Boolean, isTimeout: Boolean, isSessionExpired: Boolean, updateCashOrderResponse: UpdateCashOrderResponse? ->
            if (!isTimeout) {
                if (!isSessionExpired) {
                    // Success needs the body's isSuccess to be exactly true. A null isSuccess
                    // counts as failure and falls to the message checks.
                    if (isSuccess && updateCashOrderResponse != null && updateCashOrderResponse.isSuccess == true) {
                        updateCashOrderAPIStatus.value =
                            ResourceStatus.success(updateCashOrderResponse.message ?: "")

                    } else {
                        if (updateCashOrderResponse?.message.isNullOrEmpty()) {
                            updateCashOrderAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        } else {
                            updateCashOrderAPIStatus.value =
                                ResourceStatus.error(updateCashOrderResponse?.message!!)
                        }
                    }
                } else {
                    updateCashOrderAPIStatus.value = ResourceStatus.sessionexpired()
                }
            } else {
                updateCashOrderAPIStatus.value = ResourceStatus.timeout()
            }
        }
    }
}
