/*
 * Models one shop order as Gson reads it from JSON, with each field mapped by its @SerializedName
 * key, and derives display strings from it. The computed properties give a rupee total, name and
 * quantity text for up to four items, a short placed date, and a status label wrapped in an HTML
 * font tag with a colour per status. Every getter recomputes from the fields on each read, so
 * nothing is cached. Any missing item, date or unknown status gives an empty string.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.data.enums.ShopOrderStatus
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Only userId and shopInfo are declared non-nullable, while every other field is nullable and is
 * guarded with null checks in the getters below.
 */
data class ShopOrder(
    @SerializedName("Id") val id: Int?,
    @SerializedName("OrderItems") val orderItems: List<ShopOrderItem>?,
    @SerializedName("additional_info") val additionalInfo: String?,
    @SerializedName("addr1") val address1: String?,
    @SerializedName("addr2") val address2: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("discount_code") val discountCode : String?,
    @SerializedName("discounted_price") val discountedPrice: Double?,
    @SerializedName("expected_time_delivery_minutes") val expectedTimeDeliveryMinutes: Int?,
    @SerializedName("expected_time_minutes") val expectedTimeMinutes: Int?,
    @SerializedName("landmark") val landmark: String?,
    @SerializedName("last_update") val lastUpdate: String?,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("paymentKind") val paymentKind: String?,
    @SerializedName("phoneno")  val phoneNo: String?,
    @SerializedName("pincode") val pinCode: String?,
    @SerializedName("shop_id") val shopId: Int?,
    @SerializedName("state") val state: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("total_items") val totalItems: Int?,
    @SerializedName("total_price") val totalPrice: Double?,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("Shop") val shopInfo: Shop
    )
{
    // Formats to two decimals after a rupee sign and a space, so 1234.5 becomes "₹ 1234.50", while
    // a null price leaves just the sign and the space.
    val totalAmount : String get() = "\u20b9 "+(totalPrice?.let { String.format("%.2f",it) }?:"")

    val firstItemName : String get() = if (!orderItems.isNullOrEmpty()) orderItems[0].productName else ""

    // Joins the unit weight and the count as "<weight with unit> x <qty>", for example with qty 2
    // the text ends in " x 2".
    val firstItemQty :String get() = if (!orderItems.isNullOrEmpty()) orderItems[0].getWeightWithUnit() + " x " + orderItems[0].qty else ""

    // The second to fourth slots return "" when the list is null or too short, and any item after
    // the fourth is never shown.
    val secondItemName :String
    get() = orderItems?.let { if (it.size >= 2) it[1].productName else "" } ?:""

    val secondItemQty :String
    get() = orderItems?.let { if (it.size >= 2) it[1].getWeightWithUnit() + " x " + it[1].qty else "" } ?:""

    val thirdItemName :String
        get() = orderItems?.let { if (it.size >= 3) it[2].productName else "" } ?:""

    val thirdItemQty :String
        get() = orderItems?.let { if (it.size >= 3) it[2].getWeightWithUnit() + " x " + it[2].qty else "" } ?:""

    val fourthItemName :String
        get() = orderItems?.let { if (it.size >= 4) it[3].productName else "" } ?:""

    val fourthItemQty :String
        get() = orderItems?.let { if (it.size >= 4) it[3].getWeightWithUnit() + " x " + it[3].qty else "" } ?:""

     // True once a third item exists, which is when the third and fourth slots start to hold text;
     // a null or shorter list gives false.
     fun isSecondRowRequired():Boolean{
       return orderItems?.let { it.size >= 3 } ?:false
     }

   val placedDate: String
        get() {
            try {
                if(!createdAt.isNullOrEmpty()) {
                    // The 'Z' is quoted, so it is matched as a literal letter and not read as a
                    // zone offset.
                    val input =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                    val output = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    // A string not matching the pattern makes parse throw, and the catch turns
                    // that into "", the same result as a null or empty createdAt.
                    val inputDate = input.parse(createdAt)
                    return output.format(inputDate)
                }

            } catch (e: Exception) {
            return ""}
            return ""
        }

    /** Cancelled Bravenia status will be considered as Cancelled order */
    val orderStatusStr: String
        get() = if (status == ShopOrderStatus.PLACED.value) "<font color='#bfa781'>Placed</font>"
        else if (status == ShopOrderStatus.PAYMENTPENDING.value) "<font color='#FF0000'>Payment Pending</font>"
        else if (status == ShopOrderStatus.PAYMENTFAILED.value) "<font color='#c51162'>Payment Failed</font>"
        else if (status == ShopOrderStatus.APPROVED.value) "<font color='#cf8a3b'>Approved</font>"
        else if (status == ShopOrderStatus.ENROUTE.value) "<font color='#3b4fe7'>Picked up</font>"
        else if (status == ShopOrderStatus.DELIVERED.value) "<font color='#3ec426'>Delivered</font>"
        else if (status == ShopOrderStatus.CANCELLEDCUSTOMER.value || status == ShopOrderStatus.CANCELLEDMERCHANT.value || status == ShopOrderStatus.CANCELLEDQWQER.value) "<font color='#c5632e'>Cancelled</font>"
        else if (status == ShopOrderStatus.UNDELIVERED.value) "<font color='#c5632e'>Undelivered</font>"
        else if (status == ShopOrderStatus.DRIVERACCEPTED.value) "<font color='#36BB9B'>Delivery Partner Assigned</font>"
        else ""

}
