/*
 * Converts the place-suggestions result into onResult arguments that separate success, a 401
 * status and a socket timeout; any other error reports all three flags false with no body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.PlaceSuggestionResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaceSuggestionListCallback(
    private val onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: PlaceSuggestionResponse?,
    ) -> Unit,
) : Callback<PlaceSuggestionResponse> {
    override fun onResponse(call: Call<PlaceSuggestionResponse>, response: Response<PlaceSuggestionResponse>) {
        if (response.isSuccessful) {
            // Any 2xx status, not just 200, counts as success.
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<PlaceSuggestionResponse>, t: Throwable) {
        // isUnAuthentication is always false here because no HTTP status exists.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
