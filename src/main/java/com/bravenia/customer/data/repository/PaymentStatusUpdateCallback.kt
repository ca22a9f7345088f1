/*
 * Turns the payment status update reply into onResult's arguments, calling it once per reply or
 * failure.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NormalResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PaymentStatusUpdateCallback(
    private val onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit
) : Callback<NormalResponse> {

    override fun onResponse(
        call: Call<NormalResponse>,
        response: Response<NormalResponse>
    ) {
        // Unauthorized is set only for HTTP 401; a 500 reply gives (false, false, false, null).
        if (response.isSuccessful)
            onResult(true, false, false, response.body()!!)

        else
            onResult(false, false, response.code() == 401, null)
    }

    /**
     * Only SocketTimeoutException sets timeout; any other thrown failure leaves every flag false.
     */
    override fun onFailure(call: Call<NormalResponse>, t: Throwable) =
        onResult(false, t is SocketTimeoutException, false, null)
}
