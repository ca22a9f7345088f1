/*
 * Gson request body for cancelling an order, sent as "reason" and "comment" keys.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CancelOrderRequest(
    @SerializedName("reason")
    var reason: Int?,
    @SerializedName("comment")
    var comment: String?,
)
