/*
 * Fetches the details of one shop order by its id and reports the outcome through onResult with
 * the success, timeout and unauthorized flags. It is the only helper here that calls
 * store_instance instead of instance, so it goes through that client's configuration.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopOrderDetailsResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun requestShopOrderDetails(orderId : String, onResult: (Boolean, Boolean, Boolean, ShopOrderDetailsResponse?) -> Unit){
    CoroutineScope(Dispatchers.IO).launch {
        // The call is built and enqueued in one expression, and no reference to it is kept for
        // cancelling it.
        BraveniaApiService.store_instance.getShopOrderDetail(orderId).enqueue(object :
            Callback<ShopOrderDetailsResponse> {
            override fun onResponse(call: Call<ShopOrderDetailsResponse>, response: Response<ShopOrderDetailsResponse>) {
                if (response.isSuccessful) {
                    onResult(true, false, false, response.body()!!)
                } else {
                    // Handle unsuccessful response
                    onResult(false,false,response.code()==401, null)
                }
            }

            override fun onFailure(call: Call<ShopOrderDetailsResponse>, t: Throwable) {
                // Handle failure
                onResult(false, t is SocketTimeoutException,false, null)
            }
        })
    }
}
