/*
 * Gson fills this category record from JSON, where the keys Id and MainCategory are capitalized,
 * unlike the other snake_case keys.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * mainCategoryId and mainCategory are typed Any, so Gson keeps whatever JSON shape arrives, such
 * as a Double, a map or null, and callers must cast them.
 */
data class MainCategory(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("is_approved")
    val isApproved: Boolean,
    @SerializedName("is_rejected")
    val isRejected: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("main_category_id")
    val mainCategoryId: Any,
    @SerializedName("added_user_id")
    val addedUserId: Int,
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("total_products")
    val totalProducts: Int,
    @SerializedName("MainCategory")
    val mainCategory: Any
)
