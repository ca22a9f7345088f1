/*
 * Holds an order's feedback value, reason, order id and rating; Gson maps each nullable field to
 * its snake_case key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class OrderFeedbackRequest(
    @SerializedName("feedback")
    var feedback: Int?,
    @SerializedName("feedback_reason")
    var feedbackReason: String?,
    @SerializedName("order_id")
    var orderId: Int?,
    @SerializedName("rating")
    var rating: Int?
)
