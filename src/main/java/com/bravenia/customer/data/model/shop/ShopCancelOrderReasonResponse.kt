/*
 * Gson envelope for a list of cancellation reasons, with a status flag, message and error text;
 * data may be null.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopCancelOrderReasonResponse(
    @SerializedName("data")
    val `data`: ArrayList<ShopCancelOrderReason>?,
    @SerializedName("error")
    val error: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean
)
