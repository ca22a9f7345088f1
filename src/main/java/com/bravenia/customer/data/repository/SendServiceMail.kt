/*
 * Sends a service email request to the backend asynchronously through Retrofit and reports the
 * result once via onResult. The flags follow the same success, timeout and 401 pattern as the
 * other request functions in this package.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ServiceEmailRequest
import com.bravenia.customer.data.model.ServiceMailResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// onResult(success, timedOut, unauthorized, body)
internal suspend fun doSendServiceMail(
    serviceEmailRequest: ServiceEmailRequest,
    onResult: (Boolean, Boolean, Boolean, ServiceMailResponse?) -> Unit
) {
    BraveniaApiService.instance.sendServiceEmail(serviceEmailRequest)
        .enqueue(object : Callback<ServiceMailResponse> {
            override fun onResponse(
                call: Call<ServiceMailResponse>,
                response: Response<ServiceMailResponse>
            ) {
                // isSuccessful covers codes 200 to 299. Outside that range the body is null and
                // unauthorized is true only for 401, so a 403 gives (false, false, false, null).
                if (response.isSuccessful) onResult.invoke(true, false, false, response.body()!!)
                else onResult.invoke(false, false, response.code() == 401, null)
            }

            override fun onFailure(call: Call<ServiceMailResponse>, t: Throwable) {
                onResult.invoke(false, t is SocketTimeoutException, false, null)
            }
        })
}
