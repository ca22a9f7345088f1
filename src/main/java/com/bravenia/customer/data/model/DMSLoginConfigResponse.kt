/*
 * Gson maps a login-config JSON response onto this class: a DMSLoginConfigData payload plus a
 * success flag, message, secured flag, status code and token.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DMSLoginConfigResponse(
    @SerializedName("data") val data: DMSLoginConfigData,
    @SerializedName("isSuccess") val isSuccess: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("secured") val secured: Boolean,
    @SerializedName("status") val status: Int,
    @SerializedName("token") val token: String
)
