/*
 * Sends the order discount request through the service's getCampaignList call and enqueues it, so
 * this returns before the reply. ShopOrderDiscountCallback reports the outcome to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopOrderDiscountRequest
import com.bravenia.customer.data.model.shop.ShopOrderDiscountResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadShopOrderDiscount(
    request: ShopOrderDiscountRequest,
    onResult: (Boolean, Boolean, Boolean, ShopOrderDiscountResponse?) -> Unit,
) {
    BraveniaApiService.store_instance.getCampaignList(request)
        .enqueue(ShopOrderDiscountCallback(onResult))
}
