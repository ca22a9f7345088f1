/*
 * Gson-mapped payload of an add-money reply: a payment session id, a notify URL and a wallet key,
 * each nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletAddMoneyData(
    @SerializedName("payment_session_id") var sessionId: String?,
    @SerializedName("notify_url") var notifyUrl: String?,
    @SerializedName("wallet_key") var walletKey: String?
)
