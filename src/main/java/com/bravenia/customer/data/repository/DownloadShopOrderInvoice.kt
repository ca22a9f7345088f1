/*
 * Unlike requestInvoice, this calls downloadShopOrderInvoice on the store_instance client, and the
 * raw file reaches onResult through DownloadShopOrderInvoiceCallback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.remote.BraveniaApiService
import okhttp3.ResponseBody

fun requestShopOrderInvoice(
    orderId: String,
    onResult: (isSuccess: Boolean, isTimeout: Boolean, authFailed: Boolean, invoiceFile: ResponseBody?) -> Unit
) {
    BraveniaApiService.store_instance.downloadShopOrderInvoice(orderId).enqueue(DownloadShopOrderInvoiceCallback(onResult))
}
