/*
 * Gson request body for order discounts, sending the cart id with a latitude and longitude pair.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopOrderDiscountRequest(

    @SerializedName("cart_id")
    val cartId: Int,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double
)
