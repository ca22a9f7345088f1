/*
 * Passes the discount request's outcome to the handler as three flags plus an optional body;
 * isSuccess true is the only case with a non-null response.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderDiscountResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderDiscountCallback(
    private val onResult: (
        isSuccess: Boolean,
        isTimeOut: Boolean,
        isTokenError: Boolean,
        response: OrderDiscountResponse?
    ) -> Unit
) : Callback<OrderDiscountResponse> {

    override fun onResponse(
        call: Call<OrderDiscountResponse>,
        response: Response<OrderDiscountResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // For example, a 500 reply gives (false, false, false, null), while a 401 gives
            // (false, false, true, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<OrderDiscountResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
