/*
 * Gson-mapped payload of a notification update reply: the read time as text and a rider status
 * flag.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class NotificationUpdateData(
    @SerializedName("notification_read_time")
    val notificationReadTime: String,
    @SerializedName("rider_notification_status")
    val riderNotificationStatus: Boolean
)
