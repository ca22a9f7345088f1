/*
 * Asynchronously fetches place details for placeID and channel; the call returns before the reply,
 * which PlaceDetailsCallback turns into onResult flags.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.PlaceDetailsResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetPlaceDetails(
    placeID: String,
    channel: Int,
    onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: PlaceDetailsResponse?,
    ) -> Unit,
) {
    BraveniaApiService.getInstance().getPlaceDetails(placeID, channel).enqueue(PlaceDetailsCallback(onResult))
}
