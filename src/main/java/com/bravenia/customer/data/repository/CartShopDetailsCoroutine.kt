/*
 * Enqueues the cart shops list request on the shared store service and returns at once.
 * CartShopDetailsCallback reports the outcome later through onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetCartShopsListResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal suspend inline fun loadCartShopDetails(
    noinline onResult: (isSuccess: Boolean, isTimeout: Boolean, isAuthError: Boolean, responseBody: GetCartShopsListResponse?) -> Unit
) {

    val service = BraveniaApiService.store_instance
    service.getCartShopsList().enqueue(
        CartShopDetailsCallback(onResult)
    )


}
