/*
 * Pairs an order status label with its integer value, both nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class OrderStatu(
    @SerializedName("status")
    var status: String?,
    @SerializedName("value")
    var value: Int?
)
