/*
 * A cart entry as Gson maps it from JSON: ids for the cart, the entry, its inventory, variant and
 * shop, plus the quantity.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartResponse(
    @SerializedName("cart_id")
    val cartId: Int,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("inventory_id")
    val inventoryId: Int,
    @SerializedName("variant_id")
    val variantId: Int,
    @SerializedName("qty")
    val qty: Int,
    @SerializedName("shop_id")
    val shopId: Int
)
