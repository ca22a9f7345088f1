package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

// Ответ с информацией о пользователе
data class GetUserInfoResponse(
    @SerializedName("data")
    val data: UserInfoData,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean
)
