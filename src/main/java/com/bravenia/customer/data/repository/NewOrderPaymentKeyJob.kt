/*
 * Wraps one payment-key request with its handler; run() enqueues it on the getInstance() service
 * and returns immediately, and NewOrderPaymentKeyCallback later calls the handler once with the
 * flags and response.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderPaymentKeyRequest
import com.bravenia.customer.data.model.OrderPaymentKeyResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal class NewOrderPaymentKeyJob(
    private val orderPaymentRequest: OrderPaymentKeyRequest,
    private val onResult: (
        isSuccess: Boolean,
        isTimeOut: Boolean,
        isTokenError: Boolean,
        response: OrderPaymentKeyResponse?
    ) -> Unit
) {

    fun run() {
        BraveniaApiService.getInstance().getNewOrderPaymentKey(orderPaymentRequest).enqueue(
            NewOrderPaymentKeyCallback(onResult)
        )
    }
}
