/*
 * Turns an order-update reply into success, timeout and 401 flags plus a body that is non-null
 * only on success.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NormalResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateOrderCallback(
    private val onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit
) : Callback<NormalResponse> {
    override fun onResponse(call: Call<NormalResponse>, response: Response<NormalResponse>) {
        if (response.isSuccessful)
            onResult(true, false, false, response.body()!!)
        else
            onResult(
                false,
                false,
                response.code() == 401,
                null
            )
    }
    override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
        // Failures never set the 401 flag, and only SocketTimeoutException sets the timeout flag.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
