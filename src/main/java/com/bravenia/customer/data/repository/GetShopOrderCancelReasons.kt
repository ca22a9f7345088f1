/*
 * Asynchronously requests the shop order cancel reasons, which needs no input.
 * ShopCancelOrderReasonsCallback later delivers the three flags and the response.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopCancelOrderReasonResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadShopOrderCancelReasons(onResult: (Boolean, Boolean, Boolean, ShopCancelOrderReasonResponse?) -> Unit) {
    BraveniaApiService.store_instance.getShopOrderCancelReasons()
        .enqueue(ShopCancelOrderReasonsCallback(onResult))
}
