/*
 * Gson model holding height, length and width as nullable strings rather than numbers.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class Dimensions(
    @SerializedName("height")
    var height: String?,

    @SerializedName("length")
    var length: String?,

    @SerializedName("width")
    var width: String?
)
