/*
 * Holds the outcome of a wallet top-up as Gson maps it from the snake_case JSON keys. Every field
 * is nullable, so a missing key leaves null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletTopupResponseData(
    @SerializedName("wallet_id")
    var walletId: Int?,
    @SerializedName("wallet_payment_status")
    var walletPaymentStatus: Int?,
    @SerializedName("erp_status")
    var erpStatus: Int?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("is_success")
    var isSuccess: Boolean?
)
