/*
 * Turns Retrofit's two callbacks for a shop order list request into a single onResult call
 * carrying three flags and the parsed body; the body is null on every outcome except success.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopOrdersResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetShopOrderListCallback internal constructor(
    private val onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: ShopOrdersResponse?) -> Unit
) : Callback<ShopOrdersResponse> {

    override fun onResponse(
        call: Call<ShopOrdersResponse>, response: Response<ShopOrdersResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // An HTTP error reports isTokenExpired only for 401; for example, 500 gives all three
            // flags false.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ShopOrdersResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
