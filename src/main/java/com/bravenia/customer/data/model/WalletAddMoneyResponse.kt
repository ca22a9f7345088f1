/*
 * Gson envelope for the add-money reply, with WalletAddMoneyData under the data key plus success,
 * message, secured, status and token fields, all nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletAddMoneyResponse(

    @SerializedName("data") var data: WalletAddMoneyData?,
    @SerializedName("isSuccess") var isSuccess: Boolean?,
    @SerializedName("message") var message: String?,
    @SerializedName("secured") var secured: Boolean?,
    @SerializedName("status") var status: Int?,
    @SerializedName("token") var token: String?

)
