/*
 * Models one shop product as Gson reads it from JSON, each property bound to its key by
 * @SerializedName, with the product's variants read from the "Inventories" key. cartId and
 * variantId are var so they can be set after parsing.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * deleted, group and merchant are typed Any, so their runtime type is whatever Gson builds for the
 * JSON value and must be checked before use.
 */
data class ProductData(
    @SerializedName("added_user")
    val addedUser: Int,
    @SerializedName("category")
    val category: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("deleted")
    val deleted: Any,
    @SerializedName("description")
    val description: String,
    @SerializedName("group")
    val group: Any,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("images")
    val images: List<ShopImages>,
    @SerializedName("Inventories")
    val variants: List<ProductVariant>,
    @SerializedName("is_approved")
    val isApproved: Boolean,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("is_rejected")
    val isRejected: Boolean,
    @SerializedName("manufacturer")
    val manufacturer: String,
    @SerializedName("merchant")
    val merchant: Any,
    @SerializedName("name")
    val name: String,
    @SerializedName("cart_id")
    var cartId: Int = -1,
    @SerializedName("variant_id")
    var variantId:Int=-1
)
