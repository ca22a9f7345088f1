/*
 * Converts the shop-list reply into onResult(success, timedOut, unauthorized, body). Success needs
 * a 2xx status, and only then is a body passed.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopListResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
class ShopsListByLatLongCallback(
    private val onResult: (Boolean, Boolean, Boolean, ShopListResponse?) -> Unit
) : Callback<ShopListResponse> {

    override fun onResponse(call: Call<ShopListResponse>, response: Response<ShopListResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401,null)
        }
    }

    /**
     * Transport and conversion failures land here; only a SocketTimeoutException sets timedOut, so
     * a dropped connection gives all flags false.
     */
    override fun onFailure(call: Call<ShopListResponse>, t: Throwable) {
        onResult(
            false,
            t is SocketTimeoutException,
            false,
            null
        )
    }
}
