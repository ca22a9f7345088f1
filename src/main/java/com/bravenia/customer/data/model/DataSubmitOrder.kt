/*
 * Gson-mapped result of submitting an order, carrying ids and region details; the nullable
 * pickup-time flag keeps the snake_case name invalid_pickup_time in Kotlin code too.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataSubmitOrder(
    @SerializedName("order_id")
    var orderId: Int?,
    @SerializedName("order_key")
    var orderKey: String?,
    @SerializedName("region_id")
    val regionId: String?,
    @SerializedName("region_name")
    val regionName: String?,
    @SerializedName("invalid_pickup_time")
    var invalid_pickup_time: Boolean?
)
