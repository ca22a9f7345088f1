/*
 * Gson envelope for the payment status reply, wrapping the success flag with error text, message
 * and status.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentCFStatusResponse(

    @SerializedName("data")
    val data: ShopPaymentCFData,

    @SerializedName("error")
    val error: String,

    @SerializedName("msg")
    val msg: String,

    @SerializedName("status")
    val status: Boolean
)
