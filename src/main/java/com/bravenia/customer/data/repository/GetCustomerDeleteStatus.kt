/*
 * Asks the server for the customer's delete status and hands the outcome to onResult later, since
 * enqueue returns at once. The flags keep the order success, connectionError, tokenExpired.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CustomerDeleteStatusResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun doGetCustomerDeleteStatus(onResult: (success: Boolean, connectionError: Boolean, tokenExpired: Boolean, data: CustomerDeleteStatusResponse?) -> Unit) {
    BraveniaApiService.getInstance().customerDeleteStatus().enqueue(object : Callback<CustomerDeleteStatusResponse> {
        override fun onFailure(call: Call<CustomerDeleteStatusResponse>, t: Throwable) {
            onResult(false, t is SocketTimeoutException, false, null)
        }

        override fun onResponse(call: Call<CustomerDeleteStatusResponse>, response: Response<CustomerDeleteStatusResponse>) {
            if (response.isSuccessful) {
                onResult(true, false, false, response.body()!!)
            } else {
                // A non-2xx code other than 401, such as 404, gives every flag false with null
                // data, so the caller sees only a generic failure.
                onResult(false, false, response.code() == 401, null)
            }
        }
    })
}
