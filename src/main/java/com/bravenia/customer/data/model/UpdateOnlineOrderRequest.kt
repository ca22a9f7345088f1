/*
 * Builds the JSON body for updating an online order: the rider location, the destination and the
 * reason for the change. timeZone is non-null with an empty default, so it always goes out as a
 * string, while longDistanceOrder defaults to false.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateOnlineOrderRequest {

    @Expose
    @SerializedName("order_id")
    var orderId: Int? = null

    @Expose
    @SerializedName("rider_location")
    var riderLocation: Location? = null

    @Expose
    @SerializedName("to_address")
    var toAddress: ToAddress? = null

    @Expose
    @SerializedName("modification_reason")
    var modificationReason: String? = null

    @Expose
    @SerializedName("time_zone")
    var timeZone: String = ""

    @Expose
    @SerializedName("long_dist_order_enable")
    var longDistanceOrder: Boolean? = false
}
