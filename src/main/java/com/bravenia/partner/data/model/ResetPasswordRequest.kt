/*
 * Gson request body that pairs a reset token with the new password.
 */
package com.bravenia.partner.data.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("token")
    var token: String?,
    @SerializedName("password")
    var password: String?
)
