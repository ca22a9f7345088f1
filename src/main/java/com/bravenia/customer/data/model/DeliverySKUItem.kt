/*
 * Gson model of one delivered SKU line, with helpers that format its prices and weight as display
 * text.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DeliverySKUItem(
    @SerializedName("item_name")
    var item_name: String,

    @SerializedName("mrp")
    var mrp: Double,

    @SerializedName("quantity")
    var quantity: String,

    @SerializedName("selling_price")
    var selling_price: Double,

    @SerializedName("sku")
    var sku: String,

    @SerializedName("total_price")
    var total_price: Double,

    @SerializedName("weight")
    var weight: String) {

    fun sellingPriceToDisplay():String{
        // Prefixes the rupee sign and rounds to two decimals, so 12.5 becomes "₹ 12.50 " with a
        // trailing space.
        return "\u20B9 "+String.format("%.2f",selling_price)+" "
    }
    fun totalPriceToDisplay():String{
        return "\u20B9 "+String.format("%.2f",total_price)+" "
    }
    fun getWeightToDisplay():String{
        // Returns the weight plus a space, or an empty string when it is null.
        return if(weight!=null){  weight+" "} else ""
    }
}
