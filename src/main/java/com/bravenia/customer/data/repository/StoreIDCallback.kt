/*
 * Reports the store ID call's outcome through onResult: a 2xx reply passes true and the
 * StoreIDResponse body, while other replies and failures pass a null body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.StoreIDResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class StoreIDCallback(private val onResult: (Boolean, Boolean, Boolean, StoreIDResponse?) -> Unit) : Callback<StoreIDResponse> {
    override fun onResponse(call: Call<StoreIDResponse>, response: Response<StoreIDResponse>) {
        // A non-2xx reply sets unauthorized only for 401; for example, 401 gives (false, false,
        // true, null).
        if (response.isSuccessful) onResult(true, false, false, response.body()!!)
        else onResult(false, false, response.code() == 401, null)
    }
    override fun onFailure(call: Call<StoreIDResponse>, t: Throwable) = onResult(false, t is SocketTimeoutException, false, null)
}
