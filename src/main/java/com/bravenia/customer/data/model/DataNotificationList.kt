/*
 * Notification page payload: the results list and the unread counter, both nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataNotificationList(
    @SerializedName("results")
    var results: List<NotificationResponse>?,
    @SerializedName("unread_count")
    var unreadCount: Int?
)
