/*
 * Translates the address lookup's Retrofit outcome into onResult(success, timedOut, unauthorized,
 * body).
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.google.GoogleMapAddress
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAddressDetailsCallback(
    private val onResult: (Boolean, Boolean, Boolean, GoogleMapAddress?) -> Unit
) : Callback<GoogleMapAddress> {

    override fun onResponse(call: Call<GoogleMapAddress>, response: Response<GoogleMapAddress>) {
        when {
            // Success covers every 2xx status. The body is forced non-null, so an empty body
            // throws.
            response.isSuccessful -> onResult(true, false, false, response.body()!!)
            else -> onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<GoogleMapAddress>, t: Throwable) {
        // A failure with no HTTP reply never sets unauthorized, and only a SocketTimeoutException
        // sets timedOut.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
