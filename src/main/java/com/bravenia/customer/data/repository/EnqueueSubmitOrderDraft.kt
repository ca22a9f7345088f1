/*
 * Enqueues a draft-order request without blocking and reports the outcome to onResult as three
 * flags plus the parsed draft response, or null when there is none.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.DraftOrderRequest
import com.bravenia.customer.data.model.DraftOrderResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun doSubmitOrderDraft(
    request: DraftOrderRequest,
    onResult: (
        isSuccessful: Boolean,
        isSocketTimeOut: Boolean,
        isAuthFailed: Boolean,
        draftOrderResponse: DraftOrderResponse?
    ) -> Unit
) {
    BraveniaApiService.instance.draftOrderAndGetDetails(requestBodyMap = request).enqueue(object : Callback<DraftOrderResponse?> {
        override fun onResponse(call: Call<DraftOrderResponse?>, response: Response<DraftOrderResponse?>) {
            if (response.isSuccessful) {
                // Any 2xx status counts as success, so the timeout and auth flags stay false and
                // the body is forwarded.
                onResult(true, false, false, response.body()!!)
            } else {
                // Non-2xx replies carry no data, and only status 401 sets isAuthFailed, so a 403
                // reaches the caller as (false, false, false, null).
                onResult(false, false, response.code() == HttpURLConnection.HTTP_UNAUTHORIZED, null)
            }
        }

        override fun onFailure(call: Call<DraftOrderResponse?>, t: Throwable) {
            // For transport failures, only a SocketTimeoutException sets isSocketTimeOut, and
            // every other throwable arrives with all three flags false.
            onResult(false, t is SocketTimeoutException, false, null)
        }
    })
}
