/*
 * Wraps a DMSConfigData payload with a token, message, status code and success and secured flags,
 * the same envelope as CustomerProfileResponse but non-null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DMSConfigResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("data")
    val data: DMSConfigData,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("secured")
    val secured: Boolean
)
