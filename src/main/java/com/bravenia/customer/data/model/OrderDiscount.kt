/*
 * Holds one discount offer as read from JSON by Gson, which matches each field to the key in its
 * SerializedName and writes it by reflection, so the private setters keep every value read-only to
 * Kotlin code while parsing still fills it.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderDiscount {
    /**
     * A missing cash_limit key leaves this false, because the no-argument constructor sets it
     * before Gson writes the keys that are present.
     */
    @SerializedName("cash_limit")
    @Expose
    var cashLimit: Boolean = false
        private set
    @SerializedName("category")
    @Expose
    var category: Int? = null
        private set
    @SerializedName("code")
    @Expose
    var code: String? = null
        private set
    @SerializedName("discount_amount")
    @Expose
    var discountAmount: Double? = null
        private set
    @SerializedName("id")
    @Expose
    var id: Int? = null
        private set
    @SerializedName("name")
    @Expose
    var name: String? = null
        private set
    @SerializedName("order_amount")
    @Expose
    var orderAmount: Double? = null
        private set
    @SerializedName("payment_modes")
    @Expose
    var paymentModes: ArrayList<PaymentOption>? = null
        private set
    @SerializedName("short_description")
    @Expose
    var shortDescription: String? = null
        private set
    @SerializedName("total_amount")
    @Expose
    var totalAmount: Double? = null
        private set
    @SerializedName("type")
    @Expose
    var type: Int? = null
        private set
}
