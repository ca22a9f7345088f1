/*
 * Request body for cart items grouped by shop, with a cart_amount flag and optional page, limit
 * and shop-name filter.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartItemsByShopRequest(
    @SerializedName("cart_amount")
    val cartAmount: Boolean,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("page")
    val page: Int?,
    @SerializedName("shop_name")
    val shopName: String?
)
