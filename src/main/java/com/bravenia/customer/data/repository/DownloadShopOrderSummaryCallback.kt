/*
 * Reduces the shop-order summary download result to success, timeout and 401 flags plus the
 * summary stream for onResult.
 */
package com.bravenia.customer.data.repository

import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadShopOrderSummaryCallback(
    private val onResult: (isSuccess: Boolean, isTimeout: Boolean, authFailed: Boolean, summaryFile: ResponseBody?) -> Unit
): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // The !! means a 2xx reply always arrives with a non-null summaryFile, which the
            // receiver must read and close.
            onResult(true, false, false, response.body()!!)
        } else {
            // Error responses carry no file, and a 401 is the only status that sets authFailed.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // No response exists on this path, so isAuthError is false and isTimeout reflects only
        // SocketTimeoutException.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
