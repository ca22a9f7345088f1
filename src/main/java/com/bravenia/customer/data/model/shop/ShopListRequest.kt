/*
 * Gson serializes this object as the body of a paged shop list query centred on a latitude and
 * longitude.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null filters are left out of the JSON entirely, while page and
 * pageLimit are always sent.
 */
data class ShopListRequest(
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("region_code")
    val regionCode: Int?,
    @SerializedName("product_id")
    val productId: Int?,
    @SerializedName("shop_ids")
    val shopIds: List<Int>?,
    @SerializedName("page")
    val page: Int,
    @SerializedName("page_limit")
    val pageLimit: Int,
)
