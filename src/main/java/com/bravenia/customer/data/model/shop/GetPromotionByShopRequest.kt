package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

// Запрос на получение промоакций по магазину
data class GetPromotionByShopRequest(
    @SerializedName("shop_id")
    val shopId: Int
)
