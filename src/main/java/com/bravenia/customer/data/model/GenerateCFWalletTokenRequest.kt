/*
 * Wallet form of the token request: the Kotlin names say order, but the JSON keys are
 * wallet_amount and wallet_key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class GenerateCFWalletTokenRequest(
    @SerializedName("wallet_amount")
    var orderAmount: String?,
    @SerializedName("wallet_key")
    var orderId: String?
)
