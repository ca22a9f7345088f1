/*
 * Enqueues the schedule-order config request for regionId with ScheduleOrderConfigCallback holding
 * onResult; enqueue returns immediately, so nothing is returned to the caller.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ScheduleOrderConfigResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun doGetScheduleOrderConfig(regionId: Int, onResult: (success: Boolean, timeout: Boolean, unauthorized: Boolean, response: ScheduleOrderConfigResponse?) -> Unit) {
    BraveniaApiService.instance.getScheduleOrderConfig(regionId).enqueue(ScheduleOrderConfigCallback(onResult))
}
