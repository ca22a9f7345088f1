/*
 * Wraps a parsed delivery response in which the full quote sits under "estimate_delivery_price",
 * next to top-level weight and price totals.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class DeliveryInfoResponseData(
    @SerializedName("total_weight")
    val totalWeight: Double,
    @SerializedName("total_price")
    val totalPrice: Double,
    @SerializedName("estimate_delivery_price")
    val estimateDeliveryPrice: DeliveryInfoData,
)
