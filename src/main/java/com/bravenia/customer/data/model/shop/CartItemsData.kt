/*
 * Payload listing per-shop cart summaries together with the reported store count.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartItemsData(
    @SerializedName("cart_items")
    val cartItems: List<CartItemsByShopData>,
    @SerializedName("store_count")
    val storeCount: Int
)
