/*
 * Turns each Retrofit outcome of the payment session call into onResult(success, timedOut,
 * unauthorized, body). At most one flag is true, and body is null unless success is true.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GenerateCFSessionResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateCfPaymentSessionCallback(
    private val onResult: (Boolean, Boolean, Boolean, GenerateCFSessionResponse?) -> Unit
) : Callback<GenerateCFSessionResponse> {

    override fun onResponse(call: Call<GenerateCFSessionResponse>, response: Response<GenerateCFSessionResponse>) {
        when {
            // A 2xx reply with no body makes the !! assertion throw before onResult is called.
            response.isSuccessful -> onResult(true, false, false, response.body()!!)
            else -> onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<GenerateCFSessionResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
