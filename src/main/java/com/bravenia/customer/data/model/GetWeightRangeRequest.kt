/*
 * Request body that sends the region id under the region_id key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class GetWeightRangeRequest(
    @SerializedName("region_id")
    var regionId: Int?
)
