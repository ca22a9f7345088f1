/*
 * Converts the reply to the request that marks a shop order failed into one onResult call; success
 * passes the body, and failure passes null with a flag for a 401 or a timeout.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.MarkOrderFailedResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarkShopOrderFailedCallback internal constructor(
    private val onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: MarkOrderFailedResponse?) -> Unit
) : Callback<MarkOrderFailedResponse> {

    override fun onResponse(
        call: Call<MarkOrderFailedResponse>, response: Response<MarkOrderFailedResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // For example, a 401 gives (false, false, true, null), while a 403 gives (false,
            // false, false, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<MarkOrderFailedResponse>, t: Throwable) {
        // A timeout is the only failure that sets a flag here.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
