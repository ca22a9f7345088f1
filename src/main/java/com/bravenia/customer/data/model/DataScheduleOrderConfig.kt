/*
 * Gson-mapped scheduling settings from schedule_min_time_diff and schedule_processing_time, both
 * declared as non-nullable Int, unlike most neighbouring models.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataScheduleOrderConfig(
    @SerializedName("schedule_min_time_diff")
    val scheduleMinTimeDiff: Int,
    @SerializedName("schedule_processing_time")
    val scheduleProcessingTime: Int
)
