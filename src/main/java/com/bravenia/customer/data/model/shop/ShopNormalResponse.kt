/*
 * Gson fills this model from a reply holding only status and msg.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopNormalResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("msg") val msg: String
)
