/*
 * Gson-mapped record pairing a numeric id with a string return_order_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataReturnOrder(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("return_order_id")
    var returnOrderId: String?
)
