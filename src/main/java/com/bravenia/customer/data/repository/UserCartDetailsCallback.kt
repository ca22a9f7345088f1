/*
 * Reports the cart-details reply through onResult(success, timedOut, unauthorized, body), so
 * callers can tell a timeout or a 401 apart from other failures.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetUserCartResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
class UserCartDetailsCallback(
    private val onResult: (Boolean, Boolean, Boolean,GetUserCartResponse?) -> Unit
) : Callback<GetUserCartResponse> {

    override fun onResponse(call: Call<GetUserCartResponse>, response: Response<GetUserCartResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401, null)
        }
    }

    /**
     * Reached when no HTTP response was handled; timedOut is true only for SocketTimeoutException,
     * and unauthorized is never set here.
     */
    override fun onFailure(call: Call<GetUserCartResponse>, t: Throwable) {
        onResult(
            false,
            t is SocketTimeoutException,
            false,
            null
        )
    }
}
