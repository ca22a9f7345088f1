/*
 * Gson model for the payment_method JSON object, wrapping its nested upi entry.
 */
package com.bravenia.customer.data.model.shop

import com.bravenia.customer.data.model.Upi
import com.google.gson.annotations.SerializedName

data class PaymentMethod (
    @SerializedName("upi"           ) val upi           : Upi

)
