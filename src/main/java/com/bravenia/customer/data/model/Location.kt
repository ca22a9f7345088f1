/*
 * Coordinate pair with null defaults, so Location() builds an empty one.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null
)
