/*
 * Gson fills this model from a JSON reply with data, msg and status keys.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopListResponse(
    @SerializedName("data") val data: ShopData,
    @SerializedName("msg") val msg: String,
    @SerializedName("status") val status: Boolean
)
