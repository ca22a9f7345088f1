/*
 * Holds the reply Gson reads back for a draft order, with its payload under data.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
data class DraftOrderResponse(
    @SerializedName("data")
    var `data`: DataDraftOrder?,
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
