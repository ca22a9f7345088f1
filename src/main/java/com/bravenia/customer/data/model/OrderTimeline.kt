/*
 * One timeline step of an order, with getters that format its time and distance for display.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.utils.CommonUtils

data class OrderTimeline(
    @SerializedName("date_time")
    var dateTime: String?,
    @SerializedName("km_covered")
    var kmCovered: Double?,
    @SerializedName("order_status")
    var orderStatus: String?
) {
    /**
     * Throws on a null dateTime because of the !! assertion.
     */
    val dateAndTime
        get() = CommonUtils().getFormattedDateAndTime(dateTime!!)

    /**
     * Two decimals in the default locale: 3.456 becomes 3.46 Kms, and null becomes 0.00 Kms.
     */
    val distanceKm
        get() = if (kmCovered != null) String.format(
        "%.2f",
        kmCovered
    ) + " Kms" else "0.00 Kms"

    fun getExpectedDelivery() = CommonUtils().getFormattedDateAndTime(dateTime!!)
}
