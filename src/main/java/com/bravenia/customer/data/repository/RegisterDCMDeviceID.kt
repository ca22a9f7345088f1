/*
 * Registers the device's FCM ID with the backend through an asynchronous Retrofit call, and
 * reports the result once through onResult after the function has already returned.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.FCMDeviceIDRegistration
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
internal suspend fun doRegisterDCMDeviceID(
    registration: FCMDeviceIDRegistration,
    onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit
) {
    BraveniaApiService.instance.registerFCMDeviceID(registration)
        .enqueue(object : Callback<NormalResponse> {
            override fun onResponse(
                call: Call<NormalResponse>,
                response: Response<NormalResponse>
            ) {
                if (response.isSuccessful) onResult.invoke(true, false, false, response.body()!!)
                else onResult(false, false, response.code() == 401, null)
            }

            override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                // This path runs when no HTTP response arrived, so it never carries a body or the
                // unauthorized flag. Only a SocketTimeoutException sets timedOut, which lets
                // callers tell a timeout from other failures.
                onResult.invoke(false, t is SocketTimeoutException, false, null)
            }
        })
}
