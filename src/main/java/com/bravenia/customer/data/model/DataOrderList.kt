/*
 * Holds one paged order listing from JSON, where Gson maps the results key onto orders, beside
 * count, next and the untyped previous.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataOrderList(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("next")
    var next: String?,
    @SerializedName("previous")
    var previous: Any?,
    @SerializedName("results")
    var orders: ArrayList<Order>?
)
