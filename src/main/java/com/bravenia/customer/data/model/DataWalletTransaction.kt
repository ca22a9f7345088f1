/*
 * Gson-mapped wallet ledger entry whose amounts are nullable Double. Two property names differ
 * from their keys: walletId reads partner_id and creditDate reads create_dt. Only label is
 * non-nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataWalletTransaction(
    @SerializedName("partner_id")
    var walletId: Int?,
    @SerializedName("order_id")
    var orderId: String?,
    @SerializedName("debit_amt")
    var debitAmount: Double?,
    @SerializedName("credit_amt")
    var creditAmount: Double?,
    @SerializedName("wallet_balance")
    var walletBalance: Double?,
    @SerializedName("create_dt")
    var creditDate: String?,
    @SerializedName("reference")
    var reference: String?,
    @SerializedName("label")
    var label: String
)
