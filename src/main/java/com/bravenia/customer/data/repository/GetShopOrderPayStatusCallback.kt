/*
 * Maps each outcome of the shop payment status call onto one onResult invocation, passing the body
 * only on success and null with flags that tell a 401 or a timeout apart from other failures.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopPaymentStatusResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetShopOrderPayStatusCallback internal constructor(
    private val onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: ShopPaymentStatusResponse?) -> Unit
) : Callback<ShopPaymentStatusResponse> {

    override fun onResponse(
        call: Call<ShopPaymentStatusResponse>, response: Response<ShopPaymentStatusResponse>
    ) {
        // isSuccessful holds for codes 200 to 299, so any of them reaches this branch.
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ShopPaymentStatusResponse>, t: Throwable) {
        // For example, a SocketTimeoutException yields (false, true, false, null).
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
