/*
 * Loads one page of the order list for a status, page size, page number and search text without
 * blocking the caller. The outcome reaches onResult as three flags (success, timeout,
 * unauthorized) plus the parsed body, which is non-null only on success. At most one flag is ever
 * true, and a failed request with another cause, such as HTTP 500, gives all three false.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderListResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Returns at once, and onResult runs later when the enqueued request either completes or fails.
 */
fun requestOrderList(status: Int,
             limit: Int,
             page: Int,
             search : String,
             onResult: (Boolean, Boolean, Boolean, OrderListResponse?) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        BraveniaApiService.instance.getOrderList(status,limit,page,search).enqueue(object : Callback<OrderListResponse> {
            override fun onResponse(call: Call<OrderListResponse>, response: Response<OrderListResponse>) {
                if (response.isSuccessful) {
                    onResult(true, false, false, response.body()!!)
                } else {
                    // Handle unsuccessful response
                    onResult(false,false,response.code()==401, null)
                }
            }

            override fun onFailure(call: Call<OrderListResponse>, t: Throwable) {
                // Handle failure
                onResult(false, t is SocketTimeoutException,false, null)
            }
        })
    }
}
