/*
 * Gson envelope whose "data" is a DataContextId, beside the same isSuccess, message, secured,
 * status and token fields as the other responses.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class ContextIDResponse(
    @SerializedName("data")
    var `data`: DataContextId?,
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
