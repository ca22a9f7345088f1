/*
 * Gson model of an order-details reply, pairing a status flag and message with the order payload.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopOrderDetailsResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: OrderDetailsData
)
