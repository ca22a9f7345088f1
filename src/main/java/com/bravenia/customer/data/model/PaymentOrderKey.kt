/*
 * Gson model holding the order_payment_key string, which stays null until it is set or parsed.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentOrderKey {
    @Expose
    @SerializedName("order_payment_key")
    var orderPaymentKey: String? = null

}
