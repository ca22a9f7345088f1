/*
 * Holds a Gson-parsed order list reply: a DataOrderList payload plus success, message, secured,
 * status and token fields, each null when absent.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class OrderListResponse(
    @SerializedName("data")
    var data: DataOrderList?,
    @SerializedName("isSuccess")
    var isSuccess: Boolean?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("secured")
    var secured: Boolean?,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("token")
    var token: String?
)
