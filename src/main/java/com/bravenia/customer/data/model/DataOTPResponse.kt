/*
 * Holds the account fields Gson reads from a JSON response, with each property bound by
 * @SerializedName to its snake_case key, such as password_reg_completed to registrationCompleted.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so readers must null-check each one; only
 * registrationCompleted has a Kotlin default.
 */
data class DataOTPResponse(
    @SerializedName("user_active_status")
    var userActiveStatus: Int?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("is_merchant")
    var is_merchant: Boolean?,
    @SerializedName("default_payment_mode")
    var defaultPaymentMode: Int?,
    @SerializedName("max_long_distance")
    var maximumLongDistance: Double?,
    @SerializedName("permissions")
    var permissions: Permission?,
    @SerializedName("default_item_list")
    var defaultItemList: String?,
    @SerializedName("password_reg_completed")
    var registrationCompleted: Boolean? = null
)
