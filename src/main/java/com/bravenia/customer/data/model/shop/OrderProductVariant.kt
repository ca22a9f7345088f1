/*
 * Holds one product variant as it appears inside an order, filled by Gson through @SerializedName
 * keys that must match the JSON exactly, including the capitalised Id and VariantImages.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any take whatever Gson builds for that JSON value, such as a map for an object or a
 * Double for a number, so callers must check the runtime type before using them.
 */
data class OrderProductVariant(
    @SerializedName("created_on")
    val createdOn: String,
    @SerializedName("description")
    val description: Any,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: Any,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("is_rejected")
    val isRejected: Boolean,
    @SerializedName("merchant")
    val merchant: Any,
    @SerializedName("mrp")
    val mrp: Double,
    @SerializedName("product")
    val product: Int,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("updated_on")
    val updatedOn: String,
    @SerializedName("VariantImages")
    val variantImages: List<Any>,
    @SerializedName("variant_name")
    val variantName: String,
    @SerializedName("attribute_name")
    val attributeName: String,
    @SerializedName("weight")
    val weight: Double
)
