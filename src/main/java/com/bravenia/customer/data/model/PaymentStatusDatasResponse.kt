/*
 * Holds one payment status record parsed by Gson, which matches each property to its snake_case
 * JSON key through @SerializedName. The nested payment method object is read into PaymentMethod,
 * and the fields typed Any keep whatever raw structure Gson builds for them.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any receive Gson's generic values: a JSON object becomes a map, an array
 * becomes a list, any number becomes a Double and null stays null, so callers must check the type
 * and cast before use.
 */
data class PaymentStatusDatasResponse(
    @SerializedName("auth_id")
    val authId: Any,
    @SerializedName("authorization")
    val authorization: Any,
    @SerializedName("bank_reference")
    val bankReference: String,
    @SerializedName("cf_payment_id")
    val cfPaymentId: Int,
    @SerializedName("entity")
    val entity: String,
    @SerializedName("error_details")
    val errorDetails: Any,
    @SerializedName("is_captured")
    val isCaptured: Boolean,
    @SerializedName("order_amount")
    val orderAmount: Double,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("payment_amount")
    val paymentAmount: Double,
    @SerializedName("payment_completion_time")
    val paymentCompletionTime: String,
    @SerializedName("payment_currency")
    val paymentCurrency: String,
    @SerializedName("payment_gateway_details")
    val paymentGatewayDetails: Any,
    @SerializedName("payment_group")
    val paymentGroup: String,
    @SerializedName("payment_message")
    val paymentMessage: String,
    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod,
    @SerializedName("payment_offers")
    val paymentOffers: Any,
    @SerializedName("payment_status")
    val paymentStatus: String,
    @SerializedName("payment_time")
    val paymentTime: String
)
