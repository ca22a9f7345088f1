/*
 * Maps one available-day entry from JSON, keeping day as an integer and the schedule start and end
 * as unparsed strings.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ProductAvailableDay(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("schedule_start")
    val scheduleStart: String,
    @SerializedName("schedule_end")
    val scheduleEnd: String,
    @SerializedName("day")
    val day: Int,
    @SerializedName("inv_id")
    val invId: Int
)
