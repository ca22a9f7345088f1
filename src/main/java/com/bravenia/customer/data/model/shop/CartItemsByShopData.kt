/*
 * Gson-mapped per-shop cart summary with images, name, item count and store and cart totals, plus
 * a display label for the store total.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat

data class CartItemsByShopData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("images")
    val images: CartShopImages,
    @SerializedName("name")
    val name:String,
    @SerializedName("total_store_amt")
    val totalStoreAmt:Double,
    @SerializedName("total_item_count")
    val totalItemCount:Int,
    @SerializedName("total_cart_amt")
    val totalCartAmt:Double?
) {
    /**
     * Pattern 0.## drops trailing zeros and rounds to two decimals, so 250.0 reads Total: ₹250 and
     * 99.456 reads Total: ₹99.46.
     */
    val totalAmount get() = "Total: \u20B9"+DecimalFormat("0.##").format(totalStoreAmt)
}
