/*
 * Gson model for the nested is_success flag of a payment status reply.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class PaymentStatusData(
    @SerializedName("is_success")
    val isSuccess: Boolean
)
