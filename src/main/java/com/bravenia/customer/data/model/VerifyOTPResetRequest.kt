/*
 * Gson body for a reset OTP check; the phone property is sent under the "token" key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class VerifyOTPResetRequest(
    @SerializedName("token")
    var phone: String?,
    @SerializedName("otp")
    var otp: String?
)
