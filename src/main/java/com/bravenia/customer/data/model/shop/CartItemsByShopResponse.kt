/*
 * Envelope for the cart-by-shop reply, wrapping the CartItemsData payload with a status flag,
 * message and error text.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartItemsByShopResponse(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("data")
    val data: CartItemsData,
    @SerializedName("error")
    val error: String
)
