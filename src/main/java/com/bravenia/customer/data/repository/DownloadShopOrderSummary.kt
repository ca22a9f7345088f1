/*
 * Requests the summary file for orderId from the store_instance client, and
 * DownloadShopOrderSummaryCallback reports it to onResult as a raw ResponseBody.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.remote.BraveniaApiService
import okhttp3.ResponseBody

fun requestShopOrderSummary(
    orderId: String,
    onResult: (isSuccess: Boolean, isTimeout: Boolean, authFailed: Boolean, summaryFile: ResponseBody?) -> Unit
) {
    BraveniaApiService.store_instance.downloadShopOrderSummary(orderId).enqueue(DownloadShopOrderSummaryCallback(onResult))
}
