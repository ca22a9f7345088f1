/*
 * Request body that carries one nullable order id, which Gson writes under the JSON key order_id.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GenerateShopCFTokenRequest(
    @SerializedName("order_id")
    var orderId: Int?,
)
