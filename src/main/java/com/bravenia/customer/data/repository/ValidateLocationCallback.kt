/*
 * Maps a Retrofit validate-region outcome to onResult flags (success, timeout, unauthorized,
 * body), with one branch for each way the call can end.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ValidateRegionResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Validate-region response: success / timeout / 401.
 */
class ValidateLocationCallback(
    private val onResult: (
        success: Boolean,
        timeout: Boolean,
        unauthorized: Boolean,
        body: ValidateRegionResponse?
    ) -> Unit
) : Callback<ValidateRegionResponse> {

    override fun onResponse(call: Call<ValidateRegionResponse>, response: Response<ValidateRegionResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Any non-2xx status reports failure, and unauthorized is true only for 401, so a 403
            // yields (false, false, false, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ValidateRegionResponse>, t: Throwable) {
        // Transport failures set timeout only for SocketTimeoutException.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
