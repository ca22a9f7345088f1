/*
 * A Retrofit callback for item image uploads that turns each response or failure into one onResult
 * call carrying success, timeout and auth flags plus the upload response.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.UploadItemImageResponse
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onResult is kept as a field so the callback object can be built before the call is enqueued and
 * passed straight to enqueue.
 */
internal class UploadItemImageCallback(
    private val onResult: (isSuccessful: Boolean, isSocketTimeOut: Boolean, isAuthFailed: Boolean, data: UploadItemImageResponse?) -> Unit
) : Callback<UploadItemImageResponse?> {

    override fun onResponse(call: Call<UploadItemImageResponse?>, response: Response<UploadItemImageResponse?>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Error replies pass null data. Only status 401 sets isAuthFailed, so any other error
            // code reports all three flags false.
            onResult(false, false, response.code() == HttpURLConnection.HTTP_UNAUTHORIZED, null)
        }
    }

    override fun onFailure(call: Call<UploadItemImageResponse?>, t: Throwable) {
        // Only SocketTimeoutException sets isSocketTimeOut. isAuthFailed stays false because no
        // status code exists on this path.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
