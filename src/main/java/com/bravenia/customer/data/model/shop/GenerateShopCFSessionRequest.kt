/*
 * Sends an order id as "order_id"; by default Gson leaves the field out when it is null.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GenerateShopCFSessionRequest(
    @SerializedName("order_id")
    var orderId: Int?
)
