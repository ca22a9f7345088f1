/*
 * Enqueues a product detail request for shopId and productId on the store service. It does not
 * suspend or wait, and ProductDetailsCallback delivers the result to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetProductDetailsResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal suspend inline fun loadProductDetails(
    shopId: Int,
    productId: Int,
    noinline onResult: (isSuccess: Boolean, isTimeout: Boolean, isAuthError: Boolean, responseBody: GetProductDetailsResponse?) -> Unit
) {

    val service = BraveniaApiService.store_instance
    service.getProductDetailByShop(shopId, productId).enqueue(
        ProductDetailsCallback(onResult)
    )


}
