/*
 * Adapts a Retrofit call for a Google route response into onResult's four values: success,
 * timeout, a 401 flag and the parsed GoogleRouteAPIResponse.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.google.GoogleRouteAPIResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoogleRouteResponseCallback(
    private val onResult: (
        isSuccess: Boolean,
        isTimeout: Boolean,
        authFailed: Boolean,
        googleRouteAPIResponse: GoogleRouteAPIResponse?
    ) -> Unit
) : Callback<GoogleRouteAPIResponse> {
    override fun onResponse(
        call: Call<GoogleRouteAPIResponse>,
        response: Response<GoogleRouteAPIResponse>
    ) {
        // Any 2xx status counts as success, even when the response body itself reports an error
        // status.
        if (response.isSuccessful) {
            // The parsed body goes through !!, so onResult receives a non-null
            // GoogleRouteAPIResponse only here.
            onResult(
                true,
                false,
                false,
                response.body()!!
            )
        } else {
            // Non-2xx replies yield a null response, and authFailed is true only for status 401; a
            // 400 yields (false, false, false, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<GoogleRouteAPIResponse>, t: Throwable) {
        // Transport or parsing failures land here, and the timeout flag is set only when t is a
        // SocketTimeoutException.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
