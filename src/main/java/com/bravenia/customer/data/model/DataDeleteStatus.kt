/*
 * Payload holding the single is_delete flag, which may be null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataDeleteStatus(
    @SerializedName("is_delete")
    var is_delete: Boolean?
)
