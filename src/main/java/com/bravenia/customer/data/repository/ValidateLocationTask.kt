/*
 * Sends the stored request through the shared BraveniaApiService instance and passes onResult to a
 * ValidateLocationCallback, which reports the outcome.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.remote.BraveniaApiService

/**
 * Enqueues the validate-region request for the given location.
 */
class ValidateLocationTask(
    private val latLong: ValidateRegionRequest,
    private val onResult: (
        success: Boolean,
        timeout: Boolean,
        unauthorized: Boolean,
        body: ValidateRegionResponse?
    ) -> Unit
) {

    fun run() {
        val call = BraveniaApiService.instance.validateRegion(latLong)
        // enqueue is asynchronous, so run returns before onResult is called, and each run call
        // sends a new request.
        call.enqueue(ValidateLocationCallback(onResult))
    }
}
