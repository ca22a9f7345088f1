/*
 * Holds a from/to pair of timing strings that Gson maps from snake_case JSON keys.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class Timings(
    @SerializedName(value = "from_timings")
    var fromTimings: String?,

    @SerializedName(value = "to_timings")
    var toTimings: String?,
)
