/*
 * Wraps a single CartResponse found under the JSON key "item".
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartResponseData(
    @SerializedName("item")
    val item: CartResponse
)
