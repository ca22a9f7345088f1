/*
 * Gson model of a payment status reply, with a message, status, token and secured flag, plus a
 * nested PaymentStatusData. The top-level flag is read from the key isSuccess, while the nested
 * one is read from is_success.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class PaymentStatusResponse(
    @SerializedName("data")
    val `data`: PaymentStatusData,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("secured")
    val secured: Boolean,
    @SerializedName("status")
    val status: Int,
    @SerializedName("token")
    val token: String
)
