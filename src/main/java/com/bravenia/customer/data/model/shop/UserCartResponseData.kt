/*
 * Gson unwraps a JSON object whose cartItems array becomes this list.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class UserCartResponseData(
    @field:SerializedName("cartItems")
    val cartItems: List<CartItemData>
)
