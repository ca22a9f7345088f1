/*
 * Holds one JSON number and formats it as an item-count label.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartShopsCount(
    @SerializedName("shop_id")
    val shopId: Int
) {
    /**
     * Uses shopId as the count: 0 and 1 give "Item", while 2 gives "2 Items".
     */
    fun getItemCount(): String {
        return if (shopId <= 1) "$shopId Item" else "$shopId Items"
    }
}
