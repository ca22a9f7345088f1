/*
 * Reports the outcome of an order feedback submission through a single onResult call, passing the
 * body only on success and otherwise null with flags for a 401 or a socket timeout.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderFeedbackResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitFeedbackCallback internal constructor(
    private val onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: OrderFeedbackResponse?) -> Unit
) : Callback<OrderFeedbackResponse> {

    override fun onResponse(
        call: Call<OrderFeedbackResponse>, response: Response<OrderFeedbackResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Only 401 counts as an expired token; for example, 500 gives all three flags false.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<OrderFeedbackResponse>, t: Throwable) {
        // Errors other than SocketTimeoutException report (false, false, false, null).
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
