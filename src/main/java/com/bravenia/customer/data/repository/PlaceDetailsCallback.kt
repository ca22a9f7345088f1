/*
 * Reports the place-details call to onResult: success carries the body, while failures pass null
 * and set at most one of the timeout and 401 flags.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.PlaceDetailsResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaceDetailsCallback(
    private val onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: PlaceDetailsResponse?,
    ) -> Unit,
) : Callback<PlaceDetailsResponse> {
    override fun onResponse(call: Call<PlaceDetailsResponse>, response: Response<PlaceDetailsResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // A 401 reply sets isUnAuthentication; a 404, for example, gives false, false, false.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<PlaceDetailsResponse>, t: Throwable) {
        // Transport failure: only timeouts set isNetworkTimeOut.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
