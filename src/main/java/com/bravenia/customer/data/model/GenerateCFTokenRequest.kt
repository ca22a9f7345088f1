/*
 * Request body for a token: the amount as text, with orderId sent under key order_key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class GenerateCFTokenRequest(
    @SerializedName("order_amount")
    var orderAmount: String?,
    @SerializedName("order_key")
    var orderId: String?
)
