/*
 * Turns the result of a key request into the flags and body that onResult receives: a response
 * with status 200 to 299 yields its body, any other response is checked only for 401, and a
 * request that got no response is checked only for a timeout.
 */
package com.bravenia.customer.data.repository

import com.bravenia.partner.data.model.KeyResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Reports (success, timed out, unauthorized, body) to onResult.
class GetApiKeysCallback(
    private val onResult: (Boolean, Boolean, Boolean, KeyResponse?) -> Unit
) : Callback<KeyResponse?> {

    override fun onResponse(call: Call<KeyResponse?>, response: Response<KeyResponse?>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Any other status clears the first flag; for example, 401 gives (false, false, true,
            // null) and 500 gives (false, false, false, null).
            onResult(false, false, (response.code() == 401), null)
        }
    }

    override fun onFailure(call: Call<KeyResponse?>, t: Throwable) {
        // With no HTTP response there is no status to test, so the third flag stays false; only a
        // SocketTimeoutException sets the second flag.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
