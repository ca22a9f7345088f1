/*
 * Gson model for a reply whose "data" array holds CancelOrderReason items next to the usual status
 * fields.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a key missing from the JSON leaves its property null.
 */
data class CancelOrderReasonResponse(
    @SerializedName("data")
    var `data`: ArrayList<CancelOrderReason>?,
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
