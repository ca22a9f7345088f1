/*
 * Maps a NormalResponse call's outcome onto onResult exactly as PaymentStatusUpdateCallback does:
 * success with the body on 2xx, otherwise a null body with flags.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NormalResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PaymentStatusUpdateForModifiedOrderCallback(private val onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit) : Callback<NormalResponse> {
    override fun onResponse(call: Call<NormalResponse>, response: Response<NormalResponse>) {
        if (response.isSuccessful)
            onResult(true, false, false, response.body()!!)
        else
            onResult(false, false, response.code() == 401, null)
    }
    /**
     * Timeout is true only for SocketTimeoutException; other exceptions, and every HTTP error,
     * leave it false.
     */
    override fun onFailure(call: Call<NormalResponse>, t: Throwable) = onResult(false, t is SocketTimeoutException, false, null)
}
