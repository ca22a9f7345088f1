/*
 * Starts an asynchronous promotions request for one shop. PromotionsByShopCallback later calls
 * onResult with success, timeout and 401 flags, plus the body when the call succeeds.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetPromotionByShopRequest
import com.bravenia.customer.data.model.shop.GetPromotionResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadPromotionsByShop(
    request: GetPromotionByShopRequest,
    onResult: (Boolean, Boolean, Boolean, GetPromotionResponse?) -> Unit,
) {
    BraveniaApiService.store_instance.getPromotionsByShop(request)
        .enqueue(PromotionsByShopCallback(onResult))
}
