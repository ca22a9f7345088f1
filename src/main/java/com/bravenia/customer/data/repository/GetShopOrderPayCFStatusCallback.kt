/*
 * Adapts Retrofit's two callbacks for the payment status request into one onResult call with
 * isSuccess, isTimedOut, isTokenExpired and the body; at most one flag is true in any call.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopPaymentCFStatusResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetShopOrderPayCFStatusCallback internal constructor(
    private val onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: ShopPaymentCFStatusResponse?) -> Unit
) : Callback<ShopPaymentCFStatusResponse> {

    override fun onResponse(
        call: Call<ShopPaymentCFStatusResponse>, response: Response<ShopPaymentCFStatusResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // A 401 sets isTokenExpired, while codes such as 404 or 500 set no flag.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ShopPaymentCFStatusResponse>, t: Throwable) {
        // Only SocketTimeoutException sets isTimedOut; other transport failures report all flags
        // false.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
