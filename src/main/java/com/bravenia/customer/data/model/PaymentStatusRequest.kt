/*
 * Gson model that serialises orderKey under the JSON name order_key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class PaymentStatusRequest(
    @SerializedName("order_key")
    var orderKey: String?
)
