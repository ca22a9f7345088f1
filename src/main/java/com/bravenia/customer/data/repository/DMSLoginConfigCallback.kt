/*
 * Turns a Retrofit login-config outcome into a single onResult call with flags in the order
 * success, invalidConfig, connectionError. At most one flag is true, and data is non-null only on
 * a 2xx reply.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.DMSLoginConfigResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DMSLoginConfigCallback(private val onResult: (success: Boolean, invalidConfig: Boolean, connectionError: Boolean, data: DMSLoginConfigResponse?) -> Unit) : Callback<DMSLoginConfigResponse> {

    override fun onResponse(call: Call<DMSLoginConfigResponse>, response: Response<DMSLoginConfigResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Only HTTP 401 sets invalidConfig. A 500, for example, reports every flag false.
            onResult(false, response.code() == 401, false, null)
        }
    }

    override fun onFailure(call: Call<DMSLoginConfigResponse>, t: Throwable) {
        onResult(false, false, t is SocketTimeoutException, null)
    }
}
