/*
 * Gson-mapped cart line holding a product variant, its quantity and cart id, and deriving a line
 * total from quantity and the variant's price.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartItemData(
    @SerializedName("cart_id")
    val cartId: Int,
    @SerializedName("created_on")
    val createdOn: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Item")
    val item:CartProductVariant,
    @SerializedName("qty")
    val qty:Int,
    @SerializedName("updated_on")
    val updatedOn: String,
    @SerializedName("variant")
    val variant:Int
) {
        /**
         * Recomputed on every read rather than stored, for example qty 3 with item.price 49.5
         * gives 148.5.
         */
        val productTotal: Double
                get()  = qty * item.price
}
