/*
 * Holds configuration settings Gson reads from JSON; the Kotlin types are non-null, but Gson sets
 * fields by reflection, so absent keys still give null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DMSConfigData(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("sms_enabled")
    val smsEnabled: Boolean,
    @SerializedName("terms_conditions")
    val termsAndConditions: String,
    @SerializedName("privacy_policy")
    val privacyPolicy: String
)
