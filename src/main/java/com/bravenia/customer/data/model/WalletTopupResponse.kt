/*
 * Gson envelope for a top-up reply, with WalletTopupResponseData under data and the same nullable
 * status fields as the other wallet envelopes.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletTopupResponse(
    @SerializedName("data") var data: WalletTopupResponseData?,
    @SerializedName("isSuccess") var isSuccess: Boolean?,
    @SerializedName("message") var message: String?,
    @SerializedName("secured") var secured: Boolean?,
    @SerializedName("status") var status: Int?,
    @SerializedName("token") var token: String?
)
