/*
 * Holds the customer's email, name and payment mode under the snake_case JSON keys Gson maps.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CustomerProfileRequest(
    @SerializedName("email")
    var email: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("payment_mode")
    var paymentMode: Int?
)
