/*
 * Route avoidance flags; the annotation keeps the JSON key "avoidHighways" although the property
 * is spelled avoidHighWays.
 */
package com.bravenia.customer.data.model.google

import com.google.gson.annotations.SerializedName

data class RouteModifiers(
    @SerializedName("avoidTolls")
    var avoidTolls: Boolean,
    @SerializedName("avoidHighways")
    var avoidHighWays: Boolean,
    @SerializedName("avoidFerries")
    var avoidFerries: Boolean,
)
