/*
 * Holds one promotion as Gson reads it from JSON, with each @SerializedName giving the exact,
 * case-sensitive key, so "Id" and "Image" must arrive capitalised while the other keys are
 * snake_case. Start, end, created and updated times stay raw strings and are not parsed here.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Discount values, limits and counters are plain Int fields with no range checks. The applied
 * category, product and shop lists are the only nullable properties, so callers must handle a
 * missing list. image is a nested PromotionImages object.
 */
data class PromotionsData (
    @SerializedName("Id") val id : Int,
    @SerializedName("code") val code : String,
    @SerializedName("type") val type : String,
    @SerializedName("title") val title : String,
    @SerializedName("description") val description : String,
    @SerializedName("discounting_method") val discountingMethod : String,
    @SerializedName("discount_type") val discountType : String,
    @SerializedName("discount_value") val discountValue : Int,
    @SerializedName("param") val param : Int,
    @SerializedName("region_id") val regionId : Int,
    @SerializedName("max_discount_value") val maxDiscountValue : Int,
    @SerializedName("min_price") val minPrice : Int,
    @SerializedName("min_items") val minItems : Int,
    @SerializedName("start_date") val startDate : String,
    @SerializedName("end_date") val endDate : String,
    @SerializedName("max_usage") val maxUsage : Int,
    @SerializedName("is_active") val isActive : Boolean,
    @SerializedName("show_in_shop") val showInShop : Boolean,
    @SerializedName("show_in_main") val showInMain : Boolean,
    @SerializedName("priority") val priority : Int,
    @SerializedName("usage_count") val usageCount : Int,
    @SerializedName("clicked_count") val clickedCount : Int,
    @SerializedName("updated_at") val updatedAt : String,
    @SerializedName("created_at") val createdAt : String,
    @SerializedName("Image") val image : PromotionImages,
    @SerializedName("applied_category") val appliedCategory : List<PromotionAppliedCategory>?,
    @SerializedName("applied_products") val appliedProducts : List<PromotionAppliedProduct>?,
    @SerializedName("applied_shops") val appliedShops : List<PromotionAppliedShop>?
)
