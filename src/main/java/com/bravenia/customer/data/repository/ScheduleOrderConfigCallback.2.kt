package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ScheduleOrderConfigResponse

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * At most one flag is true, and all false means an error other than 401 or a timeout.
 */
internal class ScheduleOrderConfigCallback(private val onResult: (Boolean, Boolean, Boolean, ScheduleOrderConfigResponse?) -> Unit) : Callback<ScheduleOrderConfigResponse> {
    override fun onResponse(call: Call<ScheduleOrderConfigResponse>, response: Response<ScheduleOrderConfigResponse>) {
        if (response.isSuccessful)
            onResult(true, false, false, response.body()!!)
        else
            onResult(false, false, response.code() == 401, null)
    }
    /**
     * Only SocketTimeoutException marks a timeout.
     */
    override fun onFailure(call: Call<ScheduleOrderConfigResponse>, t: Throwable) = onResult(false, t is SocketTimeoutException, false, null)
}
