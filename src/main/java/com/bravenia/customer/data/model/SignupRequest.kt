/*
 * Signup body: contact details, a password, a user type string and an optional nested Location,
 * which is written as an object holding latitude and longitude.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class SignupRequest(
    @SerializedName("email")
    var email: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("password")
    var password: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("user_type")
    var userType: String?,
    @SerializedName("location")
    var location: Location?
)
