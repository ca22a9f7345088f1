/*
 * OTP request body with the phone number and an is_login flag.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class SendLoginOTPRequest(
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("is_login")
    var isLogin: Boolean?
)
