/*
 * Wraps the server's reply to a cash order update, and its data field holds the updated order in
 * the same shape as the request. Each field is nullable and starts as null, so a key missing from
 * the JSON stays null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateCashOrderResponse {
    @Expose
    @SerializedName("data")
    var data: UpdateCashOrderRequest? = null

    @Expose
    @SerializedName("isSuccess")
    var isSuccess: Boolean? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("secured")
    var secured: Boolean? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null

    @Expose
    @SerializedName("token")
    var token: String? = null

}
