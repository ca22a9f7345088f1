/*
 * Sends a payment status update for a modified order as an asynchronous Retrofit call and reports
 * the outcome once through onResult. The function returns as soon as the call is queued, before
 * any reply arrives.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
internal suspend fun doPaymentStatusUpdateForModifiedOrder(
    request: PaymentStatusUpdateRequest,
    onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit
) {
    BraveniaApiService.instance.paymentStatusUpdateForModifiedOrder(request)
        .enqueue(object : Callback<NormalResponse> {
            override fun onResponse(
                call: Call<NormalResponse>,
                response: Response<NormalResponse>
            ) {
                // Any 2xx code passes the body on; other codes pass null and set unauthorized only
                // for 401, so a 500 gives (false, false, false, null).
                if (response.isSuccessful) onResult.invoke(true, false, false, response.body()!!)
                else onResult(false, false, response.code() == 401, null)
            }

            override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                onResult.invoke(false, t is SocketTimeoutException, false, null)
            }
        })
}
