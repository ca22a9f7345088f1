/*
 * A cancellation reason as a numeric id and its type text.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CancelOrderReason(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("type")
    var type: String?
)
