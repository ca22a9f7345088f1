/*
 * Holds the fields of a payment transaction outcome, which Gson maps to snake_case JSON keys
 * through the SerializedName annotations.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * The property orderId is written under the key order_key, not order_id, and every field is a
 * nullable var.
 */
data class PaymentStatusUpdateRequest(
    @SerializedName("order_amount")
    var orderAmount: String?,
    @SerializedName("order_key")
    var orderId: String?,
    @SerializedName("payment_mode")
    var paymentMode: String?,
    @SerializedName("reference_id")
    var referenceId: String?,
    @SerializedName("signature")
    var signature: String?,
    @SerializedName("tx_msg")
    var txMsg: String?,
    @SerializedName("tx_status")
    var txStatus: String?,
    @SerializedName("tx_time")
    var txTime: String?,
    @SerializedName("type")
    var type: String?
)
