/*
 * Request body that names a shop by id, with a category id that may be null.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetCategoryListRequest(
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("category_id")
    val categoryId: Int?,
)
