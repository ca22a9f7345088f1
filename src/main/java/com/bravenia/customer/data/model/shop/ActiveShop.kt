/*
 * Carries a shop record parsed by Gson: its own, group, region and admin ids, enabled and setup
 * flags, coordinates, timing values, timestamps as strings and a list of ShopWorkingTime entries.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Gson matches key names exactly, so the id and working-time keys must arrive capitalized as Id
 * and WorkingTime while the rest stay snake_case.
 */
data class ActiveShop(
    @SerializedName("admin_id")
    val adminId: Int,
    @SerializedName("approval_time")
    val approvalTime: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("is_setup_complete")
    val isSetupComplete: Boolean,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("packaging_time")
    val packagingTime: Int,
    @SerializedName("region_id")
    val regionId: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("WorkingTime")
    val workingTime: List<ShopWorkingTime>
)
