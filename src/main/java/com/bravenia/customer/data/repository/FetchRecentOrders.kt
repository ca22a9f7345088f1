/*
 * Asynchronously fetches recent orders, taking no parameters; the function returns at once and
 * RecentOrdersCallback later delivers the outcome through onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.RecentOrderResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetRecentOrders(
    onResult: (
        success: Boolean,
        isNetworkTimeOut: Boolean,
        isUnAuthentication: Boolean,
        body: RecentOrderResponse?,
    ) -> Unit,
) {
    BraveniaApiService.getInstance().getRecentOrders().enqueue(RecentOrdersCallback(onResult))
}
