/*
 * Logout body carrying one integer device type under device_type.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("device_type")
    var deviceType: Int?
)
