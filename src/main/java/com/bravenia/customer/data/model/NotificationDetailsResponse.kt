/*
 * Gson target for one notification, with the payload typed as NotificationResponse; unlike its
 * sibling envelopes, isSuccess is declared as a non-null Boolean.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class NotificationDetailsResponse(
    @SerializedName("data")
    val `data`: NotificationResponse?,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("secured")
    val secured: Boolean?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("token")
    val token: String?
)
