/*
 * Links a promotion to a shop, carrying both ids and the nested Shop object.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class PromotionAppliedShop(
    @SerializedName("Id") val id: Int,
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("promotion_id") val promotionId: Int,
    @SerializedName("Shop") val shop: Shop
)
