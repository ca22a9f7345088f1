/*
 * Requests address details for a map coordinate from the API and passes the result to onResult
 * through GetAddressDetailsCallback.
 */
package com.bravenia.customer.data.repository

import com.google.android.gms.maps.model.LatLng
import com.bravenia.customer.data.model.google.GoogleMapAddress
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetAddressDetails(
    location: LatLng?,
    apiKey: String,
    channel: Int,
    onResult: (Boolean, Boolean, Boolean, GoogleMapAddress?) -> Unit
) {
    // A null location becomes the text "null,null" in the lat,lng string.
    val call = BraveniaApiService.getInstance()
        .getAddressFromGoogleAPI("${location?.latitude},${location?.longitude}", apiKey, channel)
    call.enqueue(GetAddressDetailsCallback(onResult))
}
