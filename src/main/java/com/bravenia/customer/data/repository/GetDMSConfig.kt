/*
 * Fetches the DMS configuration and reports through onResult in the DMS flag order success,
 * invalidConfig, connectionError, matching DMSLoginConfigCallback rather than the customer
 * requests.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.DMSConfigResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun doGetDMSConfig(onResult: (success: Boolean, invalidConfig: Boolean, connectionError: Boolean, data: DMSConfigResponse?) -> Unit) {
    BraveniaApiService.getInstance().getDMSConfig().enqueue(object : Callback<DMSConfigResponse> {
        override fun onFailure(call: Call<DMSConfigResponse>, t: Throwable) {
            onResult(false, false, t is SocketTimeoutException, null)
        }

        override fun onResponse(call: Call<DMSConfigResponse>, response: Response<DMSConfigResponse>) {

            if (response.isSuccessful) {
                onResult(true, false, false, response.body()!!)
            } else {
                // Here HTTP 401 means invalidConfig, not an expired token; for example, a 401
                // reply gives onResult(false, true, false, null).
                onResult(false, response.code() == 401, false, null)
            }
        }
    })
}
