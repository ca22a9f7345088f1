/*
 * Reports the order-details reply to the handler: a 2xx passes the body with isSuccess true, and
 * every other outcome passes a null response, so the flags alone tell a 401 from a timeout or
 * other error.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderDetailsResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderDetailsCallback(
    private val onResult: (
        isSuccess: Boolean,
        isTimeOut: Boolean,
        isTokenError: Boolean,
        response: OrderDetailsResponse?
    ) -> Unit
) : Callback<OrderDetailsResponse> {

    override fun onResponse(
        call: Call<OrderDetailsResponse>,
        response: Response<OrderDetailsResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<OrderDetailsResponse>, t: Throwable) {
        // The timeout and token flags are never both true.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
