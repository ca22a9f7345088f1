/*
 * Adapts a Retrofit version-check reply into a success flag, a timeout flag and a body, where the
 * body is null whenever the call did not succeed.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GetVersionResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AppVersionCallback(
    private val onResult: (Boolean, Boolean, GetVersionResponse?) -> Unit,
) : Callback<GetVersionResponse> {

    override fun onResponse(call: Call<GetVersionResponse>, response: Response<GetVersionResponse>) {
        // Any HTTP status outside 200-299 reports failure without setting the timeout flag.
        if (response.isSuccessful)
            onResult(true, false, response.body()!!)
        else
            onResult(false, false, null)
    }

    override fun onFailure(call: Call<GetVersionResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, null)
    }

}
