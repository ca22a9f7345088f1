/*
 * Gson reads the reply to an order creation into a status flag, a message and the order data.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CreateOrderResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("msg") val msg: String,
    @SerializedName("data") val data: OrderData
)
