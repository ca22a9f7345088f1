/*
 * Sends an order's collection amount, special instruction and type. The Kotlin name
 * collectionAmount is written to the JSON key merchant_amount.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class UpdateOrderRequest(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("merchant_amount")
    val collectionAmount: Double?,
    @SerializedName("special_instruction")
    val specialInstruction:String?,
    @SerializedName("type")
    val type:Int
)
