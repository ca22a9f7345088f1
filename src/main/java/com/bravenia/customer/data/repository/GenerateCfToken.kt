/*
 * Sends the token request asynchronously through the shared API service. GenerateCfTokenCallback
 * delivers the result to onResult, not to the caller.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GenerateCFTokenRequest
import com.bravenia.customer.data.model.GenerateCFTokenResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGenerateCfToken(
    request: GenerateCFTokenRequest,
    onResult: (Boolean, Boolean, Boolean, GenerateCFTokenResponse?) -> Unit
) {
    val call = BraveniaApiService.getInstance().generateCfToken(request)
    call.enqueue(GenerateCfTokenCallback(onResult))
}
