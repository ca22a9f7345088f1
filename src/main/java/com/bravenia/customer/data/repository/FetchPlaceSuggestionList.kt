/*
 * Asynchronously fetches place suggestions for the search text and channel; the function returns
 * at once and PlaceSuggestionListCallback later reports success, a timeout or a 401 through
 * onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.PlaceSuggestionResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetPlaceSuggestionList(
    search: String,
    channel: Int,
    onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: PlaceSuggestionResponse?,
    ) -> Unit,
) {
    BraveniaApiService.getInstance().getPlaceSuggestions(search, channel).enqueue(PlaceSuggestionListCallback(onResult))
}
