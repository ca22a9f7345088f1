/*
 * Holds a discount request and its handler; run() sends the request as the requestBodyMap argument
 * of getOrderDiscountDetails, and OrderDiscountCallback turns the reply into handler flags.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderDiscountRequest
import com.bravenia.customer.data.model.OrderDiscountResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal class OrderDiscountJob(
    private val request: OrderDiscountRequest,
    private val onResult: (
        isSuccess: Boolean,
        isTimeOut: Boolean,
        isTokenError: Boolean,
        response: OrderDiscountResponse?
    ) -> Unit
) {

    fun run() {
        BraveniaApiService.getInstance().getOrderDiscountDetails(requestBodyMap = request)
            .enqueue(OrderDiscountCallback(onResult))
    }
}
