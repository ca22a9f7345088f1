/*
 * Wraps a response whose "active" JSON array becomes a PromotionsData list.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class PromotionResponseData(
    @SerializedName("active")
    val active: List<PromotionsData>
)
