/*
 * Mutable Gson model of feedback: availability, a numeric rating, a comment, and the customer's
 * own text under customer_comment.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CustomerFeedback(
    @SerializedName("available")
    var available: Boolean?,
    @SerializedName("rating")
    var rating: Int?,
    @SerializedName("comment")
    var comment: String?,
    @SerializedName("customer_comment")
    var customerComment: String?
)
