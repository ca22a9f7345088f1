/*
 * Holds payment order and transaction fields mapped by Gson from camelCase JSON keys. Every value
 * is kept as a nullable String, including the amount and time, except paymentDetails, which nests
 * a PaymentDetailsX object.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataXX(
    @SerializedName("orderAmount")
    var orderAmount: String?,
    @SerializedName("orderCurrency")
    var orderCurrency: String?,
    @SerializedName("orderStatus")
    var orderStatus: String?,
    @SerializedName("paymentDetails")
    var paymentDetails: PaymentDetailsX?,
    @SerializedName("paymentMode")
    var paymentMode: String?,
    @SerializedName("referenceId")
    var referenceId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("txMsg")
    var txMsg: String?,
    @SerializedName("txStatus")
    var txStatus: String?,
    @SerializedName("txTime")
    var txTime: String?
)
