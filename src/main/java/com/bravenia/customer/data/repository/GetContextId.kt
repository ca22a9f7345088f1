/*
 * Requests a context ID asynchronously with no arguments and reports the outcome through
 * GetContextIdCallback to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ContextIDResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetContextID(onResult: (Boolean, Boolean, Boolean, ContextIDResponse?) -> Unit) {
    // Returns at once, and onResult is called later.
    BraveniaApiService.getInstance().getConextId().enqueue(GetContextIdCallback(onResult))
}
