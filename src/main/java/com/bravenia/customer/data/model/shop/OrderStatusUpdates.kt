/*
 * Models one status change of an order read from JSON, and turns its UTC creation time into a
 * display string in the device's own time zone.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class OrderStatusUpdates(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("created_at")
    val createdAt: String
){
    val dateAndTime: String
        get() {
        // Any parse failure, such as a createdAt value without milliseconds or without the
        // trailing Z, gives an empty string instead of throwing.
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            // The Z is matched only as a literal, so without setting UTC here the instant would be
            // read in local time.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = dateFormat.parse(createdAt) as Date
            val newDateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa", Locale.ENGLISH)
            newDateFormat.timeZone = TimeZone.getDefault()
            newDateFormat.format(date).toString()
        }catch (e: Exception) {
            ""
        }
    }

}
