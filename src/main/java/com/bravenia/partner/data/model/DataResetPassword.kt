/*
 * Password and phone pair for a reset; Gson maps each to the JSON key of the same name.
 */
package com.bravenia.partner.data.model

import com.google.gson.annotations.SerializedName

data class DataResetPassword(
    @SerializedName("password")
    var password: String?,
    @SerializedName("phone")
    var phone: String?
)
