/*
 * Request body that sends a latitude and longitude pair, a list of integer cart item ids and an
 * optional campaign id.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, a null campaignId is left out of the JSON.
 */
data class GetDeliveryInfoRequest(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("cart_items")
    val cartItems: List<Int>,
    @SerializedName("campaign_id")
    val campaignId: Int?,
)
