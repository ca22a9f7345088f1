/*
 * Describes a product category as Gson reads it from JSON, including approval and privacy flags,
 * its level, product total and optional parent main category. Gson matches keys exactly, so the
 * mixed-case keys "Id" and "MainCategory" must stay as written.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * mainCategoryId is typed Any, so Gson keeps whatever JSON arrives; by default a number becomes
 * Double. Only mainCategory and disclaimer are declared nullable.
 */
data class Category(
    @SerializedName("added_user_id")
    val addedUserId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("is_approved")
    val isApproved: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("is_rejected")
    val isRejected: Boolean,
    @SerializedName("level")
    val level: Int,
    @SerializedName("main_category_id")
    val mainCategoryId: Any,
    @SerializedName("name")
    val name: String,
    @SerializedName("total_products")
    val totalProducts: Int,
    @SerializedName("MainCategory")
    val mainCategory: MainCategory?,
    @SerializedName("disclaimer")
    val disclaimer: String?
)
