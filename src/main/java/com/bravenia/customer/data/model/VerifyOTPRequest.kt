/*
 * Gson request body pairing a phone number with an OTP code.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class VerifyOTPRequest(
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("otp")
    var otp: String?
)
