package com.bravenia.customer.data.repository

import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Converts the shop-order invoice download result into three flags and the raw ResponseBody,
 * following the same mapping as the other callbacks here.
 */
class DownloadShopOrderInvoiceCallback(
    private val onResult: (isSuccess: Boolean, isTimeout: Boolean, authFailed: Boolean, invoiceFile: ResponseBody?) -> Unit
): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // On a 2xx reply the receiver gets a non-null stream that it must consume and close.
            onResult(true, false, false, response.body()!!)
        } else {
            // The auth flag depends on the status code alone; a 403, for instance, reports (false,
            // false, false, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Only a socket timeout sets the second flag, while DNS or connection errors arrive with
        // every flag false.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
