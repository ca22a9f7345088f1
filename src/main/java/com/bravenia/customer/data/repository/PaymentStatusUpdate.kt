/*
 * Enqueues the payment status update; PaymentStatusUpdateCallback delivers the outcome through
 * onResult, because this function only returns enqueue's Unit.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun doPaymentStatusUpdate(
    request: PaymentStatusUpdateRequest,
    onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit
) = BraveniaApiService.instance.paymentStatusUpdate(request).enqueue(PaymentStatusUpdateCallback(onResult))
