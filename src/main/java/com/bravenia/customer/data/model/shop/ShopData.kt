/*
 * Pairs Distance entries with Shop entries, read by Gson from the distances and shops keys.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopData(
    @SerializedName("distances")
    val distances: List<Distance>,
    @SerializedName("shops")
    val shops: List<Shop>
)
