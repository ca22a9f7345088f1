/*
 * Gson reads the affected order's id here, kept as a String.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class MarkOrderResponseData(
    @SerializedName("order_id")
    val orderId: String
)
