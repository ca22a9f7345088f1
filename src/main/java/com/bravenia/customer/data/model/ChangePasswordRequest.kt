/*
 * Gson request body for a password change, written with "new_password" and "old_password" keys.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("new_password")
    var newPassword: String?,
    @SerializedName("old_password")
    var oldPassword : String?,
)
