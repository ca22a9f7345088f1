/*
 * Gson model of a category-list reply, holding a status flag, a message and one CategoryListData
 * object.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetCategoryListResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: CategoryListData,
)
