/*
 * Gson parses the reply to marking an order failed into a status, a message and a
 * MarkOrderResponseData holding the order id.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class MarkOrderFailedResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("data")
    val data: MarkOrderResponseData,
    @SerializedName("msg")
    val msg: String
)
