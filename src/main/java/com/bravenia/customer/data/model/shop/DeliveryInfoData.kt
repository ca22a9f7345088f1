/*
 * Holds a parsed delivery quote and renders its amounts as two-decimal strings using the default
 * locale, so the decimal separator can vary.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class DeliveryInfoData(
    @SerializedName("total_weight")
    val totalWeight: Double,
    @SerializedName("total_price")
    val totalPrice: Double,
    @SerializedName("delivery_details")
    val deliveryDetails: DeliveryDetails,
    @SerializedName("discount_amount")
    val discountAmount: Double,
    @SerializedName("payment_options")
    var paymentOptions: ArrayList<ShopPaymentOption>?,
) {
    val itemTotal get() = String.format("%.2f", totalPrice)

    val deliveryAmount
        get() = deliveryDetails.deliveryAmount.let { String.format("%.2f", deliveryDetails.deliveryAmount) }

    /**
     * This is a function because the property name discountAmount already holds the raw Double.
     */
    fun discountAmount() = String.format("%.2f", discountAmount)

    /**
     * Adds the delivery amount to the item price and subtracts the discount, so 100.0 + 20.5 -
     * 10.0 gives "110.50".
     */
    val totalAmount
        get() = deliveryDetails.deliveryAmount.let { String.format("%.2f", totalPrice + deliveryDetails.deliveryAmount - discountAmount) }
}
