package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

// Запрос для получения корзины пользователя
data class GetUserCartRequest(

    @SerializedName("cart_id")
    val cartId: Int,

    @SerializedName("inventory_id")
    val inventoryId: Int,

    @SerializedName("qty")
    val qty: Int,

    @SerializedName("shop_id")
    val shopId: Int
)
