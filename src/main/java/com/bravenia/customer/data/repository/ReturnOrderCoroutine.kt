package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ReturnOrderRequest
import com.bravenia.customer.data.model.ReturnOrderResponse
import com.bravenia.customer.data.remote.BraveniaApiService

/**
 * Queues a return request for orderId with the given ReturnOrderRequest body and returns at once,
 * so callers must wait for onResult. Unlike the shop calls, orderId here is an Int.
 */
internal fun requestReturnOrder(
    orderId: Int,
    request: ReturnOrderRequest,
    onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: ReturnOrderResponse?) -> Unit
) {
    // This uses BraveniaApiService.instance, unlike the shop calls, which go through store_instance.
    BraveniaApiService.instance.returnOrder(orderId, request).enqueue(
        ReturnOrderCallback(onResult)
    )
}
