/*
 * Contact fields read by Gson, with the nested Customer object taken from the capitalized
 * "Customer" key, which must match the JSON exactly.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CustomerInfo(
    @SerializedName("email") val email: String,
    @SerializedName("phoneno") val phoneno: String,
    @SerializedName("name") val name: String,
    @SerializedName ("Customer") val customer: Customer
)
