/*
 * Turns a finished region info call into onResult's four values: success, timeout, 401 and the
 * region list. onResponse covers every HTTP status, and onFailure covers thrown transport errors.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopRegionListResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopRegionInfoCallback(private val onResult: (Boolean, Boolean, Boolean, ShopRegionListResponse?) -> Unit) :
    Callback<ShopRegionListResponse> {
    override fun onResponse(
        call: Call<ShopRegionListResponse>,
        response: Response<ShopRegionListResponse>,
    ) {
        when {
            // Only a 2xx status passes the body. A 401 sets the third flag, and other error
            // statuses pass all flags false with null.
            response.isSuccessful -> onResult(true, false, false, response.body()!!)
            else -> onResult(false, false, response.code() == 401, null)
        }
    }

    /**
     * A SocketTimeoutException gives (false, true, false, null); any other throwable gives all
     * flags false.
     */
    override fun onFailure(call: Call<ShopRegionListResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }

}
