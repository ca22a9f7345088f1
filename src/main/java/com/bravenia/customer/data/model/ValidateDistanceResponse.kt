/*
 * Gson model of a distance-validation reply: success flag, message, status code, token and secured
 * flag wrap a DataX payload, and every field is nullable, so callers must null-check each one.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class ValidateDistanceResponse(
    @SerializedName("data")
    var `data`: DataX?,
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
