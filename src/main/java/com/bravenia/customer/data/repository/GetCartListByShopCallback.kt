/*
 * Translates the cart-by-shop call's result into onResult's flags and nullable
 * CartItemsByShopResponse, giving callers the same callback shape as the other repository calls.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.CartItemsByShopResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCartListByShopCallback(val onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: CartItemsByShopResponse?) -> Unit) : Callback<CartItemsByShopResponse> {
    override fun onResponse(
        call: Call<CartItemsByShopResponse>,
        response: Response<CartItemsByShopResponse>
    ) {
        if (response.isSuccessful) {
            // On a 2xx status the parsed body is asserted non-null and passed with both error
            // flags false.
            onResult(true,false,false,response.body()!!)
        } else {
            onResult(false,false,response.code()==401,null)

        }
    }

    override fun onFailure(call: Call<CartItemsByShopResponse>, t: Throwable) {
        onResult(false,t is SocketTimeoutException,false,null)

    }
}
