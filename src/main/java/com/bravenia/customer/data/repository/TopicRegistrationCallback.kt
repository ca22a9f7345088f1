/*
 * Maps the topic-registration reply onto onResult(success, timedOut, unauthorized, body). At most
 * one of the three flags is ever true, and body is non-null only on success.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopNormalResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
class TopicRegistrationCallback(
    private val onResult: (Boolean, Boolean, Boolean, ShopNormalResponse?) -> Unit
) : Callback<ShopNormalResponse> {

    override fun onResponse(call: Call<ShopNormalResponse>, response: Response<ShopNormalResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // A 401 reports unauthorized; every other error status, such as 500, reports a plain
            // failure with all flags false.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ShopNormalResponse>, t: Throwable) {
        onResult(
            false,
            t is SocketTimeoutException,
            false,
            null
        )
    }
}
