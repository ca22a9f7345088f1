/*
 * Holds one inventory entry's id plus its deleted, enabled, scheduled and available flags, filled
 * by Gson from snake_case JSON keys.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartInventory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("is_scheduled")
    val isScheduled: Boolean,
    @SerializedName("is_available")
    val isAvailable: Boolean
)
