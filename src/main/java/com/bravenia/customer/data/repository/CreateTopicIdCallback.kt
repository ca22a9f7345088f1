/*
 * Maps each outcome of the create-topic call onto onResult's success flag, two error flags and
 * optional body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.CreateTopicResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateTopicIdCallback(val onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: CreateTopicResponse?) -> Unit) : Callback<CreateTopicResponse> {
    override fun onResponse(
        call: Call<CreateTopicResponse>,
        response: Response<CreateTopicResponse>
    ) {
        // isSuccessful means a 2xx status; only this branch passes a body.
        if (response.isSuccessful) {
            onResult(true,false,false,response.body()!!)
        } else {
            // Status 401 gives (false, false, true, null); e.g. 500 gives all false.
            onResult(false,false,response.code()==401,null)

        }
    }

    override fun onFailure(call: Call<CreateTopicResponse>, t: Throwable) {
        onResult(false,t is SocketTimeoutException,false,null)

    }
}
