/*
 * Queues the payment status lookup for orderId on store_instance and returns at once;
 * GetShopOrderPayStatusCallback later reports the result through onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.ShopPaymentStatusResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun requestShopOrderPayStatus(
    orderId: String,
    onResult: (isSuccess: Boolean, isTimedOut: Boolean, isTokenExpired: Boolean, response: ShopPaymentStatusResponse?) -> Unit
) {
    BraveniaApiService.store_instance.getPaymentStatusOfShopOrder(orderId).enqueue(
        GetShopOrderPayStatusCallback(onResult)
    )
}
