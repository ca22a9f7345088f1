/*
 * Request body naming a cart, inventory item, quantity and shop, serialized with snake_case keys.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class AddToCartRequest(
    @SerializedName("cart_id")
    val cartId: Int,
    @SerializedName("inventory_id")
    val inventoryId: Int,
    @SerializedName("qty")
    val qty: Int,
    @SerializedName("shop_id")
    val shopId: Int
)
