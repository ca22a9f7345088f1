/*
 * Enqueues a cash-order update on the shared API service and turns the reply into onResult's
 * flags. onResult is called once from whichever callback Retrofit invokes for this call.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.data.model.UpdateCashOrderResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun doUpdateCashOrder(
    cashOrderRequest: UpdateCashOrderRequest,
    onResult: (isSuccessful: Boolean, isSocketTimeOut: Boolean, isAuthFailed: Boolean, data: UpdateCashOrderResponse?) -> Unit
) {
    // enqueue returns at once, so onResult runs later and the caller must not expect a result when
    // this function returns.
    BraveniaApiService.instance.updateCashOrder(cashOrderRequest = cashOrderRequest).enqueue(object : Callback<UpdateCashOrderResponse?> {
        override fun onResponse(call: Call<UpdateCashOrderResponse?>, response: Response<UpdateCashOrderResponse?>) {
            if (response.isSuccessful) {
                onResult(true, false, false, response.body()!!)
            } else {
                // For example, an HTTP 401 reports (false, false, true, null), which lets callers
                // tell an authorization rejection apart from other server errors.
                onResult(false, false, response.code() == HttpURLConnection.HTTP_UNAUTHORIZED, null)
            }
        }

        override fun onFailure(call: Call<UpdateCashOrderResponse?>, t: Throwable) {
            // A timeout reports (false, true, false, null), and any other throwable reports false
            // for every flag.
            onResult(false, t is SocketTimeoutException, false, null)
        }
    })
}
