/*
 * Maps the invoice download result into success, timeout and 401 flags, plus the unparsed
 * ResponseBody for onResult.
 */
package com.bravenia.customer.data.repository

import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadInvoiceCallback(
    private val onResult: (isSuccess: Boolean, isTimeout: Boolean, authFailed: Boolean, invoiceFile: ResponseBody?) -> Unit
): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // The body is handed over as a raw OkHttp stream, so onResult takes ownership and must
            // read and close it.
            onResult(true, false, false, response.body()!!)
        } else {
            // Non-2xx replies pass no body on, and only status 401 sets authFailed; for example, a
            // 404 yields all false.
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Other failures leave isTimeout false, so callers cannot tell them apart through these
        // flags.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
