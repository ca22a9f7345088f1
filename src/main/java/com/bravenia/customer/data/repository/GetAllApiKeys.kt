/*
 * Starts an asynchronous request for all keys of one application and environment, passing the
 * Google and MMI service values along, and hands the outcome to GetAllApiKeysCallback, which
 * passes it on to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.remote.BraveniaApiService
import com.bravenia.partner.data.model.APIKeyResponse

fun doGetAllApiKeys(
    application: String,
    environment: String,
    serviceGoogle: String,
    serviceMMI: String?,
    serviceMMIClientId: String?,
    serviceMMIClientSecret: String?,
    onResult: (Boolean, Boolean, Boolean, APIKeyResponse?) -> Unit
) {
    // enqueue runs the call in the background, so this function returns before onResult fires, and
    // the nullable MMI arguments are forwarded unchanged.
    BraveniaApiService.getInstance()
        .getAllKeys(
            application,
            environment,
            serviceGoogle,
            serviceMMI,
            serviceMMIClientId,
            serviceMMIClientSecret
        )
        .enqueue(GetAllApiKeysCallback(onResult))
}
