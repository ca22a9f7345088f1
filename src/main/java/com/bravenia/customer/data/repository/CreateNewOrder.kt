/*
 * Sends a new-order request through the shared API client without blocking, and the outcome
 * reaches onResult later through CreateNewOrderCallback as three flags and the response.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NewOrderRequest
import com.bravenia.customer.data.model.NewOrderResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun requestCreateNewOrder(
    newOrderRequest: NewOrderRequest,
    onResult: (isSuccess: Boolean, isTimeout: Boolean, authFailed: Boolean, newOrder: NewOrderResponse?) -> Unit
) {
    // enqueue returns at once, so the caller must not expect onResult to have run by the time this
    // function returns.
    BraveniaApiService.instance.createNewOrder(newOrderRequest).enqueue(CreateNewOrderCallback(onResult))
}
