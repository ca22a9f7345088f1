/*
 * Holds a Gson-parsed payment key reply; its JSON data object lands in paymentOrderKey, which
 * stays null if missing.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The no-arg constructor lets Gson run these initializers, so omitted keys leave false, 0 or empty
 * strings.
 */
class OrderPaymentKeyResponse() {

    @Expose
    @SerializedName("isSuccess")
    var isSuccess: Boolean = false
    @Expose
    @SerializedName("data")
    var paymentOrderKey: PaymentOrderKey? = null
    @Expose
    @SerializedName("secured")
    var secured: Boolean = false
    @Expose
    @SerializedName("status")
    var status: Int = 0
    @Expose
    @SerializedName("token")
    var token: String = ""
    @Expose
    @SerializedName("message")
    var message: String = ""


}
