/*
 * Gson-mapped reply to a cart request, carrying a status flag, a message, separate error text and
 * cart data.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetUserCartResponse(
    @SerializedName("data")
    val data: UserCartResponseData,
    @SerializedName("error")
    val error: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean
)
