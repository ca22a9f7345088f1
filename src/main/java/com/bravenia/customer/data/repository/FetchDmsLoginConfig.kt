/*
 * Starts an asynchronous request for the DMS login config and returns at once; the outcome reaches
 * onResult through DMSLoginConfigCallback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.DMSLoginConfigResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetDMSLoginConfig(
    onResult: (success: Boolean, isNetworkTimeOut: Boolean, isUnAuthentication: Boolean, body: DMSLoginConfigResponse?) -> Unit,
) {
    BraveniaApiService.getInstance().getDMSLoginConfig().enqueue(DMSLoginConfigCallback(onResult))
}
