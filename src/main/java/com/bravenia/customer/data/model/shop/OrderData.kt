/*
 * Wraps a single Order under the JSON key "order".
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class OrderData(
    @SerializedName("order")
    val order: Order
)
