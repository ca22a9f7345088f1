/*
 * Wraps a list of OrderDiscount entries with a success flag and message; Gson fills all six fields
 * by reflection, but secured, status and token are private, so Kotlin code reads only data,
 * isSuccess and message.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderDiscountResponse {
    @SerializedName("data")
    @Expose
    var data: List<OrderDiscount>? = null
        private set
    @SerializedName("isSuccess")
    @Expose
    var isSuccess: Boolean? = null
        private set
    @SerializedName("message")
    @Expose
    var message: String? = null
        private set
    @SerializedName("secured")
    @Expose
    private var secured: Boolean? = null
    @SerializedName("status")
    @Expose
    private var status: Int? = null
    @SerializedName("token")
    @Expose
    private var token: String? = null
}
