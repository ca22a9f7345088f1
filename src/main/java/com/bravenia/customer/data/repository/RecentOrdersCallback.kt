/*
 * Feeds the recent-orders result to onResult, so callers can tell success, a 401 status and a
 * socket timeout apart; any other error leaves all flags false.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.RecentOrderResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecentOrdersCallback(
    private val onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: RecentOrderResponse?,
    ) -> Unit,
) : Callback<RecentOrderResponse> {
    override fun onResponse(call: Call<RecentOrderResponse>, response: Response<RecentOrderResponse>) {
        if (response.isSuccessful) {
            // success is true for any 2xx code, for example 200 or 201.
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<RecentOrderResponse>, t: Throwable) {
        // Failure without a response, so the status-based flag stays false.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
