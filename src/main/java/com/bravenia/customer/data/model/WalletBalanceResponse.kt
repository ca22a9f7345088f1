/*
 * Gson envelope for a balance reply, shaped like the add-money envelope but carrying
 * WalletBalanceData under the data key, with every field nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletBalanceResponse(
    @SerializedName("data") var data: WalletBalanceData?,
    @SerializedName("isSuccess") var isSuccess: Boolean?,
    @SerializedName("message") var message: String?,
    @SerializedName("secured") var secured: Boolean?,
    @SerializedName("status") var status: Int?,
    @SerializedName("token") var token: String?
)
