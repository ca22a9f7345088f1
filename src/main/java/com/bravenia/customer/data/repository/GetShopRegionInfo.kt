/*
 * Builds a region info request from code and view and enqueues it asynchronously.
 * ShopRegionInfoCallback later calls onResult with success, timeout and 401 flags and the region
 * list.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetRegionInfoRequest
import com.bravenia.customer.data.model.shop.ShopRegionListResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadShopRegionInfo(
    code: Int,
    view: String?,
    onResult: (Boolean, Boolean, Boolean, ShopRegionListResponse?) -> Unit,
) {
    // A null view is passed into the request unchanged.
    val request = GetRegionInfoRequest(
        code,
        view
    )
    BraveniaApiService.store_instance.getShopRegionInfo(request).enqueue(ShopRegionInfoCallback(onResult))
}
