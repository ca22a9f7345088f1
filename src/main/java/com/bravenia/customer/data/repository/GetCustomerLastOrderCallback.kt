/*
 * Maps the last-order call into success, timeout and auth flags plus the parsed
 * CustomerLastOrderResponse for onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CustomerLastOrderResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lambda's Booleans are unnamed, but the calls below pass them in the order success, timeout,
 * then 401.
 */
class GetCustomerLastOrderCallback(
    private val onResult: (Boolean, Boolean, Boolean, CustomerLastOrderResponse?) -> Unit
) : Callback<CustomerLastOrderResponse> {
    override fun onResponse(call: Call<CustomerLastOrderResponse>, response: Response<CustomerLastOrderResponse>) {
        if (response.isSuccessful) {
            // A 2xx reply is reported as (true, false, false, body), and the !! keeps the body
            // non-null on this path.
            onResult(true, false, false, response.body()!!)
        } else {
            // For example, an expired session returning 401 gives (false, false, true, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<CustomerLastOrderResponse>, t: Throwable) {
        // Failures without an HTTP reply report a timeout only for SocketTimeoutException.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
