/*
 * Gson model of a token reply, holding a status flag, a message and one ShopCfTokenData payload.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GenerateShopCFTokenResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: ShopCfTokenData,
)
