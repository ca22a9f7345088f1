/*
 * Links a promotion to a product, carrying both ids and the nested Product object.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class PromotionAppliedProduct(
    @SerializedName("Id") val id: Int,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("promotion_id") val promotionId: Int,
    @SerializedName("Product") val product: Product
)
