/*
 * Pairs an order id with a payment key; @Expose keeps both fields when Gson serializes only
 * exposed fields.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderPaymentKeyRequest(
    @SerializedName("order_id")
    @Expose
    var orderId: Int,
    @Expose
    @SerializedName("order_payment_key")
    var paymentOrderKey: String
)
