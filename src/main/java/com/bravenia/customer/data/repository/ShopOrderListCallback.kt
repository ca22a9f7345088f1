/*
 * Wraps the success, timeout and unauthorized flag handling in a reusable Retrofit Callback for
 * shop order lists. A caller builds it with an onResult function and passes it to enqueue on a
 * ShopOrdersResponse call.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopOrdersResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopOrderListCallback(
    private val onResult: (Boolean, Boolean, Boolean, ShopOrdersResponse?) -> Unit
) : Callback<ShopOrdersResponse> {

    override fun onResponse(call: Call<ShopOrdersResponse>, response: Response<ShopOrdersResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // HTTP 401 alone sets the third flag.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ShopOrdersResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
