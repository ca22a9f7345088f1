/*
 * Holds one shop order as Gson maps it from JSON, with each property bound to its JSON key by the
 * SerializedName annotation. The price, weight, delivery-payer and region properties are nullable,
 * so they can be absent in the payload. getAmount turns the nullable total price into display
 * text.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("additional_info")
    val additionalInfo: String,
    @SerializedName("discount_code")
    val discountCode: String,
    @SerializedName("discounted_price")
    val discountedPrice: Double?,
    @SerializedName("final_price")
    val finalPrice: Double?,
    @SerializedName("delivery_price")
    val deliveryPrice: Double?,
    @SerializedName("total_price")
    val totalPrice: Double?,
    @SerializedName("total_items")
    val totalItems: Int,
    @SerializedName("total_weight")
    val totalWeight: Double?,
    @SerializedName("expected_time_minutes")
    val expectedTimeMinutes: Int,
    @SerializedName("expected_time_delivery_seconds")
    val expectedTimeDeliverySeconds: Int,
    @SerializedName("is_del_paid_by_customer")
    val isDelPaidByCustomer: Boolean?,
    @SerializedName("country")
    val country: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("pincode")
    val pincode: String,
    @SerializedName("addr1")
    val addr1: String,
    @SerializedName("addr2")
    val addr2: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("landmark")
    val landmark: String,
    @SerializedName("phoneno")
    val phoneno: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("paymentKind")
    val paymentKind: String,
    @SerializedName("region_id")
    val regionId: String?,
    @SerializedName("region_name")
    val regionName: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("last_update")
    val lastUpdate: String
) {
    // Returns totalPrice rounded to two decimals, for example 12.5 gives "12.50"; a null
    // totalPrice leaves the result as the empty string.
    fun getAmount(): String{
        var sAmount="";
        // String.format without a Locale uses the device's default locale, so the decimal
        // separator can be a comma.
        totalPrice?.let { price->sAmount+=String.format("%.2f",price)}
        return sAmount
    }
}
