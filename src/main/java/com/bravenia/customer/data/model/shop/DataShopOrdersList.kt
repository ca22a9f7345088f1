/*
 * Holds an orders list read from JSON plus a separate length field that nothing here checks
 * against orders.size.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class DataShopOrdersList(
    @SerializedName("length") val length: Int,
    @SerializedName("orders") val orders: List<ShopOrder>
)
