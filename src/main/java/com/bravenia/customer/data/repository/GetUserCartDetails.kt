/*
 * Requests the cart for one shop asynchronously; UserCartDetailsCallback maps the reply to
 * onResult's success, timeout and 401 flags.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetUserCartResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadUserCartDetails(
    shopId:Int,
    onResult: (Boolean, Boolean, Boolean,GetUserCartResponse?) -> Unit
){
    BraveniaApiService.store_instance.getUserCart(shopId).enqueue(UserCartDetailsCallback(onResult))
}
