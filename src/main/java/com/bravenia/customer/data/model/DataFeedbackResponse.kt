/*
 * Gson reads a feedback reply, keeping only its nullable order_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataFeedbackResponse(
    @field:SerializedName("order_id")
    var orderId: Int?
)
