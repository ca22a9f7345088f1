/*
 * Enqueues a payment-session request on the shared API service and returns at once.
 * GenerateCfPaymentSessionCallback later reports the outcome to onResult as three flags and a
 * body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GenerateCFSessionRequest
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGenerateCfPaymentSession(
    request: GenerateCFSessionRequest,
    onResult: (Boolean, Boolean, Boolean, GenerateCFSessionResponse?) -> Unit
) {
    val call = BraveniaApiService.getInstance().generateCfPaymentSession(request)
    call.enqueue(GenerateCfPaymentSessionCallback(onResult))
}
