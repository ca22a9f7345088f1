/*
 * Asks the backend to remove an order image through an asynchronous Retrofit call. Retrofit
 * invokes exactly one of the two callback methods, so onResult fires once per request.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.RemoveImageRequest
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
internal suspend fun doRemoveImage(
    request: RemoveImageRequest,
    onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit
) {
    BraveniaApiService.instance.removeOrderImage(request)
        .enqueue(object : Callback<NormalResponse> {
            override fun onResponse(
                call: Call<NormalResponse>,
                response: Response<NormalResponse>
            ) {
                // Success needs a 2xx status. A 401 gives (false, false, true, null), while any
                // other error status leaves all three flags false.
                if (response.isSuccessful) onResult.invoke(true, false, false, response.body()!!)
                else onResult(false, false, response.code() == 401, null)
            }

            override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                onResult.invoke(false, t is SocketTimeoutException, false, null)
            }
        })
}
