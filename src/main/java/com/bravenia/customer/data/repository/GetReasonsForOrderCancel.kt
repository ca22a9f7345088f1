/*
 * Requests the list of order-cancellation reasons, which takes no input, and delivers the result
 * through onResult using the success, timeout and unauthorized flags. The failure handler is
 * declared before the response handler, which has no effect because Retrofit picks the handler by
 * outcome, not by declaration order.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun requestCancelReasons(onResult: (Boolean,Boolean, Boolean,CancelOrderReasonResponse?) -> Unit){
    CoroutineScope(Dispatchers.IO).launch {
        val service: BraveniaApiService = BraveniaApiService.instance
        val call = service.getCancelOrderReason()
        call.enqueue(object : Callback<CancelOrderReasonResponse> {
            override fun onFailure(call: Call<CancelOrderReasonResponse>, t: Throwable) {
                // A transport error means no HTTP status exists, so the unauthorized flag stays
                // false here.
                onResult(false, t is SocketTimeoutException, false,null)
            }

            override fun onResponse(
                call: Call<CancelOrderReasonResponse>,
                response: Response<CancelOrderReasonResponse>
            ) {
                if (response.isSuccessful){
                    onResult(true,false, false,response.body()!!)
                }else{
                    // The body is not read on error, so the last argument is always null on this
                    // path.
                    onResult(false, false,response.code()==401,null)
                }
            }

        })
    }
}
