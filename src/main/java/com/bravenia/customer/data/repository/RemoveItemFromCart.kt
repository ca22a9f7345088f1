package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.CartActionResponse
import com.bravenia.customer.data.model.shop.RemoveFromCartRequest
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun removeItemFromCart(
    Id: Int,
    onResult: (Boolean, Boolean, Boolean, CartActionResponse?) -> Unit
) {
    // Id is sent as shop_product_id. The call is asynchronous, and the outcome arrives only
    // through onResult.
    BraveniaApiService.store_instance.removeFromCart(
        removeFromCartRequest = RemoveFromCartRequest(
            shop_product_id = Id
        )
    ).enqueue(RemoveItemFromCartCallback(onResult))

}
