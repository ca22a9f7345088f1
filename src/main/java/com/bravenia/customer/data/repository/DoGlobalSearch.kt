/*
 * Wraps the search criteria in a GlobalSearchRequest, enqueues the global search and returns
 * before any reply; DoGlobalSearchCallback later delivers the outcome to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GlobalSearchRequest
import com.bravenia.customer.data.model.shop.GlobalSearchResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadGlobalSearch(
    searchFlag: Int?,
    query: String?,
    region_id: Int?,
    latitude: Double,
    longitude: Double,
    radius: Int,
    pageNo: Int,
    itemLimitPerPage: Int,
    onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: GlobalSearchResponse?) -> Unit
) {

    BraveniaApiService.store_instance
        .doGlobalSearch(
            GlobalSearchRequest(
                searchFlag,
                query,
                region_id,
                latitude,
                longitude,
                radius,
                pageNo,
                itemLimitPerPage
            )
        )
        .enqueue(DoGlobalSearchCallback(onResult))

}
