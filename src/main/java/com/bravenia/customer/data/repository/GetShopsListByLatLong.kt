/*
 * Builds a ShopListRequest from the location, the optional filters and the paging values, then
 * sends it asynchronously through the store API. ShopsListByLatLongCallback turns the reply into
 * the onResult flags.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopListRequest
import com.bravenia.customer.data.model.shop.ShopListResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadShopsListByLatLong(
    category_id:Int?,
    latitude: Double,
    longitude: Double,
    region_code: Int?,
    productId:Int?,
    shopIds:List<Int>?,
    pageNo: Int,
    itemLimitPerPage:Int,
    onResult: (Boolean, Boolean, Boolean,ShopListResponse?) -> Unit

) {

    // The function returns as soon as the call is enqueued; the result arrives later, once,
    // through onResult.
    BraveniaApiService.store_instance.getShopsList(
        requestBodyMap = ShopListRequest(categoryId = category_id,
            longitude = longitude,
            latitude = latitude,
            regionCode = region_code,
            productId = productId,
            shopIds = shopIds,
            page = pageNo,
            pageLimit = itemLimitPerPage
            )
    ).enqueue(ShopsListByLatLongCallback(onResult))
}
