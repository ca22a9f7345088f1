/*
 * Response wrapper whose data holds the session details. Every field is nullable, so callers check
 * isSuccess and status before reading data.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class GenerateCFSessionResponse(
    @SerializedName("data")
    val data: CFSessionData?,
    @SerializedName("isSuccess")
    val isSuccess: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("secured")
    val secured: Boolean?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("token")
    val token: String?
)
