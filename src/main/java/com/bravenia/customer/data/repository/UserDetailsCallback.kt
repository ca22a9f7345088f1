/*
 * Translates the user-details reply into onResult(success, timedOut, unauthorized, body). Success,
 * 401 and other error statuses come from onResponse; timeouts and other errors come from
 * onFailure.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetUserInfoResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
class UserDetailsCallback(
    private val onResult: (Boolean, Boolean, Boolean, GetUserInfoResponse?) -> Unit
) : Callback<GetUserInfoResponse> {

    override fun onResponse(call: Call<GetUserInfoResponse>, response: Response<GetUserInfoResponse>) {
        if (response.isSuccessful) {
            // Any 2xx status counts as success, and the body is passed on with a non-null
            // assertion.
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<GetUserInfoResponse>, t: Throwable) {
        onResult(
            false,
            t is SocketTimeoutException,
            false,
            null
        )
    }
}
