/*
 * Gson fills orderData from order_data and orderStatus, a list of OrderStatu, from order_status.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataOrderDetails(
    @SerializedName("order_data")
    var orderData: OrderData?,
    @SerializedName("order_status")
    var orderStatus: ArrayList<OrderStatu>?
)
