/*
 * Wallet balance payload read by Gson; paymentChoices is a non-nullable list of integers, unlike
 * the nullable wallet id and balance.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletBalanceData(
    @SerializedName("wallet_id") var walletId: Int?,
    @SerializedName("balance") var balance: Double?,
    @SerializedName("payment_choices") var paymentChoices: List<Int>
)
