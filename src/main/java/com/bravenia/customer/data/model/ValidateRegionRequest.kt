/*
 * Gson request body for region validation, carrying a latitude/longitude pair with a time zone, a
 * pickup time and flags for address management and long-distance orders.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class ValidateRegionRequest(
    @SerializedName("latitude")
    var latitude: Double?,
    @SerializedName("longitude")
    var longitude: Double?,
    @SerializedName("time_zone")
    var timeZone: String?,
    @SerializedName("is_manage_address")
    var isManageAddress: Boolean?,
    @SerializedName("pickup_time")
    var pickUpTime: String?,
    @SerializedName("long_distance_order")
    var longDistanceOrder: Boolean?,
    @SerializedName("order_id")
    var orderId : Int? = null

)
