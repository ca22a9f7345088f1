/*
 * Holds the fields of a wallet top-up request, which Gson serializes under the snake_case keys
 * given; only orderNote is non-nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletAddMoney(
    @SerializedName("order_note") val orderNote: String,
    @SerializedName("source") val source: String?,
    @SerializedName("customer_id") val customerId: Int?,
    @SerializedName("amount") val amount: Double?
)
