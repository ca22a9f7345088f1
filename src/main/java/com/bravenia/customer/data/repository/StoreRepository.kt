package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.CartActionResponse
import com.bravenia.customer.data.model.shop.UpdateCartRequest
import com.bravenia.customer.data.remote.BraveniaApiService
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreRepository {
    /**
     * Reports the outcome through onResult(success, timedOut, unauthorized, body); the body is
     * passed only when the response is successful.
     */
    fun updateCartItem(
        Id: Int,
        quantity: Int,
        onResult: (Boolean, Boolean, Boolean, CartActionResponse?) -> Unit
    ) {
        // The IO coroutine only builds the call. enqueue runs the request on Retrofit's own
        // threads, and its callbacks arrive on Retrofit's callback executor.
        CoroutineScope(Dispatchers.IO).launch {
            val call: Call<CartActionResponse> =
                BraveniaApiService.store_instance.updateCart(UpdateCartRequest(Id, quantity))
            call.enqueue(object : Callback<CartActionResponse> {
                override fun onResponse(
                    call: Call<CartActionResponse>,
                    response: Response<CartActionResponse>
                ) {
                    if (response.isSuccessful) {
                        onResult(true, false, false, response.body()!!)
                    } else {
                        // An HTTP 401 sets the unauthorized flag so the caller can treat it as an
                        // expired session.
                        onResult(false, false, response.code() == 401, null)
                    }
                }

                override fun onFailure(call: Call<CartActionResponse>, t: Throwable) {
                    // Only a socket timeout sets the timeout flag; every other failure reports all
                    // three flags false.
                    onResult(false, t is SocketTimeoutException, false, null)
                }
            })
        }
    }
}
