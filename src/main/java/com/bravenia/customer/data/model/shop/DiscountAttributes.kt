/*
 * Maps the rules of one discount from JSON through Gson: campaign, category, product, region and
 * shop ids, order and usage limits, expiry, and a free-delivery flag.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null primitives that Gson fills by reflection, so a key missing from the JSON
 * leaves 0 or false.
 */
data class DiscountAttributes(
    @SerializedName("campaign_id")
    val campaignId: Int,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("expiry")
    val expiry: Int,
    @SerializedName("free_delivery")
    val freeDelivery: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("max_disc_value")
    val maxDiscValue: Int,
    @SerializedName("min_order_value")
    val minOrderValue: Int,
    @SerializedName("min_user_order")
    val minUserOrder: Int,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("purchase_duration")
    val purchaseDuration: Int,
    @SerializedName("region_id")
    val regionId: Int,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("user_redemption_limit")
    val userRedemptionLimit: Int
)
