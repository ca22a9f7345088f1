/*
 * Models a shop order that Gson builds from the JSON keys named in the SerializedName annotations,
 * and turns its raw fields into display strings. The item getters read the first four entries of
 * orderItems by index and fall back to empty text when the list is shorter. The date getters parse
 * UTC timestamps and print them in the device's time zone. The status and payment getters compare
 * status with ShopOrderStatus values, and the amount getters print two decimals. No method changes
 * any field, so they can be called in any order.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.data.model.Rider
import com.bravenia.customer.data.enums.ShopOrderStatus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Gson sets these fields reflectively, so the declared non-null types are not checked when the
 * JSON is parsed; several methods below still test fields such as addr1 and orderItems for null.
 */
data class OrderDetails(
        @SerializedName("Id") val id: Int,
        @SerializedName("order_id") val orderId: String,
        @SerializedName("user_id") val userId: Int,
        @SerializedName("shop_id") val shopId: Int,
        @SerializedName("additional_info") val additionalInfo: String,
        @SerializedName("discount_code") val discountCode: String,
        @SerializedName("discounted_price") val discountedPrice: Double,
        @SerializedName("total_price") val totalPrice: Double,
        @SerializedName("delivery_price") val deliveryPrice: Double,
        @SerializedName("prod_discount") val productDiscount: Double,
        @SerializedName("del_discount") val deliveryDiscount: Double,
        @SerializedName("total_items") val totalItems: Int,
        @SerializedName("total_weight") val totalWeight: Double,
        @SerializedName("expected_time_minutes") val expectedTimeMinutes: Int,
        @SerializedName("expected_time_delivery_seconds") val expectedTimeDeliverySeconds: Int,
        @SerializedName("country") val country: String,
        @SerializedName("city") val city: String,
        @SerializedName("state") val state: String,
        @SerializedName("pincode") val pincode: String,
        @SerializedName("addr1") val addr1: String,
        @SerializedName("addr2") val addr2: String,
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double,
        @SerializedName("landmark") val landmark: String,
        @SerializedName("phoneno") val phoneno: String,
        @SerializedName("status") val status: String,
        @SerializedName("paymentKind") val paymentKind: String,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("last_update") val lastUpdate: String,
        @SerializedName("Shop") val shopInfo: Shop,
        @SerializedName("User") val customerInfo: CustomerInfo,
        @SerializedName("Rider") val riderInfo: Rider?,
        @SerializedName("OrderUpdates") val statusUpdates: List<OrderStatusUpdates>,
        @SerializedName("OrderItems") val orderItems: List<ShopOrderItem>,
        @SerializedName("cancel_reason") val cancelReason: String,
        @SerializedName("cancellation_comment") val cancellationComment: String,
        @SerializedName("is_del_paid_by_customer") val isDelPaidByCustomer: Boolean


) {

    // Returns addr1 alone, or "" when addr1 is null; addr2, landmark, city, state and pincode are
    // not added.
    fun getFormattedAddress(): String {

        var str = ""

        if (addr1 != null)
            str += addr1

        return str
    }

    // Index 0 is read only when the list is non-empty, so an empty or null list yields "".
    fun getFirstItemName(): String {

        return if (orderItems != null && orderItems.isNotEmpty())
            orderItems[0].productName
        else ""
    }

    // Joins the quantity and the variant's unit with one space, e.g. qty 2 and unit "kg" give "2
    // kg".
    fun getFirstItemQty(): String {

        return if (orderItems != null && orderItems.isNotEmpty())
            orderItems[0].qty.toString() + " " + orderItems[0].productVariant.unit
        else ""
    }

    // Needs at least two items before reading index 1; the third and fourth getters follow the
    // same pattern with sizes 3 and 4.
    fun getSecondItemName(): String {

        return if (orderItems != null && orderItems.size>=2)
            orderItems[1].productName
        else ""
    }

    fun getSecondItemQty(): String {

        return if (orderItems != null && orderItems.size>=2)
            orderItems[1].qty.toString() +" "+ orderItems[1].productVariant.unit
        else ""
    }

    fun getThirdItemName(): String {

        return if (orderItems != null && orderItems.size>=3)
            orderItems[2].productName
        else ""
    }

    fun getThirdItemQty(): String {

        return if (orderItems != null && orderItems.size>=3)
            orderItems[2].qty.toString() +" "+ orderItems[2].productVariant.unit
        else ""
    }

    fun getFourthItemName(): String {

        return if (orderItems != null && orderItems.size>=4)
            orderItems[3].productName
        else ""
    }

    fun getFourthItemQty(): String {

        return if (orderItems != null && orderItems.size>=4)
            orderItems[3].qty.toString() +" "+ orderItems[3].productVariant.unit
        else ""
    }

    // True from three items up, e.g. two items give false and three or four give true; the third
    // and fourth getters supply the entries for that row.
    fun isSecondRowRequired(): Boolean {

        return orderItems != null && orderItems.size>=3
    }

    // Returns "" when createdAt is null or empty; otherwise the result reads like "<Month> <dd>,
    // <yyyy> at <hh:mm> <AM/PM>" on a 12-hour clock.
    fun getPlacedDate(): String {

        var date=""

        if(!createdAt.isNullOrEmpty()) {
            // The pattern expects millisecond timestamps that end in a literal Z; parse throws
            // ParseException for any other shape, and this method does not catch it.
            val incomingFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            incomingFormat.timeZone = TimeZone.getTimeZone("UTC")

            val requiredDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)
            val requiredTimeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

            val updatedAt = incomingFormat.parse(createdAt)

            // Both output formats end up in the device's default zone, because that is also
            // SimpleDateFormat's default for the time format, so the UTC instant is shown as local
            // time.
            requiredDateFormat.timeZone = TimeZone.getDefault()

            val dateIs = requiredDateFormat.format(updatedAt)
            val timeIs = requiredTimeFormat.format(updatedAt)

            date=dateIs + " at " + timeIs
        }
        return date
    }

    // Starts from "Paid: <kind>". Online payments count as unpaid only while the status is payment
    // pending or failed, and COD counts as paid only once delivered; any other kind keeps the
    // starting text. Example: COD with status en route gives "Not Paid: COD".
    fun getPaymentMode(): String {

        var modeOfPayment = if (paymentKind != null) "Paid: $paymentKind" else "Paid: "

        // The comparison ignores case, so "cod" and "onlinepayment" also match.
        if(paymentKind.equals("OnlinePayment",ignoreCase = true))
        {
                if(status == ShopOrderStatus.PAYMENTPENDING.value ||
                    status == ShopOrderStatus.PAYMENTFAILED.value)
                {
                    modeOfPayment = "Not Paid: $paymentKind"
                }
                else
                {
                    modeOfPayment = "Paid: $paymentKind"
                }
        }
        else if(paymentKind.equals("COD",ignoreCase = true))
        {
                if(status == ShopOrderStatus.DELIVERED.value) {
                    modeOfPayment = "Paid: $paymentKind"
                } else {
                    modeOfPayment = "Not Paid: $paymentKind"
                }
        }
        return modeOfPayment
    }

    // Maps the three cancellation statuses to "Cancelled" and four other statuses to fixed labels;
    // any other status is returned as its raw text.
    fun getOrderStatus(): String {

        val orderStatus = status

        if(orderStatus == ShopOrderStatus.CANCELLEDMERCHANT.value || orderStatus == ShopOrderStatus.CANCELLEDCUSTOMER.value || orderStatus == ShopOrderStatus.CANCELLEDQWQER.value)
        {
            return "Cancelled"
        }
        else if(orderStatus== ShopOrderStatus.DRIVERACCEPTED.value)
        {
            return "Delivery Partner Assigned"
        }
        else  if(orderStatus == ShopOrderStatus.ENROUTE.value)
        {
            return "Picked up"
        }
        else if(orderStatus == ShopOrderStatus.PAYMENTPENDING.value){
            return "Payment Pending"
        }
        else if(orderStatus == ShopOrderStatus.PAYMENTFAILED.value){
            return "Payment Failed"
        }
        else
        {
            return status
        }
    }

    // Both timestamps are parsed only when lastUpdate is non-empty, and createdAt must then also
    // hold a valid timestamp or parse throws. Output reads like "<dd> <Mon> <yyyy> | <hh:mm>
    // <AM/PM>".
    fun getFormattedOrderStatus(): String {

        var orderCreatedAt=""
        var orderUpdatedAt=""

        if(!lastUpdate.isNullOrEmpty()) {
            val incomingFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            incomingFormat.timeZone = TimeZone.getTimeZone("UTC")

            val updatedAt = incomingFormat.parse(createdAt)
            val updatedTime = incomingFormat.parse(lastUpdate)


            val requiredDateTimeFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa", Locale.ENGLISH)
            requiredDateTimeFormat.timeZone = TimeZone.getDefault()

            orderCreatedAt = requiredDateTimeFormat.format(updatedAt).toString()
            orderUpdatedAt = requiredDateTimeFormat.format(updatedTime).toString()
        }
            // When lastUpdate is empty, both time strings stay "", so every result ends in "at "
            // with nothing after it. Cancellation and progress statuses use the last-update time.
            if (status == ShopOrderStatus.CANCELLEDMERCHANT.value) {
                return "Cancelled by merchant at " + orderUpdatedAt
            }
            else if (status == ShopOrderStatus.CANCELLEDCUSTOMER.value) {
                return "Cancelled at " + orderUpdatedAt
            }
            else if (status == ShopOrderStatus.CANCELLEDQWQER.value) {
                return "Cancelled by bravenia at " + orderUpdatedAt
            }
            else if (status == ShopOrderStatus.DRIVERACCEPTED.value) {
                return "Delivery partner assigned at " + orderUpdatedAt
            }
            else if (status == ShopOrderStatus.ENROUTE.value) {
                return "Picked up at " + orderUpdatedAt
            }
            else if (status == ShopOrderStatus.APPROVED.value) {
                return "Approved at " + orderUpdatedAt
            }
            else if (status == ShopOrderStatus.PAYMENTPENDING.value) {
                // Orders still awaiting or failing payment show their creation time instead,
                // labelled as placed.
                return "Placed at " + orderCreatedAt
            }
            else if (status == ShopOrderStatus.PAYMENTFAILED.value) {
                return "Placed at " + orderCreatedAt
            }
            else {
                // Statuses not listed show their raw text, e.g. "<status> at <time>".
                return status+" at " + orderUpdatedAt
            }
    }


    // The item total shows discountedPrice, not totalPrice. "%.2f" formats with the default
    // locale, so the decimal separator can be a comma, e.g. "12,50".
    fun getItemTotal(): String {
        return "%.2f".format(discountedPrice)
    }

    fun getDeliveryAmount(): String {
        return "%.2f".format(deliveryPrice)
    }

    // Sums the product and delivery discounts, e.g. 1.5 + 2.25 prints "3.75".
    fun getDiscountAmount(): String {
        val discountSum = productDiscount + deliveryDiscount
        return "%.2f".format(discountSum)
    }

    fun getTotalAmount(): String {
        return "%.2f".format(totalPrice)
    }

    fun getCancellationReason(): String {
        // A null or empty reason becomes "NA"; this local value shadows the field of the same
        // name.
        var cancelReason=if(!this.cancelReason.isNullOrEmpty()) this.cancelReason else "NA"
        if(!cancellationComment.isNullOrEmpty()) {
            // The comment is appended in parentheses only for customer cancellations, e.g. reason
            // "Late" with comment "too slow" gives "Late (too slow)". Other statuses return the
            // reason alone.
            if(status==ShopOrderStatus.CANCELLEDCUSTOMER.value)
                cancelReason+=" (" + cancellationComment + ")"
        }

        return cancelReason
    }
}
