/*
 * Request body carrying only the order id, under the JSON key order_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class GenerateCFSessionRequest(
    @SerializedName("order_id")
    var orderId: Int?
)
