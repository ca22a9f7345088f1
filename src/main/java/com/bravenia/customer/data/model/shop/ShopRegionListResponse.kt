/*
 * Gson maps a region list reply into its payload, message and status flag.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopRegionListResponse(
    @SerializedName("data") val data: RegionData,
    @SerializedName("msg") val msg: String,
    @SerializedName("status") val status: Boolean
)
