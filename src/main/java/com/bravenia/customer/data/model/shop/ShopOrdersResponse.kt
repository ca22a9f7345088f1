/*
 * Gson envelope for the shop orders reply: list payload, message and status flag.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopOrdersResponse(
    @SerializedName("data")
    val data: DataShopOrdersList,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean
)
