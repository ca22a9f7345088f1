/*
 * Holds a status flag plus an FcmTopicData payload, which Gson reads from a topic-creation reply.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CreateTopicResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("data") val data: FcmTopicData
)
