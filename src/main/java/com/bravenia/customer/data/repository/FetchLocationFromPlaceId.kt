/*
 * Asynchronously resolves a place ID to a location through the API service; placeId, apiKey and
 * channel pass through unchanged.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.PlaceLocation
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetLocationFromPlaceId(
    placeId: String,
    apiKey: String,
    channel: Int,
    onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: PlaceLocation?,
    ) -> Unit,
) {
    // Returns before any reply arrives; LocationFromPlaceIdCallback reports it later.
    BraveniaApiService.getInstance().getLocationFromPlaceId(placeId, apiKey, channel)
        .enqueue(LocationFromPlaceIdCallback(onResult))
}
