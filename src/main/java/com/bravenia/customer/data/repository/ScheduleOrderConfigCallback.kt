package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ScheduleOrderConfigResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Translates the response into onResult flags; the body is non-null only when success is true.
 * At most one flag is true, and all false means an error other than 401 or a timeout.
 */
class ScheduleOrderConfigCallback(
    private val onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: ScheduleOrderConfigResponse?,
    ) -> Unit,
) : Callback<ScheduleOrderConfigResponse> {
    override fun onResponse(
        call: Call<ScheduleOrderConfigResponse>,
        response: Response<ScheduleOrderConfigResponse>,
    ) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Non-2xx: 401 sets unauthenticated, every other code reports failure with no flags.
            onResult(false, false, response.code() == 401, null)
        }
    }

    /**
     * Only SocketTimeoutException marks a timeout.
     */
    override fun onFailure(call: Call<ScheduleOrderConfigResponse>, t: Throwable) {
        // Transport error: timeout only for SocketTimeoutException, never unauthenticated.
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
