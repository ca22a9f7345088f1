/*
 * Holds one notification as Gson reads it from the JSON keys in the SerializedName annotations,
 * and turns its processed time into display text. readAt is the only var, so a caller can mark
 * this object as read in place.
 */
package com.bravenia.customer.data.model

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.bravenia.customer.utils.CommonUtils

data class NotificationResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("rider")
    val rider: Int,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("raw_message")
    val rawMessage: String,
    @SerializedName("image_url")
    val imageURL: String,
    @SerializedName("created_by")
    val createdBy: String,
    @SerializedName("processed_at")
    val processedAt: String?,
    @SerializedName("read_at")
    var readAt: String?
) {
    fun getFormattedDate(): String {
        val dt = processedAt
        // A null or empty processedAt returns an empty string without calling the formatter. A
        // parse failure is logged and also gives an empty string.
        if (dt.isNullOrEmpty()) {
            return ""
        }
        return try {
            CommonUtils().getFormattedDateAndTime(dt)
        } catch (e: Exception) {
            Log.e("NotificationsList", "processedAt parse error:" + e.message)
            ""
        }
    }
}
