/*
 * Turns a finished cancel-reasons call into onResult's flags. onResponse fires for any HTTP status
 * and onFailure for thrown transport errors, so each call is reported exactly once through one of
 * them.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopCancelOrderReasonResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopCancelOrderReasonsCallback(private val onResult: (Boolean, Boolean, Boolean, ShopCancelOrderReasonResponse?) -> Unit) :
    Callback<ShopCancelOrderReasonResponse> {
    override fun onResponse(
        call: Call<ShopCancelOrderReasonResponse>,
        response: Response<ShopCancelOrderReasonResponse>,
    ) {
        when {
            // On a 2xx status the first flag is true and the parsed body is passed. On other
            // statuses the third flag is true only for 401.
            response.isSuccessful -> onResult(true, false, false, response.body()!!)
            else -> onResult(false, false, response.code() == 401, null)
        }
    }

    /**
     * No body exists here, so null is passed; a SocketTimeoutException sets the second flag, while
     * other errors leave every flag false.
     */
    override fun onFailure(call: Call<ShopCancelOrderReasonResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }

}
