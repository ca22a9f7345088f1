/*
 * Sends a start, an end and intermediate addresses for a distance check. waypoints is
 * non-nullable, so callers must pass a list, which may be empty. isLongDistanceEnable uses the key
 * long_dist_order_enable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class ValidateDistanceRequest(
    @SerializedName("from_address")
    var fromAddress: Address?,

    @SerializedName("to_address")
    var toAddress: Address?,

    @SerializedName("waypoints")
    var waypoints: ArrayList<Address>,

    @SerializedName("distance")
    var distance: Double?,

    @SerializedName("long_dist_order_enable")
    var isLongDistanceEnable: Boolean?,

    @SerializedName("time_zone")
    var timeZone: String?,
)
