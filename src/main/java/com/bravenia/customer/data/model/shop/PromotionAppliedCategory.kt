/*
 * Links a promotion to a category, carrying both ids and the nested Category object from the JSON.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class PromotionAppliedCategory(
    @SerializedName("Id") val id: Int,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("promotion_id") val promotionId: Int,
    @SerializedName("Category") val category: Category
)
