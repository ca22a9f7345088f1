/*
 * Turns the remove-from-cart reply into onResult(success, timedOut, unauthorized, body). onResult
 * fires once per call because Retrofit invokes only one of the two methods.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.CartActionResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
class RemoveItemFromCartCallback(private val onResult: (Boolean, Boolean, Boolean,CartActionResponse?) -> Unit
) : Callback<CartActionResponse> {

    override fun onResponse(call: Call<CartActionResponse>, response: Response<CartActionResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Non-2xx statuses arrive here, and only 401 sets unauthorized, so a 404 gives (false,
            // false, false, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<CartActionResponse>, t: Throwable) {
        onResult(
            false,
            t is SocketTimeoutException,
            false,
            null
        )
    }
}
