/*
 * In-app holder with no SerializedName keys: address text, a LatLng, a locality and a postal code.
 */
package com.bravenia.customer.data.model

import com.google.android.gms.maps.model.LatLng

data class RecentAddress(
    var address: String?,
    var latLng: LatLng?,
    var locality: String?,
    var postalCode: String?
)
