/*
 * Gson model of a region-validation reply, with the same nullable envelope fields as the distance
 * reply, but with a DataRegion payload under "data".
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class ValidateRegionResponse(
    @SerializedName("data")
    var `data`: DataRegion?,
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
