/*
 * Gson envelope for the discount reply: campaign data plus error text, message and status flag.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopOrderDiscountResponse(

    @SerializedName("data")
    val data: ShopOrderDiscountData,

    @SerializedName("error")
    val error: String,

    @SerializedName("msg")
    val msg: String,

    @SerializedName("status")
    val status: Boolean
)
