/*
 * Asks the server to validate a from/to distance request without blocking, and reports the result
 * through onResult using the same success, timeout and auth flag scheme as the order calls.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ValidateDistanceRequest
import com.bravenia.customer.data.model.ValidateDistanceResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun doValidateFromToDistance(
    validateDistanceRequest: ValidateDistanceRequest,
    onResult: (isSuccessful: Boolean, isSocketTimeOut: Boolean, isAuthFailed: Boolean, data: ValidateDistanceResponse?) -> Unit
) {
    BraveniaApiService.instance.validateDistance(requestBodyMap = validateDistanceRequest).enqueue(object : Callback<ValidateDistanceResponse?> {
        override fun onResponse(call: Call<ValidateDistanceResponse?>, response: Response<ValidateDistanceResponse?>) {
            // A 2xx reply yields (true, false, false, body), and the caller reads the validation
            // result from that body.
            if (response.isSuccessful) {
                onResult(true, false, false, response.body()!!)
            } else {
                // Every non-2xx status reports failure with null data. isAuthFailed is true only
                // for 401.
                onResult(false, false, response.code() == HttpURLConnection.HTTP_UNAUTHORIZED, null)
            }
        }

        override fun onFailure(call: Call<ValidateDistanceResponse?>, t: Throwable) {
            // A slow server that triggers SocketTimeoutException gives (false, true, false, null).
            // Other network errors give all flags false.
            onResult(false, t is SocketTimeoutException, false, null)
        }
    })
}
