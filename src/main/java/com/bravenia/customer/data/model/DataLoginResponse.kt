/*
 * Holds the login reply as Gson parses it, with each property bound by @SerializedName to its
 * snake_case JSON key, so Kotlin names such as maximumLongDistance or registrationCompleted can
 * differ from the key in the JSON.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so a key missing from the reply leaves null, and callers must
 * check each value before use.
 */
data class DataLoginResponse(
    @SerializedName("user_active_status")
    var userActiveStatus: Int?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("email")
    var email: String?,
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
    var registrationCompleted: Boolean?,
    @SerializedName("is_wallet_allowed")
    var isWalletAllowed: Boolean?,
    @SerializedName("profile_image")
    var profileImage: String?
)
