/*
 * Request body with a nullable region code and view text, serialized by Gson.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetRegionInfoRequest(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("view")
    var view: String?
)
