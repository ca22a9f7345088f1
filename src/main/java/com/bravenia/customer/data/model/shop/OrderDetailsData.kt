/*
 * Maps a JSON payload holding an orders list, a cancel flag and a length.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Length comes straight from the JSON and is not computed from orders.
 */
data class OrderDetailsData(
    @SerializedName("orders")
    val orders: List<OrderDetails>,
    @SerializedName("can_cancel")
    val canCancel: Boolean,
    @SerializedName("length")
    val length: Int
)
