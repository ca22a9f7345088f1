/*
 * Gson maps a category entry here; the "Category" and "Id" keys are capitalized, and only
 * categoryId is declared nullable.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class DataCategory(
    @SerializedName("Category") val category: Category,
    @SerializedName("category_id") val categoryId: Int?,
    @SerializedName("Id") val id: Int,
    @SerializedName("ref_count") val refCount: Int,
    @SerializedName("region_id") val regionId: Int
)
