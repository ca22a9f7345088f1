/*
 * Gson maps a shop category record, with its approval flags, nesting level and product count, into
 * this class.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Keys mix capitalised names such as Id and MainCategory with snake_case ones, so each field names
 * its exact key; mainCategory is typed Any, so its shape is whatever Gson builds.
 */
data class ShopProductCategory(
    @SerializedName("Id") val id: Int,
    @SerializedName("MainCategory") val mainCategory: Any,
    @SerializedName("added_user_id") val addedUserId: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("group_id") val groupId: Int,
    @SerializedName("icon") val icon: String,
    @SerializedName("is_approved") val isApproved: Boolean,
    @SerializedName("is_private") val isPrivate: Boolean,
    @SerializedName("is_rejected") val isRejected: Boolean,
    @SerializedName("level") val level: Int,
    @SerializedName("main_category_id") val mainCategoryId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("total_products") val totalProducts: Int
)
