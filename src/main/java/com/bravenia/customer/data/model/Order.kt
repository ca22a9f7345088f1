package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.data.enums.OrderItemType
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * <h1>Order</h1>
 *
 * Order model with order details.
 *
 * @see OrderParent
 */
data class Order(
        @SerializedName("created_on") var createdOn: String?,
        @SerializedName("distance") var distance: Double?,
        @SerializedName("estimated_time") var estimatedTime: String?,
        @SerializedName("from_address") var fromAddress: Address?,
        @SerializedName("id") var id: Int?,
        @SerializedName("order_key") var orderKey: String?,
        @SerializedName("order_status") var orderStatus: Int?,
        @SerializedName("to_address") var toAddress: Address?,
        @SerializedName("is_scheduled") var is_scheduled: Boolean = false,
        @SerializedName("pickup_time") var pickup_time: String = "",
        @SerializedName("has_waypoints") var has_waypoints: Boolean =false,

        @SerializedName("waypoints") var waypoints: ArrayList<DataWaypoints>?
) : OrderParent() {

    /**
     * Reports the ORDER item type for this OrderParent entry.
     */
    override val type: Int
        get() = OrderItemType.ORDER.value

    /**
     * To get order ID.
     *
     * @return The order id if it not null else it will return empty value.
     */
    fun getOrderID(): String {

        // A null orderKey gives an empty string rather than a bare label.
        var orderId = ""
        if (this.orderKey != null) {
            orderId = "Order ID: " + this.orderKey
        }

        return orderId
    }

    /**
     * To get estimated distance and estimated time.
     *
     * @return The formatted distance order and estimated time.
     */
    fun getEstDistanceAndTime(): String? {

        var estDistTime = "Est.:"

        // Empty parts still leave the separator: distance 3.456 and time "01:30" give
        // "Est.:3.46Kms | 01hr 30 mins", and both null give "Est.: | ".
        estDistTime = estDistTime + this.getDistanceKm() + " | " + this.getEstiTime()

        return estDistTime
    }

    /**
     * To get distance in KM
     *
     * @return The distance of order in KM and if the distance is null order it will return empty value.
     */
    fun getDistanceKm(): String? {

        var distanceKm = ""

        if (this.distance != null) {
            // Rounds to two decimals in the default locale, so the separator may be a comma; 3.456
            // becomes "3.46".
            distanceKm = String.format("%.2f", this.distance)
            distanceKm += "Kms"
        }
        return distanceKm
    }

    /**
     * To get estimated time.
     *
     * @return The time estimation of the order and if the estimated time is null order it will return empty value.
     */
    fun getEstiTime(): String? {

        var estimates = ""

        val estDate = estimatedTime
        if (estDate != null && estDate.length > 0) {
            // Expects "H:MM" text with at least one colon. "01:30" gives "01hr 30 mins", while
            // "0:45" or "00:45" drop the hour and give "45 mins".
            val dateArr = this.estimatedTime!!.split(":")
            if (dateArr[0] != "0" && dateArr[0] != "00") estimates = dateArr[0] + "hr " + dateArr[1] + " mins"
            else estimates = dateArr[1] + " mins"

        }

        return estimates
    }

    /**
     * To get order time.
     *
     * @return The formatted time of the order.
     */
    fun getOrderTime(): String? {

        val commonUtil = CommonUtils()
        // Throws NullPointerException when createdOn is null; the text must follow this pattern,
        // which has no zone.
        return commonUtil.getFormattedTime(createdOn!!, "yyyy-MM-dd'T'HH:mm:ss")
    }

    /**
     * To get date of the order.
     *
     * @return The formatted date of the order with date format.
     */
    fun getDateFromString(): String? {
        // Locale.ENGLISH keeps month abbreviations fixed, and the CommonUtils time zone decides
        // which calendar day counts as today.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        val commonUtil = CommonUtils()
        val orderDate = commonUtil.getFormattedDate(createdOn!!, "yyyy-MM-dd'T'HH:mm:ss")
        val c = Calendar.getInstance().time
        val currentDate = sdf.format(c).toString()
        var finalDate = ""
        // Only an exact text match with today's "dd MMM yyyy" string yields "Today"; any other
        // output is returned as given.
        if (orderDate == currentDate) {
            finalDate = "Today"
        } else {
            finalDate = orderDate
        }
        return finalDate
    }

    /**
     * To get order status.
     *
     * @return Based on order status return the order status.
     */
    fun getOrderStatusStr(): String {

        // Returns HTML font markup for colouring; a null or unlisted status yields an empty
        // string.
        var status = ""

        if ((orderStatus != null) && orderStatus == OrderStatus.NEW.value) {

            status = "<font color='#bfa781'>New</font>"

        } else if ((orderStatus != null) && orderStatus == OrderStatus.ACCEPTED.value) {

            status = "<font color='#cf8a3b'>Accepted</font>"

        } else if ((orderStatus != null) && orderStatus == OrderStatus.IN_TRANSIT.value) {

            status = "<font color='#3b4fe7'>Picked up</font>"

        } else if ((orderStatus != null) && orderStatus == OrderStatus.DELIVERED.value) {

            status = "<font color='#3ec426'>Delivered</font>"

        } else if ((orderStatus != null) && orderStatus == OrderStatus.CANCELLED.value) {

            status = "<font color='#c5632e'>Cancelled</font>"

        } else if ((orderStatus != null) && orderStatus == OrderStatus.UNDELIVERED.value) {

            status = "<font color='#c5632e'>Undelivered</font>"

        } else if ((orderStatus != null) && orderStatus == OrderStatus.RETURNED_TO_WAREHOUSE.value) {

            // The three return statuses share one uncoloured label.
            status = "Returned"

        } else if ((orderStatus != null) && orderStatus == OrderStatus.RETURNED_TO_SENDER.value) {

            status = "Returned"

        } else if ((orderStatus != null) && orderStatus == OrderStatus.RETURNED_TO_ANOTHER_ADD.value) {

            status = "Returned"

        }

        return status
    }

}
