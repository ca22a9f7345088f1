/*
 * Fires the request to mark orderId as failed through store_instance asynchronously and leaves the
 * outcome to MarkShopOrderFailedCallback and onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.MarkOrderFailedResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun requestMarkShopOrderFailed(
    orderId: String,
    onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: MarkOrderFailedResponse?) -> Unit
) {
    BraveniaApiService.store_instance.markShopOrderFailed(orderId).enqueue(
        MarkShopOrderFailedCallback(onResult)
    )
}
