/*
 * Pairs a shop id with that shop's count object, as Gson reads it.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartShopsDataX(
    @SerializedName("_count")
    val count: CartShopsCount,
    @SerializedName("shop_id")
    val shopId: Int
)
