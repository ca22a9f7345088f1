/*
 * Converts the outcome of a credit details call into four values, separating a success, a timeout,
 * a 401 and any other error, so that onResult never sees Retrofit types.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CreditDetailsResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Reports (success, timed out, unauthorized, body) to onResult.
class GetCreditDetailsCallback(
    private val onResult: (Boolean, Boolean, Boolean, CreditDetailsResponse?) -> Unit
) : Callback<CreditDetailsResponse?> {

    override fun onResponse(
        call: Call<CreditDetailsResponse?>,
        response: Response<CreditDetailsResponse?>
    ) {
        // Only a status from 200 to 299 reaches this branch, and the body goes to onResult with
        // both error flags false.
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // A 401 gives (false, false, true, null), while any other error status, such as 500,
            // gives all flags false.
            onResult(false, false, (response.code() == 401), null)
        }
    }

    override fun onFailure(call: Call<CreditDetailsResponse?>, t: Throwable) {
        // Called when no response arrived, so only a SocketTimeoutException can set a flag, and
        // the body is null.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
