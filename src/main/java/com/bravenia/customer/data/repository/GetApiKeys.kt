/*
 * Starts an asynchronous key request for one application, service and environment, and lets
 * GetApiKeysCallback turn its outcome into onResult's four values.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.remote.BraveniaApiService
import com.bravenia.partner.data.model.KeyResponse

fun doGetApiKeys(
    application: String,
    service: String,
    environment: String,
    onResult: (Boolean, Boolean, Boolean, KeyResponse?) -> Unit
) {
    // Service comes before environment here, unlike the order doGetAllApiKeys uses.
    BraveniaApiService.getInstance()
        .getKeys(application, service, environment)
        .enqueue(GetApiKeysCallback(onResult))
}
