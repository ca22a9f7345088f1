/*
 * Holds one shop product as read from JSON by Gson, which fills each constructor property from the
 * key named in its SerializedName annotation. The only derived value is a display string built
 * from weight and unit.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat

/**
 * Only description, sku and manufacturer are declared nullable; variantOfId is typed Any, so its
 * value takes whatever default shape Gson gives that JSON value.
 */
data class Product(
    @SerializedName("added_user_id")
    val addedUserId: Int,
    @SerializedName("Category")
    val category: Category,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Images")
    val images: List<ShopImages>,
    @SerializedName("is_approved")
    val isApproved: Boolean,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("is_rejected")
    val isRejected: Boolean,
    @SerializedName("mrp")
    val mrp: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("total_inventory")
    val totalInventory: Int,
    @SerializedName("variant_of_id")
    val variantOfId: Any,
    @SerializedName("weight")
    val weight: Double,
    @SerializedName("unit")
    val unit: String,

    @SerializedName("description")
    val description: String?,
    @SerializedName("sku")
    val sku: String?,
    @SerializedName("manufacturer")
    val manufacturer: String?,
) {
    /**
     * The pattern "0.#" keeps at most one decimal and drops a trailing zero, using half-even
     * rounding and the default locale's separator: 2.0 with "kg" gives "2 kg", and 1.25 gives "1.2
     * kg".
     */
    val weightWithUnit: String
        get() = DecimalFormat("0.#").format(weight) + " " + unit
}
