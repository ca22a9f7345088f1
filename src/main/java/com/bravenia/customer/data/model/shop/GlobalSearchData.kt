/*
 * Gson maps the search result's shop list and its total count here.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GlobalSearchData(
    @SerializedName("shops")
    val shops: List<Shop>,
    @SerializedName("total")
    val total: Int
)
