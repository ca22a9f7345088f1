/*
 * Requests details for one order id; run() enqueues the call on the getInstance() service, and
 * OrderDetailsCallback calls the handler once the reply or failure arrives.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal class OrderDetailsJob(
    private val orderId: Int,
    private val onResult: (
        isSuccess: Boolean,
        isTimeOut: Boolean,
        isTokenError: Boolean,
        response: OrderDetailsResponse?
    ) -> Unit
) {

    fun run() {
        BraveniaApiService.getInstance().getOrderDetails(id = orderId)
            .enqueue(OrderDetailsCallback(onResult))
    }
}
