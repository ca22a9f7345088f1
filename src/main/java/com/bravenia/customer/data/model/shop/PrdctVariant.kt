/*
 * Describes one product variant with its category and images, read by Gson from keys that mix
 * snake_case with capitalised names such as Category and Images.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields without calling the constructor, so a key missing from the JSON leaves
 * its field null despite the non-null Kotlin type.
 */
data class PrdctVariant(
    @SerializedName("attribute_name")
    val attributeName: String,
    @SerializedName("Category")
    val category: Category,
    @SerializedName("created_on")
    val createdOn: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Images")
    val images: List<ShopImages>,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("mrp")
    val mrp: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("weight")
    val weight: Double
)
