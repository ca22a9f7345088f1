/*
 * Wraps a cart action's result data, message text and boolean status flag from the response.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartActionResponse(
    @SerializedName("data")
    val data: CartResponseData,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean
)
