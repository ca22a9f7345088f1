package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

// Ответ с промоакциями
data class GetPromotionResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: PromotionResponseData
)
