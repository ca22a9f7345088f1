/*
 * Reduces the shop Cf session call to onResult's three flags and optional response, so callers
 * never see the Retrofit Response or Throwable.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GenerateShopCFSessionResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateShopCfSessionCallback(val onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: GenerateShopCFSessionResponse?) -> Unit) : Callback<GenerateShopCFSessionResponse> {
    override fun onResponse(
        call: Call<GenerateShopCFSessionResponse>,
        response: Response<GenerateShopCFSessionResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true,false,false,response.body()!!)
        } else {
            // An HTTP error keeps isTimeOutException false; isTokenExpired is true just for 401,
            // e.g. 403 yields (false, false, false, null).
            onResult(false,false,response.code()==401,null)

        }
    }

    override fun onFailure(call: Call<GenerateShopCFSessionResponse>, t: Throwable) {
        onResult(false,t is SocketTimeoutException,false,null)

    }
}
