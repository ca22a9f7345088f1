/*
 * Gson serializes this request body for a shop search, sending snake_case keys such as search_flag
 * and region_id.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Only search_flag, name and regionId are nullable, while coordinates, radius, page and limit must
 * always be given.
 */
data class GlobalSearchRequest(
    @SerializedName("search_flag")
    val search_flag: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("region_id")
    val regionId: Int?,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("radius")
    val radius: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("limit")
    val limit: Int
)
