/*
 * Adapts the weight-range call to onResult, invoking it exactly once whether Retrofit delivers a
 * reply or a failure.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GetWeightRangeResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class WeightRangeCallback(
    private val onResult: (Boolean, Boolean, Boolean, GetWeightRangeResponse?) -> Unit
) : Callback<GetWeightRangeResponse> {

    override fun onResponse(call: Call<GetWeightRangeResponse>, response: Response<GetWeightRangeResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Only 401 sets unauthorized; a 404 reply, for example, gives (false, false, false,
            // null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<GetWeightRangeResponse>, t: Throwable) {
        // Timeout is set only for SocketTimeoutException; other network errors report all flags
        // false.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
