/*
 * Token, notify URL and order id, read by Gson from the cftoken, notifyURL and order_id keys.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopCfTokenData(
    @SerializedName("cftoken")
    val cftoken: String,
    @SerializedName("notifyURL")
    val notifyURL: String,
    @SerializedName("order_id")
    val orderId: String
)
