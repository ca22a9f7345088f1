/*
 * Loads the discounts for one order and publishes the outcome through two LiveData fields, one for
 * request status and one for the response. The fragment observes both: the status drives its
 * dialog and messages, and the response fills its list. Each call to getOrderDiscountDetails
 * starts a new request.
 */
package com.bravenia.customer.ui.home.fragments.order_discount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.OrderDiscountRequest
import com.bravenia.customer.data.model.OrderDiscountResponse
import com.bravenia.customer.data.repository.OrdersRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils

class OrderDiscountViewModel : ViewModel() {

    var orderDiscountResponseLiveData = MutableLiveData<OrderDiscountResponse>()
    var orderDiscountAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * When offline, only a no-network status is set and no request is made. Otherwise loading is
     * set, and the repository callback then sets exactly one of success, error, session expired or
     * timeout.
     */
    fun getOrderDiscountDetails(orderID: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            // Uses value, which must be set on the main thread, and the repository callback sets
            // status the same way.
            orderDiscountAPIStatus.value = ResourceStatus.loading()
            val orderDiscountRequest = OrderDiscountRequest(orderID)
            // Checked in order: timeout first, then isSessionExpired (reported as session expired),
            // then the success flags.
            OrdersRepository.getOrderDiscount(orderDiscountRequest) { success: Boolean, timeOut: Boolean, isSessionExpired: Boolean, response: OrderDiscountResponse? ->
                if (!timeOut) {
                    if (!isSessionExpired) {
                        if (success && response?.isSuccess == true) {
                            // Status is set at once, but the response is posted, so observers can
                            // see SUCCESS before the list; a null message is sent as empty.
                            orderDiscountAPIStatus.value = ResourceStatus.success(message = response?.message ?: "")
                            orderDiscountResponseLiveData.postValue(response)

                        } else {
                            // Reached when the call failed or isSuccess is not true. A non-empty
                            // server message is passed on; otherwise a fixed text is used, so the
                            // error never carries an empty message.
                            if (!response?.message.isNullOrEmpty() && response?.message!!.isNotEmpty()) {
                                orderDiscountAPIStatus.value =
                                    ResourceStatus.error(message = response.message)
                            } else {
                                orderDiscountAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        orderDiscountAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    orderDiscountAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            orderDiscountAPIStatus.value = ResourceStatus.nonetwork()
        }
    }
}
