/*
 * Payload carrying a single uid string read from the uid key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataStoreID(
    @SerializedName("uid")
    var uid: String?
)
