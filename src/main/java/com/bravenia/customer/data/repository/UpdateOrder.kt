/*
 * Extends OrdersRepository to send an order update, and UpdateOrderCallback fills onResult with
 * success, timeout and 401 flags plus the body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.UpdateOrderRequest
import com.bravenia.customer.data.remote.BraveniaApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun OrdersRepository.requestUpdateOrder(
    updateOrderRequest: UpdateOrderRequest,
    onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit
) {
    // Each call gets its own short-lived scope that only enqueues the call, so the result arrives
    // later through the callback.
    CoroutineScope(Dispatchers.Main).launch {
        BraveniaApiService.instance.updateOrder(updateOrderRequest).enqueue(UpdateOrderCallback(onResult))
    }
}
