package com.bravenia.customer.data.repository

import com.bravenia.partner.data.model.APIKeyResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Maps each outcome to (success, timeout, unauthorized, body); at most one flag is true, and body
 * is null whenever success is false.
 */
// Reports (success, timed out, unauthorized, body) to onResult.
class GetAllApiKeysCallback(
    private val onResult: (Boolean, Boolean, Boolean, APIKeyResponse?) -> Unit
) : Callback<APIKeyResponse> {

    override fun onResponse(call: Call<APIKeyResponse>, response: Response<APIKeyResponse>) {
        // Any 2xx status counts as success, and the body is then passed on as non-null.
        // Only 401 sets unauthorized. Any other error status reports all three flags false.
        when {
            response.isSuccessful -> onResult(true, false, false, response.body()!!)
            else -> onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<APIKeyResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
