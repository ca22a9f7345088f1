/*
 * OTP request body carrying only the phone number.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class SendOTPRequest(
    @SerializedName("phone")
    var phone: String?
)
