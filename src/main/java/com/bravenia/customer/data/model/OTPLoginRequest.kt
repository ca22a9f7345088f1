/*
 * OTP login request body: username, one-time code and merchant flag, each nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class OTPLoginRequest(
    @SerializedName("username")
    var username: String?,
    @SerializedName("otp")
    var otp: String?,
    @SerializedName("is_merchant")
    var is_merchant: Boolean?,
)
