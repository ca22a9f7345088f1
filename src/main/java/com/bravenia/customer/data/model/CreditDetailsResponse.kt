/*
 * Gson envelope whose "data" holds CreditDetailsResponseData; every field is nullable, so any
 * field whose JSON key is absent stays null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CreditDetailsResponse(
    @SerializedName("data")
    var `data`: CreditDetailsResponseData?,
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
