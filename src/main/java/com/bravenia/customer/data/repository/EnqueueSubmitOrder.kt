/*
 * Sends a submit-order request through the shared API service without blocking, and passes the
 * eventual outcome to onResult through a SubmitOrderCallback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.SubmitOrderRequest
import com.bravenia.customer.data.model.SubmitOrderResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun doSubmitOrder(
    request: SubmitOrderRequest,
    onResult: (isSuccessful: Boolean, isSocketTimeOut: Boolean, isAuthFailed: Boolean, data: SubmitOrderResponse?) -> Unit
) {
    BraveniaApiService.instance.submitOrder(requestBodyMap = request).enqueue(SubmitOrderCallback(onResult = onResult))
}
