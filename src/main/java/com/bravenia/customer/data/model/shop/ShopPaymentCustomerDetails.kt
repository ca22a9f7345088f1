/*
 * Gson model of the customer block inside a payment status response; customerId is Any, so it
 * accepts any JSON type.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentCustomerDetails(
    @SerializedName("customer_id") val customerId: Any,
    @SerializedName("customer_name") val customerName: String,
    @SerializedName("customer_email") val customerEmail: String,
    @SerializedName("customer_phone") val customerPhone: String
)
