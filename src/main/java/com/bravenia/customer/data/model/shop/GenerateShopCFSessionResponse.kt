/*
 * Gson model of a reply that holds a Boolean status, a message and a ShopCfSessionData payload.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GenerateShopCFSessionResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: ShopCfSessionData
)
