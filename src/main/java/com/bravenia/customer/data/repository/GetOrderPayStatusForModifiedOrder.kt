/*
 * Fetches payment status for an order that has been modified, through the service's modified-order
 * endpoint. The request body type, the callback shape and the flag rules match the plain
 * payment-status request, so callers can handle both with the same code. Only the endpoint
 * differs.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.PaymentStatusRequest
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun requestOrderPayStatusForModifiedOrder(paymentStatusRequest: PaymentStatusRequest, onResult: (Boolean, Boolean, Boolean, PaymentStatusResponse?) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        val service = BraveniaApiService.instance
        // This is the single step that differs from requestOrderPayStatus, and it selects
        // getPaymentStatusOfModifiedOrder.
        val call = service.getPaymentStatusOfModifiedOrder(paymentStatusRequest)

        call.enqueue(object : Callback<PaymentStatusResponse> {
            override fun onResponse(
                call: Call<PaymentStatusResponse>,
                response: Response<PaymentStatusResponse>
            ) {
                if (response.isSuccessful) {
                    onResult(true, false, false, response.body()!!)
                } else {
                    // For example, a 403 reports (false, false, false, null), while a 401 reports
                    // (false, false, true, null).
                    onResult(false, false, response.code() == 401, null)
                }
            }

            override fun onFailure(call: Call<PaymentStatusResponse>, t: Throwable) {
                // A timeout reports (false, true, false, null).
                onResult(false, t is SocketTimeoutException, false, null)
            }
        })
    }
}
