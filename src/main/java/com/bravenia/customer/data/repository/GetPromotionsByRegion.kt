/*
 * Starts an asynchronous request for promotions in a region and returns at once.
 * PromotionsByRegionCallback later calls onResult with success, timeout and 401 flags, plus the
 * body.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetPromotionByRegionRequest
import com.bravenia.customer.data.model.shop.GetPromotionResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadPromotionsByRegion(
    request: GetPromotionByRegionRequest,
    onResult: (Boolean, Boolean, Boolean, GetPromotionResponse?) -> Unit,
) {
    BraveniaApiService.store_instance.getPromotionsByRegion(request)
        .enqueue(PromotionsByRegionCallback(onResult))
}
