/*
 * Holds one shop's inventory entry for a product variant as parsed from JSON by Gson, and derives
 * display values from it. The shop price is compared with the variant's MRP to build an HTML price
 * string, a discount label and a discount flag.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import kotlin.math.roundToInt

data class ProductVariant(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("Id") val inventoryId: Int,
    @SerializedName("is_deleted") val isDeleted: Boolean,
    @SerializedName("is_enabled") val isEnabled: Boolean,
    @SerializedName("is_scheduled") val isScheduled: Boolean,
    @SerializedName("price") val price: Double,
    @SerializedName("priority") val priority: Int,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("shop_sku") val shopSku: Any,
    @SerializedName("updated_at") val updatedAt: Any,
    @SerializedName("Variant") val variant: Variant,
    @SerializedName("variant_id") val variantId: Int,
    @SerializedName("qty") var quanty: Int = 0,
    @SerializedName("cart_id") var cartId: Int = -1
) {
    val productName: String
        get() = variant.name ?: ""

    val productPrice: String
        get() {
            // "0.##" drops trailing zeros and keeps at most two decimals, so 120.0 shows as "120"
            // and 99.5 as "99.5".
            val decimalFormat = DecimalFormat("0.##")

            val mrp = decimalFormat.format(variant.mrp)
            val price = decimalFormat.format(price)

            // When the price is below MRP, the MRP is struck through and shown before the price,
            // both with the rupee sign.
            return if (this.price < variant.mrp) {
                "<small><strike>${"\u20B9"}$mrp</strike></small>" + "  " + "<font color='#161616'>${"\u20B9"}$price</font>"
            } else
                "<font color='#161616'>${"\u20B9"}$price</font>"
        }

    val discount : String
        get() {
            // Percent off is rounded to the nearest whole number: MRP 200 and price 150 give (50 /
            // 200) * 100 = 25, shown as "25% Off". Otherwise the label is empty.
            return if (price < variant.mrp) {
                "${(((variant.mrp - price) / (variant.mrp)) * 100).roundToInt()}% Off"
            } else ""
        }

    val isDiscountAvailable: Boolean
        get() {
            return price < variant.mrp
        }

    val weightWithUnit: String
        get() = variant.attributeName ?: ""



}
