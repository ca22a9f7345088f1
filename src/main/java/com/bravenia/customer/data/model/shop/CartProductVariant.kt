/*
 * Holds a cart line's product variant as Gson parses it from JSON, and derives display values from
 * it. Each price getter compares price with mrp. A lower price gives struck-through markup, a
 * rounded percent-off label and a true discount flag. An equal or higher price gives plain markup,
 * an empty label and false. Availability combines the variant's deleted flag with the nested
 * inventory details.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import kotlin.math.roundToInt

data class CartProductVariant(
    @SerializedName("description")
    val description: Any,
    @SerializedName("images")
    val images: List<ShopImages>,
    @SerializedName("inventory_id")
    val inventoryId: Int,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("is_rejected")
    val isRejected: Boolean,
    @SerializedName("mrp")
    val mrp: Double,
    @SerializedName("price")
    val price: Double,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("variant_id")
    val variantId: Int,
    @SerializedName("variant_name")
    val variantName: String,
    @SerializedName("attribute_name")
    val attributeName: String,
    @SerializedName("weight")
    val weight: Double,

    @SerializedName("inventory_details")
    val cartInventory: CartInventory
) {
    val productName: String
        get() = variantName
    val productPrice: String
        get() {
            // "0.##" keeps at most two decimals and drops trailing zeros, so 80.0 prints as "80"
            // and 79.5 as "79.5".
            val df = DecimalFormat("0.##")

            if (price < mrp) { //if price has discount
                val discountedPrice = df.format(mrp)
                val originalPrice = df.format(price)
                // The struck-through amount is mrp and the shown amount is price; the string
                // carries HTML tags, so it displays as formatted only through an HTML-aware
                // renderer.
                return "<small><strike>₹$discountedPrice</strike></small>  <font color='#161616'>₹$originalPrice</font>"
            } else {
                val discountedPrice = df.format(price)
                return "<font color='#161616'>₹$discountedPrice</font>"
            }

        }

    val discount: String
        get() {
            if (price < mrp) { //if price has discount
                // Example: mrp 120 and price 90 give 30/120*100 = 25, so "25% Off"; a ratio of
                // 33.3 would round to 33.
                return ((mrp - price) / mrp * 100).roundToInt().toString() + "% Off"
            } else {
                return ""
            }
        }

    val isDiscountAvailable: Boolean
        get() {
            if (price < mrp) { //if price has discount
                return true
            } else {
                return false
            }
        }

    val weightWithUnit: String
        get() = DecimalFormat("0.#").format(weight.toDouble()) + " " + unit

    val isProductUnavailable: Boolean
        get() {
        // A scheduled item that is not available counts as unavailable before the deleted and
        // enabled checks run.
        if (cartInventory.isScheduled && !cartInventory.isAvailable) {
            return true
        }
        return isDeleted || cartInventory.isDeleted || !cartInventory.isEnabled
    }
}
