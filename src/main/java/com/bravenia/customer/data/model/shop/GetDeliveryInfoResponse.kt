/*
 * Gson model of a delivery-info reply, holding a status flag, a DeliveryInfoData payload and a
 * message.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetDeliveryInfoResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("data")
    val data: DeliveryInfoData,
    @SerializedName("msg")
    val msg: String
)
