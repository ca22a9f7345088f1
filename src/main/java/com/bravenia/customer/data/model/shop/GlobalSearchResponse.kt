/*
 * Gson reads a search reply into a status flag, a message and a GlobalSearchData payload.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GlobalSearchResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: GlobalSearchData
)
