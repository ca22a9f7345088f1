/*
 * Gson maps a product-details JSON object into this record, and its variants are read from the
 * "inventory" array as ProductDetailsInventory entries.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ProductDetailsData(
    @SerializedName("added_user")
    val addedUser: Int,
    @SerializedName("category")
    val categoryId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("inventory")
    val variants: List<ProductDetailsInventory>,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("merchant")
    val merchant: Int,
    @SerializedName("name")
    val name: String
) {
    val productDescription: String
        get() {
        // A null or empty description becomes an empty string, so display code always gets a
        // non-null value.
        return if (!description.isNullOrEmpty()) description else ""
    }
}
