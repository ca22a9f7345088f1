/*
 * Gson model of a reply that holds a status flag, a message and a list of CartShopsData entries.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetCartShopsListResponse(
    @SerializedName("status")
    val status: Boolean,

    @SerializedName("data")
    val data: List<CartShopsData>,

    @SerializedName("msg")
    val msg: String
)
