/*
 * Payload after saving a location: the store_enabled flag and the region id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataSaveLocation(
    @SerializedName("store_enabled")
    var store_enabled: Boolean?,
    @SerializedName("region_id")
    var region_id: Int?
)
