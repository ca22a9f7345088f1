/*
 * Maps the save-location call's Retrofit outcome to onResult flags and a body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.SaveLoactionResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveLocationCallback(
    private val onResult: (Boolean, Boolean, Boolean, SaveLoactionResponse?) -> Unit
) : Callback<SaveLoactionResponse> {

    override fun onResponse(call: Call<SaveLoactionResponse>, response: Response<SaveLoactionResponse>) {
        when {
            // Any 2xx reply counts as success and passes the body with !!, which throws if the
            // reply had none.
            response.isSuccessful -> onResult(true, false, false, response.body()!!)
            else -> onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<SaveLoactionResponse>, t: Throwable) {
        // Only a SocketTimeoutException sets the second flag. Any other throwable reports all
        // three flags false.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
