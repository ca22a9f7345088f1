/*
 * Request body for placing an order, which Gson serializes with each property under the snake_case
 * key named in its annotation.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Only the nullable fields may be null; with Gson's default settings a null one, such as
 * campaign_id left at its default, is left out of the JSON.
 */
data class CreateOrderRequest(
    @SerializedName("cart_items") val cartItems: List<Int>,
    @SerializedName("addr1") val addr1: String,
    @SerializedName("addr2") val addr2: String?,
    @SerializedName("pincode") val pincode: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("additional_info") val additionalInfo: String?,
    @SerializedName("offer") val offer: String,
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("code") val code: String?,
    @SerializedName("payment_type") val paymentType: Int,
    @SerializedName("expected_time_delivery_seconds") val expectedDeliveryTime: String,
    @SerializedName("campaign_id") val compaignId: Int? = null
)
