/*
 * Maps each outcome of the session request onto four values, so callers can tell a success from a
 * timeout, a 401 and any other error without handling Retrofit types.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GenerateCFSessionResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Reports (success, timed out, unauthorized, body) to onResult.
class GetCFSessionForModifyOrderCallback(
    private val onResult: (Boolean, Boolean, Boolean, GenerateCFSessionResponse?) -> Unit
) : Callback<GenerateCFSessionResponse?> {

    override fun onResponse(
        call: Call<GenerateCFSessionResponse?>,
        response: Response<GenerateCFSessionResponse?>
    ) {
        // Only on a status from 200 to 299 is the body passed on, with both error flags false.
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // The third flag is true for status 401 alone; for example, 400 gives (false, false,
            // false, null).
            onResult(false, false, (response.code() == 401), null)
        }
    }

    override fun onFailure(
        call: Call<GenerateCFSessionResponse?>,
        t: Throwable
    ) {
        // Reached when no response arrived; a SocketTimeoutException gives (false, true, false,
        // null), and any other Throwable gives all flags false.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
