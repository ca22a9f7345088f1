/*
 * Pairs a shop's listing of a product (selling price, shop, cart state) with the Product it refers
 * to, and turns product.mrp and the selling price into display text. The price HTML, the discount
 * label and the discount flag all use the same price < mrp test, so they agree.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat

import kotlin.math.roundToInt

data class ProductDetails(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("is_scheduled")
    val isScheduled: Boolean,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("price")
    val price: Double,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("Product")
    val product: Product,
    @SerializedName("Shop")
    val shop: Shop,
    @SerializedName("cart_id")
    var cartId: Int = -1,
    @SerializedName("qty")
    var quanty: Int = 0
) {
    /**
     * Returns HTML. If price is below product.mrp, the struck-through MRP comes before the
     * price. Example: mrp 120.50, price 99.0 gives "₹120.5" struck, then "₹99".
     */
    fun getProductPrice(): String {
        // At most two decimals with trailing zeros dropped, so 99.0 prints as "99".
        val format = DecimalFormat("0.##")
        var priceMRP: Double = product.mrp
        var price: String = format.format(priceMRP)

        // priceMRP is reused: it held the MRP for the struck-out text and now holds the selling
        // price.
        priceMRP = this.price
        val newPrice: String = format.format(priceMRP)
        val productPrice: String
        // A price equal to or above the MRP shows only the selling price.
        if (this.price < product.mrp) {
            productPrice =
                "<small><strike>₹$price</strike></small>" + "  <font color='#161616'>₹$newPrice</font>"
        } else {
            productPrice = "<font color='#161616'>₹$newPrice</font>"
        }
        return productPrice
    }

    val discount: String
        get() {
            var discount = ""
            if (price < product.mrp) {
                // Example: mrp 120.5, price 99 gives 21.5 / 120.5 * 100 ≈ 17.84, rounded to "18%
                // Off".
                discount =
                    (((product.mrp - price) / product.mrp) * 100).roundToInt().toString() + "% Off"
            }
            // Empty string when there is no discount.
            return discount
        }

    val isDiscountAvailable: Boolean
        get() {
            val isDiscount = price < product.mrp
            return isDiscount
        }
}
