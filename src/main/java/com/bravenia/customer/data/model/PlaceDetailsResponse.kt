/*
 * Wraps place-details data in a reply envelope that also holds a success flag, message, status
 * code and token.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so each needs a null check, data included.
 */
data class PlaceDetailsResponse(
    @SerializedName("data")
    var data: DataPlaceDetails?,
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
