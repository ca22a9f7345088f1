/*
 * Wraps a JSON list of categories together with a source string.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CategoryListData(
    @SerializedName("categories")
    val categories: ArrayList<Category>,
    @SerializedName("source")
    val source: String
)
