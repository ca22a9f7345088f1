/*
 * Request body that sends a notification's read time under the JSON key read_at.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class NotificationUpdateRequest(
    @SerializedName("read_at")
    val readAt:String
)
