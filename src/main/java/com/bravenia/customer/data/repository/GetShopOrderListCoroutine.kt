/*
 * Starts the shop order list request on store_instance with status, limit and page in that order,
 * and returns before the reply arrives, which reaches onResult later.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopOrdersResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun requestShopOrderList(
    status: String,
    limit: Int,
    page: Int,
    onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: ShopOrdersResponse?) -> Unit
) {
    BraveniaApiService.store_instance.getShopOrdersList(status, limit, page).enqueue(
        GetShopOrderListCallback(onResult)
    )
}
