/*
 * Wraps the route's encoded polyline string, read from the JSON key "encodedPolyline".
 */
package com.bravenia.customer.data.model.google

import com.google.gson.annotations.SerializedName

data class PolyLine(
    @SerializedName("encodedPolyline")
    var polyLine: String
)
