/*
 * Mirrors one route leg from JSON through Gson, renaming "distanceMeters" to distance; both
 * durations stay strings, so any time arithmetic must parse them first.
 */
package com.bravenia.customer.data.model.google

import com.google.gson.annotations.SerializedName

data class Legs(
    @SerializedName("distanceMeters")
    var distance: Int,
    @SerializedName("duration")
    var duration: String,
    @SerializedName("staticDuration")
    var staticDuration: String,
    @SerializedName("startLocation")
    var startLocation: RouteAddress,
    @SerializedName("endLocation")
    var endLocation: RouteAddress,
    @SerializedName("steps")
    var steps: ArrayList<Steps>,
)
