/*
 * Starts an asynchronous download of the invoice for orderId on the instance client, and
 * DownloadInvoiceCallback delivers the raw ResponseBody on success.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.remote.BraveniaApiService
import okhttp3.ResponseBody

fun requestInvoice(
    orderId: String,
    onResult: (isSuccess: Boolean, isTimeout: Boolean, authFailed: Boolean, invoiceFile: ResponseBody?) -> Unit
) {
    BraveniaApiService.instance.downloadInvoice(orderId).enqueue(DownloadInvoiceCallback(onResult))
}
