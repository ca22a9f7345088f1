/*
 * Gson model of one ordered line, with display helpers for its quantity, unit text and item name.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopOrderItem(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("order_id")
    val orderId: Int,

    @SerializedName("product_id")
    val productId: Int,

    @SerializedName("product_mrp")
    val productMrp: Double,

    @SerializedName("variant_name")
    val variantName: String,

    @SerializedName("product_name")
    val productName: String,

    @SerializedName("product_price")
    val productPrice: Double,

    @SerializedName("unit_with_value")
    val unitWithValue: String,

    @SerializedName("ProductVariant")
    val productVariant : OrderProductVariant,

    @SerializedName("qty")
    val qty: Int,

    @SerializedName("shop_id")
    val shopId: Int
){
    /**
     * A qty of 3 yields " x 3", meant to follow a name.
     */
    val quantity: String
        get() {
        return " x $qty"
    }

    /**
     * Gson may leave this field null despite its type, so null becomes an empty string.
     */
    fun getWeightWithUnit(): String {
        return unitWithValue ?: ""
    }

    /**
     * Prefers the variant name; only a null one, not an empty one, falls back to the product name.
     */
    val orderItemName: String
        get() {
        return  variantName ?: productName
    }
}
