/*
 * Sends a location save request without waiting. SaveLocationCallback later reports success,
 * timeout, unauthorized and the response to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.SaveLoactionResponse
import com.bravenia.customer.data.model.SaveLocationRequest
import com.bravenia.customer.data.remote.BraveniaApiService

fun SaveLocation(
    request: SaveLocationRequest,
    onResult: (Boolean, Boolean, Boolean, SaveLoactionResponse?) -> Unit
) {
    val call = BraveniaApiService.getInstance().saveCustomerLocation(request)
    call.enqueue(SaveLocationCallback(onResult))
}
