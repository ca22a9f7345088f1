/*
 * Sends a ModifyOrderGenerateCFSessionRequest asynchronously and routes the outcome through
 * GetCFSessionForModifyOrderCallback to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ModifyOrderGenerateCFSessionRequest
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetCFSessionForModifyOrder(
    request: ModifyOrderGenerateCFSessionRequest,
    onResult: (Boolean, Boolean, Boolean, GenerateCFSessionResponse?) -> Unit
) {
    // The request object is passed as is, and this function returns before onResult is called.
    BraveniaApiService.getInstance()
        .getCFSessionForModifyOrder(request)
        .enqueue(GetCFSessionForModifyOrderCallback(onResult))
}
