/*
 * Wraps a Coordinates value read from the JSON key "location".
 */
package com.bravenia.customer.data.model.google

import com.google.gson.annotations.SerializedName

data class RouteAddress(
    @SerializedName("location")
    var location: Coordinates
)
