package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetProductListRequest
import com.bravenia.customer.data.model.shop.GetProductListResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal suspend inline fun loadProductListByShop(
    categoryId: Int?,
    day: Int,
    latitude: Double?,
    longitude: Double?,
    regionId: Int?,
    time: String,
    shopId: Int,
    pageNo: Int,
    itemLimitPerPage: Int,
    query: String?,
    productId: Int?,
    noinline onResult: (isSuccess: Boolean, isTimeout: Boolean, isAuthError: Boolean, responseBody: GetProductListResponse?) -> Unit

) {

    val service = BraveniaApiService.store_instance
    // shopId is sent as shop_id, and the nullable filters are passed through unchanged, nulls
    // included. This returns once the call is enqueued; ProductListByShopCallback invokes onResult
    // later.
    service.getProductList(
        GetProductListRequest(
            category = categoryId,
            day = day,
            latitude = latitude,
            longitude = longitude,
            regionId = regionId,
            time = time,
            shopId = shopId,
            page = pageNo,
            limit = itemLimitPerPage,
            query = query,
            productId = productId
        )
    ).enqueue(
        ProductListByShopCallback(onResult)
    )


}
