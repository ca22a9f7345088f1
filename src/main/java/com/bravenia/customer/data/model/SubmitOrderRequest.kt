/*
 * Body that submits an order: the order id, the payment mode and an optional discount id, plus the
 * device type, name, OS version, id, device token and app version under snake_case keys.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class SubmitOrderRequest(
    @SerializedName("order_id")
    var orderId: Int?,
    @SerializedName("payment_mode")
    var paymentMode: Int?,
    @SerializedName("device_type")
    var deviceType: Int?,
    @SerializedName("device_name")
    var deviceName: String?,
    @SerializedName("os_version")
    var osVersion: String?,
    @SerializedName("device_id")
    var deviceId: String?,
    @SerializedName("device_token")
    var deviceToken: String?,
    @SerializedName("app_version")
    var appVersion: String?,
    @SerializedName("discount_id")
    var discountId: Int?
)
