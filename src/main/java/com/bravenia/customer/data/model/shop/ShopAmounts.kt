/*
 * Holds shop MRP and store totals and formats the store total for display.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

data class ShopAmounts(
    @SerializedName("total_mrp")
    val totalMrp: Double,
    @SerializedName("total_store_amt")
    val totalStoreAmt: Double
) {
    /**
     * Pattern 0.## drops zero decimals: 150.0 shows as ₹150, and 150.456 as ₹150.46.
     */
    val totalAmount: String
        get() = "Total: \u20B9${
            DecimalFormat("0.##").format(totalStoreAmt)
        }"
}
