/*
 * Gson request body for fetching one page of products, narrowed by category, day and time, shop,
 * region or coordinates, and a name search.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Gson skips null fields by default, so unused filters stay out of the JSON. The query is sent
 * under the key name.
 */
data class GetProductListRequest(
    @SerializedName("category")
    val category: Int?,
   
    @SerializedName("day")
    val day: Int,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("region_id")
    val regionId: Int?,
    @SerializedName("time")
    val time: String,
    @SerializedName("shop_id")
    val shopId: Int?,
    @SerializedName("page")
    val page: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("name")
    val query: String?,
    @SerializedName("product_id")
    val productId: Int? = null
)
