/*
 * Sends a GenerateCFTokenRequest asynchronously and hands the outcome to
 * GetCFTokenForModifyOrderCallback, which reports it through onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GenerateCFTokenRequest
import com.bravenia.customer.data.model.GenerateCFTokenResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetCFTokenForModifyOrder(
    request: GenerateCFTokenRequest,
    onResult: (Boolean, Boolean, Boolean, GenerateCFTokenResponse?) -> Unit
) {
    // enqueue does not block, so onResult runs after this function has returned.
    BraveniaApiService.getInstance()
        .getCFTokenForModifyOrder(request)
        .enqueue(GetCFTokenForModifyOrderCallback(onResult))
}
