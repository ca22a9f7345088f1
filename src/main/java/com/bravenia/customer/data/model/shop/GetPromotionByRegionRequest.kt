package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

// Запрос на получение промоакций по региону
data class GetPromotionByRegionRequest(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("region_id")
    val regionId: Int
)
