/*
 * Holds one order as Gson reads it from the JSON keys named in the SerializedName annotations, and
 * turns its raw fields into display strings. Most getters read nullable fields and fall back to an
 * empty string, while the date getters force-unwrap createdOn. Status and waypoint checks compare
 * raw integer codes with OrderStatus and WaypointStatus values. Dates are formatted through
 * CommonUtils, and SKU visibility also reads the "merchant" preference through PrefsHelper.
 * getFeedbackComment changes the nested feedback object, so it affects later reads of that
 * comment.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.WaypointStatus
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

/**
 * Every constructor property is a mutable var, so the generated equals, hashCode and copy cover
 * all of them, nested lists and objects included.
 */
data class OrderData(

        @SerializedName("total_amount")
        var totalAmount: Double?,

        @SerializedName("created_on_ist")
        var createdOn: String?,

        @SerializedName("description")
        var description: String?,

        @SerializedName("discount_amount")
        var discountAmount: Double?,

        @SerializedName("discount_percentage")
        var discountPercentage: Double?,

        @SerializedName("distance")
        var distance: Double?,

        @SerializedName("estimated_time")
        var estimatedTime: String?,

        @SerializedName("from_address")
        var fromAddress: Address?,

        @SerializedName("id")
        var id: Int?,

        @SerializedName("return_order_id")
        var returnOrderKey: String?,

        @SerializedName("order_key")
        var orderKey: String?,

        @SerializedName("image_list")
        var imageList: ArrayList<Image>?,

        @SerializedName("order_amount")
        var orderAmount: Double?,

        @SerializedName("order_status")
        var orderStatus: Int?,

        @SerializedName("region")
        var regionId: Int?,

        @SerializedName("order_timeline_ist")
        var orderTimeline: ArrayList<OrderTimeline>?,

        @SerializedName("otp")
        var otp: String?,

        @SerializedName("pickup_otp")
        var pickupOtp: String?,

        @SerializedName("payment_details")
        var paymentDetails: PaymentDetails?,

        @SerializedName("peak_price_percentage")
        var peakPricePercentange: Double?,

        @SerializedName("rider")
        var rider: Rider?,

        @SerializedName("special_instruction")
        var specialInstruction: String?,

        @SerializedName("to_address")
        var toAddress: Address?,

        @SerializedName("weight")
        var weight: String?,

        @SerializedName("discount")
        var discount: Discount?,

        @SerializedName("customer_feedback")
        var customerFeedback: CustomerFeedback?,

        @SerializedName("item_type")
        var itemCategory: String?,

        @SerializedName("item_type_comment")
        var categoryComment: String?,

        @SerializedName("cash_limit")
        var cashLimit: Boolean?,

        @SerializedName("cash_limit_value")
        var cash_limit_value: Double?,

        @SerializedName("modified_enable")
        var modifyEnabled: Boolean?,

        @SerializedName("merchant_amount")
        var merchantAmount: Double?,

        @SerializedName("is_scheduled")
        var is_scheduled: Boolean = false,

        @SerializedName("pickup_time_ist")
        var pickup_time: String = "",

        @SerializedName("has_waypoints")
        var has_waypoints: Boolean = false,

        @SerializedName("waypoints")
        var waypoints: ArrayList<DataWaypoints>?,

        @SerializedName("reached_customer_location")
        var customerLocationReached: Boolean = false,

        @SerializedName("merchant_order_id")
        var merchantId:String?,
        
        @SerializedName("fulfilled_by")
        var fulfilledBy: Int?,

        @SerializedName("sku_items")
        var skuItems: List<DeliverySKUItem>?
) {

    val weightWithUnit: String
        get() {
        // Weight is appended as stored, with no parsing, so "2.5" becomes "2.5 Kg" and null gives
        // "".
        weight?.run {
            return "$this Kg"
        }
        return ""
    }

    val discountCode: String
        get() {
        // Gives "" only when there is no discount object at all; otherwise it is whatever
        // code.toString() returns.
        return discount?.run { this.code.toString() } ?: ""
    }

    fun getFeedbackComment(): String {
        // A stored comment of "0" counts as no comment and is overwritten with "" on the shared
        // feedback object, so the change persists after this call.
        if (customerFeedback?.comment == "0") {
            customerFeedback?.comment = ""
        }
        return customerFeedback?.comment ?: ""
    }

    val OTPText: String
        get() {
        return otp ?: ""
    }

    val pickupOTPText: String
        get() {
        return pickupOtp ?: ""
    }

    fun getOrderIDFormated(): String {
        // Returns orderKey unchanged; the numeric id is not used here.
        return orderKey ?: ""
    }

   fun getMerchantOrderIDFormated(): String {
        // For example, merchantId "A12" gives "Merchant Order: #A12", while null or "" gives "".
        if (!merchantId.isNullOrEmpty()){
            return "Merchant Order: #$merchantId"
        } else return ""
    }

    val distanceKm: String
        get() {
        return if (distance != null)
            // String.format uses the default locale, so 3.456 becomes "3.46 Kms" but may use a
            // comma as the separator in some locales.
            String.format("%.2f", distance) + " Kms"
        else ""
    }

    fun getTotalAmountTxt(): String {
        return if (totalAmount != null)
            // The format has a leading space, so 120.5 becomes " 120.50". The next two amount
            // getters follow the same pattern.
            String.format(" %.2f", totalAmount)
        else ""
    }

    fun getDiscount_2(): String {
        return if (discountAmount != null)
            String.format(" %.2f", discountAmount)
        else ""
    }

    fun getDiscountPercentageText(): String {
        // The label is built even when the value is null, giving "Discount %". A value of 10.0
        // gives "Discount  10.00%", with two spaces.
        return "Discount ${if (discountPercentage != null)
            String.format(" %.2f", discountPercentage)
        else ""}%"
    }

    fun getOrderAmountText(): String {
        return if (orderAmount != null)
            String.format(" %.2f", orderAmount)
        else ""
    }

    fun getPeakPreicePercentageText(): String {
        // For example, 15.0 gives "Peak Pricing Applied ( 15.00%)", and null gives "Peak Pricing
        // Applied (%)".
        return "Peak Pricing Applied (${if (peakPricePercentange != null)
            String.format(" %.2f", peakPricePercentange)
        else ""}%)"
    }

    fun getEstiTime(): String {
        var estitime = ""
        estimatedTime?.run {
            if (this.isNotEmpty()) {
                val list = this.split(":")
                // Needs at least three colon-separated parts, so "01:30" gives "". Seconds are
                // dropped: "00:45:00" gives "45 m" and "01:30:00" gives "01hr 30 m".
                if (list.size > 2) {
                    if (list[0] == "0" || list[0] == "00") {
                        estitime = "${list[1]} m"
                    } else {
                        estitime = "${list[0]}hr ${list[1]} m"
                    }
                }
            }
        }
        return estitime
    }

    val dateAndTime: String
        get() {
        val commonUtils = CommonUtils()
        // createdOn must be non-null here or the !! throws a NullPointerException. The same holds
        // for the two other createdOn getters below.
        return "Placed at: ${commonUtils.getFormattedDateAndTime(createdOn!!)}"
    }

    fun getDateAndTimeAlone(): String {
        val commonUtils = CommonUtils()
        return "${commonUtils.getFormattedDateAndTime(createdOn!!)}"
    }

    fun getPickupDateAndTime(): String {
        if (pickup_time != null) {
            val commonUtils = CommonUtils()
            // pickup_time defaults to "", and that value is passed to CommonUtils just like a real
            // timestamp.
            return "${commonUtils.getFormattedDateAndTime(pickup_time)}"
        } else {
            return ""
        }
    }

    fun getPlacedDateTime(): String {
        val commonUtils = CommonUtils()
        return "Placed ${commonUtils.getFormattedDateAndTime(createdOn!!)}"
    }

    fun getSpecialInstructionText(): String {
        // Both null and whitespace-only instructions show as "NA".
        return if (specialInstruction.isNullOrBlank()) "NA" else specialInstruction.toString()
    }

    val orderStatusText: String
        get() {
        // Null or unrecognized status codes give "". IN_TRANSIT is shown as "Picked up".
        return when (orderStatus) {
            OrderStatus.NEW.value -> "New"
            OrderStatus.ACCEPTED.value -> "Accepted"
            OrderStatus.IN_TRANSIT.value -> "Picked up"
            OrderStatus.DELIVERED.value -> "Delivered"
            OrderStatus.CANCELLED.value -> "Cancelled"
            OrderStatus.UNDELIVERED.value -> "Undelivered"
            OrderStatus.RETURNED_TO_WAREHOUSE.value -> "Returned to warehouse"
            OrderStatus.RETURNED_TO_SENDER.value -> "Returned to self"
            OrderStatus.RETURNED_TO_ANOTHER_ADD.value -> "Returned to another address"
            else -> ""
        }
    }

    val formattedPickupAddress: String
        get() {
        var addressStr = ""
        fromAddress?.run {
            // House number 12 and address "Main Road" give "12, Main Road". A house number alone
            // leaves a trailing ", ".
            if (!this.houseNumber.isNullOrEmpty()) {
                addressStr = "${this.houseNumber}, "
            }
            if (!this.address.isNullOrEmpty()) {
                addressStr += this.address
            }
        }
        return addressStr
    }

    val formattedDeliveryAddress: String
        get() {
        var addressStr = ""
        toAddress?.run {
            // Builds the text from toAddress by the same rules as the pickup address.
            if (!this.houseNumber.isNullOrEmpty()) {
                addressStr = "${this.houseNumber}, "
            }
            if (!this.address.isNullOrEmpty()) {
                addressStr += this.address
            }
        }
        return addressStr
    }


    val isShowWayPointAddress: Boolean
        get() {
        var iscontinue = false
        // A null or empty list gives false whatever the status. Otherwise the result is true if
        // any waypoint is pending, or if the order is not in transit once at least one waypoint
        // exists.
        waypoints?.run {
            for (wayPoints in this) {
                if ((wayPoints != null && wayPoints.waypointStatus == WaypointStatus.PENDING.value) || orderStatus != OrderStatus.IN_TRANSIT.value) {
                    iscontinue = true
                }
            }
        }
        return iscontinue
    }

    // Address of the first pending waypoint, only while the order is in transit.
    val formattedWayPointAddress: String
        get() {
        var addressStr = ""
        waypoints?.run {
            for (wayPoints in this) {
                if ((wayPoints != null && wayPoints.waypointStatus == WaypointStatus.PENDING.value) && orderStatus == OrderStatus.IN_TRANSIT.value) {
                    if (!wayPoints.houseNumber.isNullOrEmpty()) {
                        addressStr = "${wayPoints.houseNumber}, "
                    }
                    if (!wayPoints.address.isNullOrEmpty()) {
                        addressStr += wayPoints.address
                    }
                    // Returns at the first pending waypoint, so later pending waypoints are never
                    // shown.
                    return addressStr
                }
            }
        }
        return addressStr
    }

    val isSKUDetailsAvailable: Boolean
        get() {
        // True only when SKU items exist and the "merchant" preference is both stored and true.
        // Each check creates its own PrefsHelper.
        return !skuItems.isNullOrEmpty() && PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref("merchant")
    }
}
