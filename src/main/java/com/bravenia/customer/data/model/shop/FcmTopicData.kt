/*
 * Serializes a single device id under the JSON key "device_id" with Gson.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class FcmTopicData(
    @SerializedName("device_id")
    val deviceId: String
)
