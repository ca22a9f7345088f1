/*
 * Enqueues the caller's category list request on the shared store service. The function returns
 * before any reply, which reaches onResult through CategoryListByShopCallback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetCategoryListRequest
import com.bravenia.customer.data.model.shop.GetCategoryListResponse
import com.bravenia.customer.data.remote.BraveniaApiService

/**
 * onResult must be noinline because it is stored in the callback object instead of being called in
 * the inlined body.
 */
internal suspend inline fun loadCategoryListByShop(
    getCategoryListRequest: GetCategoryListRequest,
    noinline onResult: (isSuccess: Boolean, isTimeout: Boolean, isAuthError: Boolean, responseBody: GetCategoryListResponse?) -> Unit
) {

    val service = BraveniaApiService.store_instance
    service.getCategoryList(getCategoryListRequest).enqueue(
        CategoryListByShopCallback(onResult)
    )


}
