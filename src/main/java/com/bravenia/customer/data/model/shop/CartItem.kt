/*
 * Gson-mapped cart entry linking a product and its shop with a creation time, enabled and
 * scheduled flags and a price that may be null.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys case-sensitively, so the JSON must spell Id and Product capitalized.
 */
data class CartItem(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("is_scheduled")
    val isScheduled: Boolean,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("Product")
    val product: Product,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("shop_id")
    val shopId: Int
)
