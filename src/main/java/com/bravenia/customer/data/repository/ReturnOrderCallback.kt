/*
 * Collapses the reply to a return order request into one onResult call: the body on a 2xx code, or
 * null with isTokenExpired for 401 and isTimedOut for a socket timeout.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ReturnOrderResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReturnOrderCallback internal constructor(
    private val onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: ReturnOrderResponse?) -> Unit
) : Callback<ReturnOrderResponse> {

    override fun onResponse(
        call: Call<ReturnOrderResponse>, response: Response<ReturnOrderResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // For example, a 400 yields (false, false, false, null), so the caller cannot tell it
            // apart from any other non-401 error code.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ReturnOrderResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
