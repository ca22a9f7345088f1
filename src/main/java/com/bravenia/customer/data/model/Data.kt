/*
 * Gson fills this user record from JSON keys; each field is nullable, and registrationCompleted
 * reads the password_reg_completed key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("user_id")
    var userId: Int?,
    @SerializedName("user_phone")
    var userPhone: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("password_reg_completed")
    var registrationCompleted: Boolean?)
