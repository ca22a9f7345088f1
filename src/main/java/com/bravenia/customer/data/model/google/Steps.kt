/*
 * Maps a step's JSON startLocation, endLocation and polyline objects onto mutable fields, with the
 * key polyline filling the polyLine property.
 */
package com.bravenia.customer.data.model.google

import com.google.gson.annotations.SerializedName

data class Steps(
        @SerializedName("startLocation")
        var startLocation: RouteAddress,
        @SerializedName("endLocation")
        var endLocation: RouteAddress,
        @SerializedName("polyline")
        var polyLine: PolyLine
)
