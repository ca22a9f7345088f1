package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.CartActionResponse
import com.bravenia.customer.data.model.shop.RemoveFromCartRequest
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadRemoveItemFromCart(
    Id: Int,
    onResult: (Boolean, Boolean, Boolean, CartActionResponse?) -> Unit
) {
    // Id is sent as the cart item id. The call is asynchronous, and the outcome arrives only
    // through onResult.
    BraveniaApiService.store_instance.removeFromCart(
        requestBodyMap = RemoveFromCartRequest(
            id = Id
        )
    ).enqueue(RemoveItemFromCartCallback(onResult))

}
