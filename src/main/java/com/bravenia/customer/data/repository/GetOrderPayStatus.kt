/*
 * Asks the API service for the payment status described by a PaymentStatusRequest and reports back
 * through the same success, timeout and unauthorized flag pattern. The coroutine only builds and
 * enqueues the call, so the function returns before any network work finishes.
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

fun requestOrderPayStatus(paymentStatusRequest: PaymentStatusRequest, onResult: (Boolean, Boolean, Boolean, PaymentStatusResponse?) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        val service = BraveniaApiService.instance
        // Creating the call sends nothing; the request starts when enqueue is invoked below.
        val call = service.getPaymentStatusOfOrder(paymentStatusRequest)

        call.enqueue(object : Callback<PaymentStatusResponse> {
            override fun onResponse(
                call: Call<PaymentStatusResponse>,
                response: Response<PaymentStatusResponse>
            ) {
                if (response.isSuccessful) {
                    onResult(true, false, false, response.body()!!)
                } else {
                    // Any non-2xx code counts as failure, and only 401 also sets the unauthorized
                    // flag.
                    onResult(false, false, response.code() == 401, null)
                }
            }

            override fun onFailure(call: Call<PaymentStatusResponse>, t: Throwable) {
                // Only a SocketTimeoutException sets the timeout flag, so other transport errors
                // give all three flags false.
                onResult(false, t is SocketTimeoutException, false, null)
            }
        })
    }
}
