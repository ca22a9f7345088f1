/*
 * Maps the logout call's Retrofit outcome onto onResult, calling it once per reply or failure with
 * success, timeout and unauthorized flags plus a body that may be null.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NormalResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LogoutCallback(private val onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit) : Callback<NormalResponse> {
    override fun onResponse(call: Call<NormalResponse>, response: Response<NormalResponse>) {
        // Any non-2xx code other than 401, such as 500, gives (false, false, false, null).
        if (response.isSuccessful) onResult(true, false, false, response.body()!!)
        else onResult(false, false, response.code() == 401, null)
    }
    override fun onFailure(call: Call<NormalResponse>, t: Throwable) = onResult(false, t is SocketTimeoutException, false, null)
}
