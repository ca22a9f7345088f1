/*
 * Gson maps a shop payment status reply into a status flag, its payload and an optional message.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentStatusResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("data") val data: ShopPaymentStatusData,
    @SerializedName("msg") val msg: String?,
)
