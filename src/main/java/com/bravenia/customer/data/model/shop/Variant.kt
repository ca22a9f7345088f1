/*
 * Holds one shop variant as Gson reads it from JSON, with each property bound to its JSON key
 * through SerializedName, so keys such as "Id" and "Images" must match that exact capitalization.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Only imageUrl, images, name, unit and weight are declared nullable, while description and
 * merchant are typed Any and so hold whatever generic value Gson builds from the JSON.
 */
data class Variant(
    @SerializedName("attribute_name")
    val attributeName: String,
    @SerializedName("created_on")
    val createdOn: String,
    @SerializedName("description")
    val description: Any,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("Images")
    val images: List<ShopImages>?,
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
    @SerializedName("name")
    val name: String?,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("updated_on")
    val updatedOn: String,
    @SerializedName("weight")
    val weight: Double?
)
