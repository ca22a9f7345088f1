/*
 * Converts the order-list reply into the four-argument result shape that the other repository
 * callbacks use: success with the body, an HTTP error with a 401 token flag, or a transport
 * failure with a timeout flag.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderListResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderListCallback(
    private val onResult: (
        isSuccess: Boolean,
        isTimeOut: Boolean,
        isTokenError: Boolean,
        response: OrderListResponse?
    ) -> Unit
) : Callback<OrderListResponse> {

    override fun onResponse(
        call: Call<OrderListResponse>,
        response: Response<OrderListResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<OrderListResponse>, t: Throwable) {
        // The Throwable itself is dropped, and only whether it is a timeout reaches the handler.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
