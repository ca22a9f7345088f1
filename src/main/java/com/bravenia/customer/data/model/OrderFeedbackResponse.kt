/*
 * Holds a Gson-parsed feedback reply: a DataFeedbackResponse payload beside success, message,
 * secured, status and token fields, all nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class OrderFeedbackResponse(
    @SerializedName("data")
    var data: DataFeedbackResponse?,
    @SerializedName("isSuccess")
    var isSuccess: Boolean?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("secured")
    var secured: Boolean?,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("token")
    var token: String?
)
