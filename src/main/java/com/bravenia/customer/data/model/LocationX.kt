/*
 * Non-null coordinate pair read from the short lat and lng keys.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class LocationX(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
)
