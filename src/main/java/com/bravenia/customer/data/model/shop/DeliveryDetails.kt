/*
 * Delivery quote read by Gson, with the amount and distance as doubles and the estimated time kept
 * as a string.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class DeliveryDetails(
    @SerializedName("delivery_amount") val deliveryAmount: Double,
    @SerializedName("distance") val distance: Double,
    @SerializedName("estimated_time") val estimatedTime: String
)
