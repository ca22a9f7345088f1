/*
 * Request body for generating an OTP; the JSON keys are capitalized as AppName and Mobile.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class GenerateOTPRequest(
    @SerializedName("AppName")
    var appName: String?,
    @SerializedName("Mobile")
    var mobile: String?
)
