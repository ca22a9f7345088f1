/*
 * UPI details: a channel string and an id read from upi_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class Upi(
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("upi_id")
    val upiId: String?
)
