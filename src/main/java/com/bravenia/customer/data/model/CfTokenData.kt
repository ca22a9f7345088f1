/*
 * Gson model holding a cftoken, a message, a String status and a "notify_url" key read into
 * notifyUrl.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CfTokenData(
    @SerializedName("cftoken")
    var cftoken: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("notify_url")
    var notifyUrl: String?
)
