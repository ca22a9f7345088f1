/*
 * Maps a device's push registration id, device type, numeric type and app version to the JSON keys
 * Gson writes.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class FCMDeviceIDRegistration(
    @SerializedName("device_type") var deviceType: String?,
    @SerializedName("registration_id") var registrationId: String?,
    @SerializedName("type") var type: Int?,
    @SerializedName("current_bravenia_version") var currentBraveniaVersion: String?,
)
