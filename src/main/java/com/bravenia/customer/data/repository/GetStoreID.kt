/*
 * Enqueues the store ID request, which takes no arguments; StoreIDCallback later calls onResult
 * once with the success, timeout and unauthorized flags and the body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.StoreIDResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun doGetStoreID(onResult: (success: Boolean, timeout: Boolean, unauthorized: Boolean, response: StoreIDResponse?) -> Unit) {
    BraveniaApiService.instance.getCustomerStoreID().enqueue(StoreIDCallback(onResult))
}
