/*
 * Gson model of an OTP-verification reply: success flag, message, status code, secured flag and
 * token, with no data payload.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class VerifyOTPResponse(
    @SerializedName("isSuccess")
    var isSuccess: Boolean?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("secured")
    var secured: Boolean?,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("token")
    var token: String?
)
