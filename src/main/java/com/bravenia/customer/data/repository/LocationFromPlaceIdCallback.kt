/*
 * Turns each outcome of the place-location call into an onResult call with three flags and a body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.PlaceLocation
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationFromPlaceIdCallback(
    private val onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: PlaceLocation?,
    ) -> Unit,
) : Callback<PlaceLocation> {
    override fun onResponse(call: Call<PlaceLocation>, response: Response<PlaceLocation>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Error status: only 401 sets isUnAuthentication, so a 403 or 500 leaves every flag
            // false.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<PlaceLocation>, t: Throwable) {
        // No reply: only a SocketTimeoutException sets isNetworkTimeOut.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
