/*
 * Response wrapper with the same shape as the session response, except that data holds token
 * details. All fields are nullable and mutable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class GenerateCFTokenResponse(
    @SerializedName("data")
    var data: CfTokenData?,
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
