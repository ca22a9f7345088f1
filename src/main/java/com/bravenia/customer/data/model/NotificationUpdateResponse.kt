/*
 * Envelope of a notification update reply, with the payload in data as a NotificationUpdateData.
 * Every field is nullable, so Gson leaves null for any key absent from the JSON.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class NotificationUpdateResponse (
    @SerializedName("data")
    var `data`: NotificationUpdateData?,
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
