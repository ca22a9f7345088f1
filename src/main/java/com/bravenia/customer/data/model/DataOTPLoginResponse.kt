/*
 * Gson model of the OTP login reply, carrying a smaller set of the fields in DataLoginResponse.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike DataLoginResponse, defaultPaymentMode here is a String and permissions parse into
 * DataMerchantPermissions.
 */
data class DataOTPLoginResponse (
    @SerializedName("id")
    var id:Int?,
    @SerializedName("name")
    var name:String?,
    @SerializedName("phone")
    var phone:String?,
    @SerializedName("user_active_status")
    var userActiveStatus:Int?,
    @SerializedName("permissions")
    var permissions: DataMerchantPermissions?,
    @SerializedName("is_merchant")
    var is_merchant: Boolean?,
    @SerializedName("default_payment_mode")
    var defaultPaymentMode:String?
)
