/*
 * A whole route from JSON: its legs, total distance from "distanceMeters", durations as strings,
 * and a "polyline" object held in encodedPolyLine.
 */
package com.bravenia.customer.data.model.google

import com.google.gson.annotations.SerializedName

data class Routes(
    @SerializedName("legs")
    var legs: ArrayList<Legs>,
    @SerializedName("distanceMeters")
    var distance: Int,
    @SerializedName("duration")
    var duration: String,
    @SerializedName("staticDuration")
    var staticDuration: String,
   @SerializedName("polyline")
    var encodedPolyLine: PolyLine,
)
