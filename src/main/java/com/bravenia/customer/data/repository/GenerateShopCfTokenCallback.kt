/*
 * Turns the shop Cf token call's response or failure into onResult arguments; the body is passed
 * only on a 2xx status, otherwise null.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GenerateShopCFTokenResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateShopCfTokenCallback(val onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: GenerateShopCFTokenResponse?) -> Unit) : Callback<GenerateShopCFTokenResponse> {
    override fun onResponse(
        call: Call<GenerateShopCFTokenResponse>,
        response: Response<GenerateShopCFTokenResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true,false,false,response.body()!!)
        } else {
            onResult(false,false,response.code()==401,null)

        }
    }

    override fun onFailure(call: Call<GenerateShopCFTokenResponse>, t: Throwable) {
        // onFailure covers transport errors with no HTTP status, so isTokenExpired stays false; a
        // SocketTimeoutException sets isTimeOutException, e.g. (false, true, false, null).
        onResult(false,t is SocketTimeoutException,false,null)

    }
}
