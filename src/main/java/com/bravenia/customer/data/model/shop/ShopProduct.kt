/*
 * Gson maps a shop product record, with its nested category and image list, into this class, and
 * weightWithUnit joins the numeric weight and the unit text into one display string.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

data class ShopProduct(
    @SerializedName("Category") val category: ShopProductCategory,
    @SerializedName("Id") val id: Int,
    @SerializedName("Images") val images: List<ShopProductImage>,
    @SerializedName("added_user_id") val addedUserId: Int,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("group_id") val groupId: Int,
    @SerializedName("is_approved") val isApproved: Boolean,
    @SerializedName("is_enabled") val is_enabled: Boolean,
    @SerializedName("is_private") val isPrivate: Boolean,
    @SerializedName("is_rejected") val isRejected: Boolean,
    @SerializedName("mrp") val mrp: Double,
    @SerializedName("name") val name: String,
    @SerializedName("total_inventory") val totalInventory: Int,
    @SerializedName("unit") val unit: String,
    @SerializedName("variant_of_id") val variantOfId: Any,
    @SerializedName("weight") val weight: Double
) {
    /**
     * Rebuilt on every read: weight 2.5 with unit kg gives "2.5 kg", and 2.0 gives "2 kg".
     */
    val weightWithUnit: String
        get() = run {
            // The pattern drops a zero fraction and keeps at most one decimal digit, so 1.25
            // rounds half-even to 1.2; the decimal mark follows the default locale.
            val formatter = DecimalFormat("0.#")
            "${formatter.format(weight)} $unit"
        }
}
