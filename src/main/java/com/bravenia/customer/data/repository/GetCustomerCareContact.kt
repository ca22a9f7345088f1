/*
 * Fetches customer care contact details for a region and reports the outcome through one onResult
 * call: success with the body, tokenExpired on HTTP 401, or connectionError on a timeout. Unlike
 * the DMS config callbacks, the second flag here is connectionError and the third is tokenExpired.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CustomerCareContactResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun doGetCustomerCareContact(regionId: Int, onResult: (success: Boolean, connectionError: Boolean, tokenExpired: Boolean, data: CustomerCareContactResponse?) -> Unit) {
    BraveniaApiService.getInstance().getCustomerCareContact(regionId).enqueue(object :
        Callback<CustomerCareContactResponse> {
        override fun onFailure(call: Call<CustomerCareContactResponse>, t: Throwable) {
            // Only a SocketTimeoutException counts as a connection error; any other throwable
            // reports every flag false.
            onResult(false, t is SocketTimeoutException, false, null)
        }

        override fun onResponse(call: Call<CustomerCareContactResponse>, response: Response<CustomerCareContactResponse>) {
            if (response.isSuccessful) {
                onResult(true, false, false, response.body()!!)
            } else {
                onResult(false, false, response.code() == 401, null)
            }
        }
    })
}
