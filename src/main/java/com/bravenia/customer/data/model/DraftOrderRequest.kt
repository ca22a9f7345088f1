/*
 * Describes a draft order request in the shape Gson writes as JSON, mapping each Kotlin property
 * to a snake_case key through @SerializedName.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys: categoryId is sent as item_type, duration as
 * estimated_time, longDistanceOrderEnable as long_dist_order_enable and waypoints as
 * delivery_points. weight is the only non-nullable property, so callers must always supply it.
 */
data class DraftOrderRequest(
    @SerializedName("context_id") var contextId: Int?,
    @SerializedName("customer") var customer : Int?,
    @SerializedName("description") var description : String?,
    @SerializedName("from_address") var fromAddress : Address?,
    @SerializedName("region_id") var regionId : Int?,
    @SerializedName("special_instruction") var specialInstruction : String?,
    @SerializedName("to_address") var toAddress : Address?,
    @SerializedName("weight") var weight : Int,
    @SerializedName("time_zone") var timeZone : String?,

    @SerializedName("item_type") var categoryId : String?,

    @SerializedName("comment") var comment : String?,
    @SerializedName("merchant_order_amount") var merchantOrderAmount : String?,
    @SerializedName("pickup_time") var pickUpTime : String?,

    @SerializedName("distance") var distance : Double?,
    @SerializedName("estimated_time") var duration : String?,
    @SerializedName("long_dist_order_enable") var longDistanceOrderEnable : Boolean?,
    @SerializedName("delivery_points") var waypoints : ArrayList<Address>?

)
