/*
 * Converts the outcome of the context ID request into four values, separating a success, a
 * timeout, a 401 and any other error.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ContextIDResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Reports (success, timed out, unauthorized, body) to onResult.
class GetContextIdCallback(
    private val onResult: (Boolean, Boolean, Boolean, ContextIDResponse?) -> Unit
) : Callback<ContextIDResponse?> {

    override fun onResponse(call: Call<ContextIDResponse?>, response: Response<ContextIDResponse?>) {
        // A status from 200 to 299 passes the body on, with the timeout and unauthorized flags
        // false.
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Any other status clears the first flag, and only 401 sets the third flag; for
            // example, 404 gives (false, false, false, null).
            onResult(false, false, (response.code() == 401), null)
        }
    }

    override fun onFailure(call: Call<ContextIDResponse?>, t: Throwable) {
        // A failed call has no status code, so only the timeout flag can be set here.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
