/*
 * Gson model of the order meta block; returnUrl and paymentMethods are Any, so they take whatever
 * JSON shape arrives.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentOrderMeta(
    @SerializedName("return_url") val returnUrl: Any,
    @SerializedName("notify_url") val notifyUrl: String,
    @SerializedName("payment_methods") val paymentMethods: Any
)
