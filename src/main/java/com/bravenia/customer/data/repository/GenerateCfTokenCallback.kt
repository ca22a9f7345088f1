/*
 * Maps the token call's Retrofit outcome to onResult as (success, timedOut, unauthorized, body),
 * and each branch calls onResult once.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GenerateCFTokenResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateCfTokenCallback(
    private val onResult: (Boolean, Boolean, Boolean, GenerateCFTokenResponse?) -> Unit
) : Callback<GenerateCFTokenResponse> {

    override fun onResponse(call: Call<GenerateCFTokenResponse>, response: Response<GenerateCFTokenResponse>) {
        when {
            response.isSuccessful -> {
                onResult(true, false, false, response.body()!!)
            }
            else -> {
                // Only status 401 sets unauthorized. A 500 reply, for example, yields (false,
                // false, false, null).
                onResult(false, false, response.code() == 401, null)
            }
        }
    }

    override fun onFailure(call: Call<GenerateCFTokenResponse>, t: Throwable) {
        // A timeout is told apart from other network failures only by the type of the throwable.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
