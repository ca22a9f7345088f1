/*
 * Runs order, shop-order, payment, invoice, feedback and route requests without blocking the
 * caller, and reports each outcome through a callback. Each public method launches a coroutine
 * from one shared scope and hands the work to a request function or a job object created for that
 * call. The callbacks take three flags and a nullable body. In the two cancel methods, whose calls
 * appear here, the flags mean success, timeout and unauthorized, in that order.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.model.CancelOrderRequest
import com.bravenia.customer.data.model.CustomerLastOrderResponse
import com.bravenia.customer.data.model.ItemCategoryResponse
import com.bravenia.customer.data.model.NewOrderRequest
import com.bravenia.customer.data.model.NewOrderResponse
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.data.model.OrderDiscountRequest
import com.bravenia.customer.data.model.OrderDiscountResponse
import com.bravenia.customer.data.model.OrderFeedbackRequest
import com.bravenia.customer.data.model.OrderFeedbackResponse
import com.bravenia.customer.data.model.OrderListResponse
import com.bravenia.customer.data.model.OrderPaymentKeyRequest
import com.bravenia.customer.data.model.OrderPaymentKeyResponse
import com.bravenia.customer.data.model.PaymentStatusRequest
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.model.ReturnOrderRequest
import com.bravenia.customer.data.model.ReturnOrderResponse
import com.bravenia.customer.data.model.UpdateOrderRequest
import com.bravenia.customer.data.model.google.GoogleRouteAPIRequest
import com.bravenia.customer.data.model.google.GoogleRouteAPIResponse
import com.bravenia.customer.data.model.shop.ShopOrderDetailsResponse
import com.bravenia.customer.data.model.shop.ShopOrdersResponse
import com.bravenia.customer.data.remote.BraveniaApiService

import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object OrdersRepository {
    /**
     * This job is the parent of every coroutine launched here. It is private and never cancelled
     * in this object, so those coroutines are not tied to any screen's lifecycle.
     */
    private val job = Job()
    /**
     * With Dispatchers.Main, every launch body starts on the main thread. The work stays
     * non-blocking only because it hands off to asynchronous calls such as Retrofit's enqueue.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)


    /**
     * Parameters arrive as limit, page, status, but the call below passes them as status, limit,
     * page. Keep that mapping when editing either signature.
     */
    fun getOrderList(
        limit: Int, page: Int, status: Int, search: String,
        onResult: (Boolean, Boolean, Boolean, OrderListResponse?) -> Unit,
    ) {
        scope.launch {
            requestOrderList(status, limit, page, search = search, onResult)
        }
    }

    /**
     * Shop orders filter by a String status, while getOrderList takes an Int.
     */
    fun getShopOrderList(
        limit: Int, page: Int, status: String,
        onResult: (Boolean, Boolean, Boolean, ShopOrdersResponse?) -> Unit,
    ) {
        scope.launch {
            requestShopOrderList(status, limit, page, onResult)
        }
    }

    fun getOrderDetails(orderId: Int,
                        onResult: (Boolean, Boolean, Boolean, OrderDetailsResponse?) -> Unit,) {
        // A new OrderDetailsJob is built for each request, so no state carries over between calls.
        scope.launch { OrderDetailsJob(orderId, onResult).run() }
    }

    fun getShopOrderDetails(orderId: String,
        onResult: (Boolean, Boolean, Boolean, ShopOrderDetailsResponse?) -> Unit,) {
        scope.launch { requestShopOrderDetails(orderId, onResult) }
    }

    /**
     * Uses store_instance instead of instance, so this cancel goes to a different service client
     * than cancelOrder.
     */
    fun cancelShopOrder(orderId: Int, cancelRequest: com.bravenia.customer.data.model.shop.CancelShopOrderRequest, onResult: (Boolean, Boolean, Boolean, com.bravenia.customer.data.model.shop.CreateOrderResponse?) -> Unit) {
        scope.launch {
            // enqueue returns at once and the coroutine finishes straight away. The result arrives
            // later on Retrofit's callback, which on Android runs on the main thread, so
            // cancelling the scope would not stop this HTTP call.
            com.bravenia.customer.data.remote.BraveniaApiService.store_instance.cancelShopOrder(orderId, cancelRequest)
                .enqueue(object : Callback<com.bravenia.customer.data.model.shop.CreateOrderResponse> {
                    override fun onResponse(
                        call: Call<com.bravenia.customer.data.model.shop.CreateOrderResponse>,
                        response: Response<com.bravenia.customer.data.model.shop.CreateOrderResponse>,
                    ) {
                        if (response.isSuccessful) {
                            // The !! needs a body on every 2xx response. An empty body throws a
                            // NullPointerException here and onResult is never called.
                            onResult(true, false, false, response.body()!!)
                        } else {
                            // Only 401 is told apart. For example, 401 yields (false, false, true,
                            // null), while 404 or 500 yields (false, false, false, null).
                            when (response.code()) {
                                HttpURLConnection.HTTP_UNAUTHORIZED -> onResult(false, false, true, null)
                                else -> onResult(false, false, false, null)
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<com.bravenia.customer.data.model.shop.CreateOrderResponse>,
                        t: Throwable,
                    ) {
                        // onFailure covers transport errors with no HTTP response. Only a
                        // SocketTimeoutException sets the second flag, so a refused connection
                        // reports (false, false, false, null).
                        onResult(false, t is SocketTimeoutException, false, null)
                    }
                })
        }
    }

    fun getShopOrderPayStatus(orderId: String,
        onResult: (Boolean, Boolean, Boolean, com.bravenia.customer.data.model.shop.ShopPaymentStatusResponse?) -> Unit) {
        scope.launch { requestShopOrderPayStatus(orderId, onResult) }
    }

    fun getShopOrderPayCFStatus(orderId: String,
        onResult: (Boolean, Boolean, Boolean, com.bravenia.customer.data.model.shop.ShopPaymentCFStatusResponse?) -> Unit) {
        scope.launch { requestShopOrderPayCFStatus(orderId, onResult) }
    }

    fun markShopOrderFailed(orderId: String,
        onResult: (Boolean, Boolean, Boolean, com.bravenia.customer.data.model.shop.MarkOrderFailedResponse?) -> Unit) {
        scope.launch { requestMarkShopOrderFailed(orderId, onResult) }
    }

    fun downloadShopOrderInvoice(orderId: String,
        onResult: (Boolean, Boolean, Boolean, okhttp3.ResponseBody?) -> Unit) {
        scope.launch { requestShopOrderInvoice(orderId, onResult) }
    }

    fun downloadShopOrderSummary(orderId: String,
        onResult: (Boolean, Boolean, Boolean, okhttp3.ResponseBody?) -> Unit) {
        scope.launch { requestShopOrderSummary(orderId, onResult) }
    }

    fun submitFeedback(request: OrderFeedbackRequest,
                       onResult: (Boolean, Boolean, Boolean, OrderFeedbackResponse?) -> Unit) {
        scope.launch { requestSubmitFeedback(request, onResult) }
    }

    fun getReasonsForOrderCancel(onResult: (Boolean, Boolean, Boolean, CancelOrderReasonResponse?) -> Unit) {
        scope.launch { requestCancelReasons(onResult) }
    }

    /**
     * Same flag mapping as cancelShopOrder, but the call goes through BraveniaApiService.instance
     * and returns a NormalResponse.
     */
    fun cancelOrder(orderId: Int, reason: CancelOrderRequest, onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit) {
        scope.launch {
            BraveniaApiService.instance.cancelOrder(orderId, reason)
                .enqueue(object : Callback<NormalResponse> {
                    override fun onResponse(
                        call: Call<NormalResponse>,
                        response: Response<NormalResponse>,
                    ) {
                        if (response.isSuccessful) {
                            // As in cancelShopOrder, a 2xx response with no body throws instead of
                            // reporting success.
                            onResult(true, false, false, response.body()!!)
                        } else {
                            when (response.code()) {
                                HttpURLConnection.HTTP_UNAUTHORIZED -> onResult(false, false, true, null)
                                else -> onResult(false, false, false, null)
                            }
                        }
                    }

                    override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                        // A timeout gives (false, true, false, null). Any other failure clears all
                        // three flags.
                        onResult(false, t is SocketTimeoutException, false, null)
                    }

                })
        }
    }

    fun returnOrder(
        orderId: Int,
        request: ReturnOrderRequest,
        onResult: (Boolean, Boolean, Boolean, ReturnOrderResponse?) -> Unit,
    ) {
        scope.launch { requestReturnOrder(orderId, request, onResult) }
    }

    fun getOrderPayStatus(
        request: PaymentStatusRequest,
        onResult: (Boolean, Boolean, Boolean, PaymentStatusResponse?) -> Unit,
    ) {
        scope.launch { requestOrderPayStatus(request, onResult) }
    }

    /**
     * Takes the same request and response types as getOrderPayStatus but uses a separate request
     * function for orders that have been modified.
     */
    fun getOrderPayStatusForModifiedOrder(
        request: PaymentStatusRequest,
        onResult: (Boolean, Boolean, Boolean, PaymentStatusResponse?) -> Unit,
    ) {
        scope.launch { requestOrderPayStatusForModifiedOrder(request,onResult) }
    }

    fun createNewOrder(
        request: NewOrderRequest,
        onResult: (Boolean, Boolean, Boolean, NewOrderResponse?) -> Unit,
    ) {
        scope.launch { requestCreateNewOrder(request, onResult) }
    }

    fun getItemCategories(
        regionId: Int,
        onResult: (Boolean, Boolean, Boolean, ItemCategoryResponse?) -> Unit,
    ) {
        // Categories are fetched per region, and a fresh job is built for each call.
        scope.launch { ItemCategoriesJob(regionId, onResult).run() }
    }

    /**
     * The result is a raw ResponseBody rather than a parsed model, so the caller must read the
     * bytes itself.
     */
    fun downloadInvoice(
        orderId: String,
        onResult: (Boolean, Boolean, Boolean, ResponseBody?) -> Unit,
    ) {
        scope.launch {requestInvoice(orderId, onResult)}
    }

    fun getNewOrderPaymentKey(
        orderPaymentRequest: OrderPaymentKeyRequest,
        onResult: (Boolean, Boolean, Boolean, OrderPaymentKeyResponse?) -> Unit,
    ) {
        // The payment-key request goes through a job object created for this call only.
        scope.launch { NewOrderPaymentKeyJob(orderPaymentRequest, onResult).run() }
    }

    fun getOrderDiscount(
        request: OrderDiscountRequest,
        onResult: (Boolean, Boolean, Boolean, OrderDiscountResponse?) -> Unit,
    ) {
        // The discount lookup is also wrapped in a job object built for each call.
        scope.launch { OrderDiscountJob(request, onResult).run() }
    }

    fun updateOrder(
        updateOrderRequest: UpdateOrderRequest,
        onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit,
    ) {
        scope.launch { requestUpdateOrder(updateOrderRequest, onResult) }
    }

    fun getCustomerLastOrder(onResult: (Boolean, Boolean, Boolean, CustomerLastOrderResponse?) -> Unit) {
        scope.launch { requestCustomerLastOrder(onResult) }
    }

    /**
     * The route request uses the same callback shape as the order calls.
     */
    fun getGoogleRouteResponse(
        routeApiRequest: GoogleRouteAPIRequest,
        onResult: (Boolean, Boolean, Boolean, GoogleRouteAPIResponse?) -> Unit
    ) {
        scope.launch { GoogleRouteJob(routeApiRequest, onResult).run() }
    }
}
