/*
 * Holds one shop's group within a cart as Gson reads it from JSON: shop details, its cart items,
 * item count and amounts.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartShopsData(
    @SerializedName("item_count")
    val itemCount: Int,
    @SerializedName("details")
    val details: Shop,
    @SerializedName("items")
    val cartItems: List<CartItemData>,
    @SerializedName("amounts")
    val amounts: ShopAmounts
)
