/*
 * Turns a finished order discount call into onResult's four values in the order success, timeout,
 * 401, body. onResponse handles every HTTP status, and onFailure handles exceptions raised before
 * a reply arrives.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopOrderDiscountResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopOrderDiscountCallback(
    private val onResult: (
        Boolean,
        Boolean,
        Boolean,
        ShopOrderDiscountResponse?,
    ) -> Unit,
) : Callback<ShopOrderDiscountResponse> {
    override fun onResponse(
        call: Call<ShopOrderDiscountResponse>,
        response: Response<ShopOrderDiscountResponse>,
    ) {
        when {
            // A 2xx reply passes (true, false, false, body). Status 401 passes (false, false,
            // true, null), and status 403 passes all flags false.
            response.isSuccessful -> onResult(true, false, false, response.body()!!)
            else -> onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ShopOrderDiscountResponse>, t: Throwable) {
        // The arguments keep the same order as in onResponse. Only the second one varies here,
        // true for a socket timeout.
        onResult(
            false,
            t is SocketTimeoutException,
            false,
            null,
        )
    }
}
