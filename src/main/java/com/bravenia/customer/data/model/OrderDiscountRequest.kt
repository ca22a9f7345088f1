/*
 * Wraps one order id, which Gson writes under the key order_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class OrderDiscountRequest(
        @SerializedName("order_id") var orderId: Int?
)
