/*
 * Converts the global search reply or transport failure into onResult's flags, passing the parsed
 * GlobalSearchResponse only when the server answered with a 2xx status.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GlobalSearchResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DoGlobalSearchCallback(val onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: GlobalSearchResponse?) -> Unit) : Callback<GlobalSearchResponse> {
    override fun onResponse(
        call: Call<GlobalSearchResponse>,
        response: Response<GlobalSearchResponse>
    ) {
        if (response.isSuccessful) {
            onResult(true,false,false,response.body()!!)
        } else {
            // Only 401 marks the token as expired; other error statuses report all flags false
            // with a null response.
            onResult(false,false,response.code()==401,null)

        }
    }

    override fun onFailure(call: Call<GlobalSearchResponse>, t: Throwable) {
        onResult(false,t is SocketTimeoutException,false,null)

    }
}
