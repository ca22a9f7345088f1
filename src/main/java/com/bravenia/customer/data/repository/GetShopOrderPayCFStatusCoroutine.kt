/*
 * Sends the payment status query for orderId through store_instance without waiting, and routes
 * the eventual reply to onResult via GetShopOrderPayCFStatusCallback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopPaymentCFStatusResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun requestShopOrderPayCFStatus(
    orderId: String,
    onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: ShopPaymentCFStatusResponse?) -> Unit
) {
    BraveniaApiService.store_instance.getCFPaymentStatusOfShopOrder(orderId).enqueue(
        GetShopOrderPayCFStatusCallback(onResult)
    )
}
