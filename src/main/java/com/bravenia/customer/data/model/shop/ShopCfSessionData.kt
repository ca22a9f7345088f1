/*
 * Payment session id, notify URL and order id, read by Gson from the JSON keys shown.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopCfSessionData(
    @SerializedName("payment_session_id")
    val paymentSessionId: String,
    @SerializedName("notifyURL")
    val notifyURL: String,
    @SerializedName("order_id")
    val orderId: String
)
