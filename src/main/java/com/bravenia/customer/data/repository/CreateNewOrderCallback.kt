/*
 * Turns the new-order call's Retrofit result into four values for onResult: success, timeout, a
 * 401 flag and the parsed NewOrderResponse.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NewOrderResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateNewOrderCallback(
    private val onResult: (isSuccess: Boolean, isTimeout: Boolean, authFailed: Boolean, newOrderResponse: NewOrderResponse?) -> Unit
) : Callback<NewOrderResponse> {
    override fun onResponse(call: Call<NewOrderResponse>, response: Response<NewOrderResponse>) {
        // Any 2xx status counts as success, and the body is passed with !!, so the last argument
        // is non-null only on this path.
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Worked cases: a 401 reply gives (false, false, true, null), while a 500 gives
            // (false, false, false, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<NewOrderResponse>, t: Throwable) {
        // No HTTP status exists here, so authFailed stays false and only a SocketTimeoutException
        // sets isTimeout.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
