/*
 * Gson maps one inventory entry of a product, pairing its selling price with its variant and
 * holding cart fields qty and cartId that default to 0 and -1. Read-only getters turn these values
 * into display text: HTML prices, a percent-off label, weight with unit, and non-null names and
 * descriptions.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import kotlin.math.roundToInt

data class ProductDetailsInventory(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("is_scheduled")
    val isScheduled: Boolean,
    @SerializedName("price")
    val price: Double,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("shop_sku")
    val shopSku: String?,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("Variant")
    val variant: PrdctVariant,
    @SerializedName("variant_id")
    val variantId: Int,
    @SerializedName("qty")
    var quanty: Int = 0,
    @SerializedName("cart_id")
    var cartId: Int = -1
) {
    val productName: String
        get() {
        return variant.name ?: ""
    }

    val productPrice: String
        get() {
        val decimalFormat = DecimalFormat("0.##")
        val mrp = decimalFormat.format(variant.mrp)
        val p = decimalFormat.format(price)
        // When price is below mrp, the mrp is shown small and struck through before the price;
        // otherwise only the price shows. DecimalFormat "0.##" prints 150.0 as 150.
        return if (price < variant.mrp){
            "<small><strike>₹$mrp</strike></small>  <font color='#161616'>₹$p</font>"
        } else{
            "<font color='#161616'>₹$p</font>"
        }
    }

    val discount: String
        get() {
        // Rounded percent saved against mrp: mrp 200 and price 150 give (50/200)*100 = 25, so "25%
        // Off"; empty when there is no discount.
        return if (price < variant.mrp) "${(((variant.mrp - price)/variant.mrp.toDouble())*100).roundToInt()}% Off" else ""
    }

    val isDiscountAvailable: Boolean
        get() {
        return price < variant.mrp
    }

    val weightWithUnit: String
        get() {
        // Trailing zeros are dropped: a weight of 2.0 prints as "2", and 0.5 stays "0.5".
        val decimalFormat = DecimalFormat("0.#")
        return "${decimalFormat.format(variant.weight)} ${variant.unit}"
    }

    val variantDescription: String
        get() {
        return if (variant.description.isNullOrEmpty()) "" else variant.description
    }
}
