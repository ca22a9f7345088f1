/*
 * Wraps the four-value onResult function as a Retrofit callback for a submit-order call, so an
 * instance of this class serves as that call's callback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.SubmitOrderResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
class SubmitOrderCallback(
    private val onResult: (Boolean, Boolean, Boolean, SubmitOrderResponse?) -> Unit
) :
    Callback<SubmitOrderResponse> {

    override fun onResponse(
        call: Call<SubmitOrderResponse>,
        response: Response<SubmitOrderResponse>
    ) {
        if (response.isSuccessful) onResult.invoke(true, false, false, response.body()!!)
        else onResult.invoke(false, false, response.code() == 401, null)
    }

    override fun onFailure(call: Call<SubmitOrderResponse>, t: Throwable) {
        // A timeout sets only the second flag. Every other failure reports all three flags false
        // with a null body.
        onResult.invoke(false, t is SocketTimeoutException, false, null)
    }
}
