/*
 * Gson model that reads the nested object stored under the JSON key upi into a Upi value.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("upi")
    val upi: Upi
)
