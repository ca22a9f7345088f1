/*
 * Reply to an OTP login, with the same envelope keys as NotificationUpdateResponse but a
 * DataLoginResponse in data. All fields are nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class OTPLoginResponse (
    @SerializedName("data")
    var `data`: DataLoginResponse?,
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
