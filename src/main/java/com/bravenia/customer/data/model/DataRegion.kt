/*
 * Describes a region read from JSON: its region_id, dimensions, a timing list mapped to
 * timingsList, service_available_time as an Int, and the long_distance_order flag.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataRegion(
    @SerializedName("dimensions")
    var dimensions: Dimensions?,
    @SerializedName("region_id")
    var regionId: String?,
    @SerializedName("timing")
    var timingsList: List<Timings>?,
    @SerializedName("service_available_time")
    var serviceAvailableTime: Int?,
    @SerializedName("long_distance_order")
    var longDistanceOrder: Boolean?
)
