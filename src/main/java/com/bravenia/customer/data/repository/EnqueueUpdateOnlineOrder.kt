/*
 * Enqueues an online-order update and maps either the HTTP reply or the transport failure onto
 * onResult's success, timeout and auth flags, with data present only on success.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.UpdateOnlineOrderRequest
import com.bravenia.customer.data.model.UpdateOnlineOrderResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun doUpdateOnlineOrder(
    onlineOrderRequest: UpdateOnlineOrderRequest,
    onResult: (isSuccessful: Boolean, isSocketTimeOut: Boolean, isAuthFailed: Boolean, data: UpdateOnlineOrderResponse?) -> Unit
) {
    BraveniaApiService.instance.updateOnlineOrder(onlineOrderRequest = onlineOrderRequest).enqueue(object : Callback<UpdateOnlineOrderResponse?> {
        override fun onResponse(call: Call<UpdateOnlineOrderResponse?>, response: Response<UpdateOnlineOrderResponse?>) {
            // isSuccessful covers status codes 200 through 299, and only that branch passes a body
            // to the caller.
            if (response.isSuccessful) {
                onResult(true, false, false, response.body()!!)
            } else {
                // A 500 gives (false, false, false, null), while a 401 flips only the third flag
                // to true.
                onResult(false, false, response.code() == HttpURLConnection.HTTP_UNAUTHORIZED, null)
            }
        }

        override fun onFailure(call: Call<UpdateOnlineOrderResponse?>, t: Throwable) {
            // Failures never set isAuthFailed, because no HTTP status exists here. Only a socket
            // timeout is singled out.
            onResult(false, t is SocketTimeoutException, false, null)
        }
    })
}
