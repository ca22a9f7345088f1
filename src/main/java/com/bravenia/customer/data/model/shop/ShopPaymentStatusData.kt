/*
 * Gson model of a payment order status response, which nests customer details, order meta,
 * payments, refunds and settlements. Fields typed Any or List<Any> keep the raw values Gson
 * builds, such as maps, lists, strings or doubles.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to its snake_case key through SerializedName, so renaming a property leaves
 * the JSON mapping unchanged.
 */
data class ShopPaymentStatusData(
    @SerializedName("cf_order_id") val cfOrderId: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("customer_details") val customerDetails: ShopPaymentCustomerDetails,
    @SerializedName("entity") val entity: String,
    @SerializedName("order_amount") val orderAmount: Double,
    @SerializedName("order_currency") val orderCurrency: String,
    @SerializedName("order_expiry_time") val orderExpiryTime: String,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("order_meta") val orderMeta: ShopPaymentOrderMeta,
    @SerializedName("order_note") val orderNote: String,
    @SerializedName("order_splits") val orderSplits: List<Any>,
    @SerializedName("order_status") val orderStatus: String,
    @SerializedName("order_tags") val orderTags: Any,
    @SerializedName("order_token") val orderToken: String,
    @SerializedName("payment_link") val paymentLink: String,
    @SerializedName("payments") val payments: ShopPaymentPayments,
    @SerializedName("refunds") val refunds: ShopPaymentRefunds,
    @SerializedName("settlements") val settlements: ShopPaymentSettlements
)
