/*
 * Holds one place suggestion: its description text and the place_id key mapped to placeId.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataPlaceSuggestion(
    @SerializedName("description")
    var description: String?,
    @SerializedName("place_id")
    var placeId: String?
)
