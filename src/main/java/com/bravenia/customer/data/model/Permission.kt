/*
 * Carries nullable on/off feature flags that Gson fills from snake_case JSON keys, one Boolean per
 * toggle.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * The property otp_enabled reads the key enable_otp and sits beside a separate disableOtp flag,
 * and any flag missing from the JSON stays null.
 */
data class Permission(
    @SerializedName("api")
    var api: Boolean?,
    @SerializedName("on_credit")
    var onCredit: Boolean?,
    @SerializedName("bulk_upload")
    var bulkUpload :Boolean?,
    @SerializedName("one_to_many")
    var oneToMany: Boolean?,
    @SerializedName("long_distance_order")
    var longDistanceOrder: Boolean?,
    @SerializedName("disable_otp")
    var disableOtp: Boolean?,
    @SerializedName("merchant_amount")
    var merchantAmount: Boolean?,
    @SerializedName("enable_waypoints")
    var enableWaypoints: Boolean?,
    @SerializedName("enable_otp")
    var otp_enabled: Boolean?
)
