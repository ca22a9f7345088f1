/*
 * Loads the customer feedback choices and reports them through onResult, with the same flag layout
 * as the other customer requests: success, connectionError, tokenExpired.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CustomerFeedbackChoices
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun doGetCustomerFeedbackChoices(onResult: (success: Boolean, connectionError: Boolean, tokenExpired: Boolean, data: CustomerFeedbackChoices?) -> Unit) {
    BraveniaApiService.getInstance().getCustomerFeedbackChoices().enqueue(object : Callback<CustomerFeedbackChoices> {
        override fun onFailure(call: Call<CustomerFeedbackChoices>, t: Throwable) {
            onResult(false, t is SocketTimeoutException, false, null)
        }

        override fun onResponse(call: Call<CustomerFeedbackChoices>, response: Response<CustomerFeedbackChoices>) {

            if (response.isSuccessful) {
                // On any 2xx code the body is passed as data and both error flags stay false.
                onResult(true, false, false, response.body()!!)
            } else {
                // A 401 is read as an expired token.
                onResult(false, false, response.code() == 401, null)
            }
        }
    })
}
