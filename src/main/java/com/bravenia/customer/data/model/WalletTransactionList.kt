/*
 * Carries a wallet's balances and its list of transaction entries, filled by Gson from the
 * snake_case keys named in each annotation.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletTransactionList(
    @SerializedName("wallet_id")
    var wallet_id: Int?,
    @SerializedName("wallet_ope_bal")
    var openingBalance: Double?,
    @SerializedName("wallet_closing_bal")
    var closingBalance: Double?,
    @SerializedName("current_balance")
    var currentBalance: Double?,
    @SerializedName("trans_list")
    var walletTransaction: ArrayList<DataWalletTransaction>,
    @SerializedName("status")
    var status: String?
)
