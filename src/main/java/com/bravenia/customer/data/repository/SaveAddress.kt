/*
 * Saves an address through an asynchronous Retrofit call and hands the typed SaveAddressResponse
 * to onResult on success. The function does not wait for the call and returns before any reply
 * arrives.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.SaveAddressResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
internal suspend fun doSaveAddress(
    address: Address,
    onResult: (Boolean, Boolean, Boolean, SaveAddressResponse?) -> Unit
) {
    BraveniaApiService.instance.saveAddress(address)
        .enqueue(object : Callback<SaveAddressResponse> {
            override fun onResponse(
                call: Call<SaveAddressResponse>,
                response: Response<SaveAddressResponse>
            ) {
                if (response.isSuccessful) onResult.invoke(true, false, false, response.body()!!)
                else onResult(false, false, response.code() == 401, null)

            }

            override fun onFailure(call: Call<SaveAddressResponse>, t: Throwable) {
                // This runs when no HTTP response was received. timedOut is true only for a
                // SocketTimeoutException, and the body is always null here.
                onResult.invoke(false, t is SocketTimeoutException, false, null)
            }
        })
}
