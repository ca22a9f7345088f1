/*
 * Maps the payment-key request's Retrofit outcome onto the handler's flags: isSuccess with the
 * body for any 2xx reply, isTokenError for a 401, and isTimeOut for a socket timeout.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderPaymentKeyResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewOrderPaymentKeyCallback(
    private val onResult: (
        isSuccess: Boolean,
        isTimeOut: Boolean,
        isTokenError: Boolean,
        response: OrderPaymentKeyResponse?
    ) -> Unit
) : Callback<OrderPaymentKeyResponse> {

    override fun onResponse(
        call: Call<OrderPaymentKeyResponse>,
        response: Response<OrderPaymentKeyResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<OrderPaymentKeyResponse>, t: Throwable) {
        // Other failures, such as a refused connection, arrive with all three flags false.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
