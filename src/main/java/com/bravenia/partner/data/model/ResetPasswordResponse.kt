/*
 * Response envelope for a password reset whose data holds a DataResetPassword.
 */
package com.bravenia.partner.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike KeyResponse, every field here is a nullable var with an explicit Gson key name.
 */
data class ResetPasswordResponse(
    @SerializedName("data")
    var data: DataResetPassword?,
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
