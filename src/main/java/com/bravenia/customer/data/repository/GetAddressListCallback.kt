/*
 * Reports the address list call's result to onResult as three exclusive flags plus a body that is
 * present only on success.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.AddressListResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAddressListCallback(
    private val onResult: (Boolean, Boolean, Boolean, AddressListResponse?) -> Unit
) : Callback<AddressListResponse> {

    override fun onResponse(call: Call<AddressListResponse>, response: Response<AddressListResponse>) {
        when {
            // For example, a 404 reply gives (false, false, false, null), while a 401 gives
            // (false, false, true, null).
            response.isSuccessful -> onResult(true, false, false, response.body()!!)
            else -> onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<AddressListResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
