/*
 * Enqueues the given delivery info request on the shared store service and returns immediately.
 * OrderDeliveryInfoCallback later passes the outcome to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetDeliveryInfoRequest
import com.bravenia.customer.data.model.shop.GetDeliveryInfoResponse
import com.bravenia.customer.data.remote.BraveniaApiService

/**
 * onResult is noinline because the callback object keeps a reference to it after the function
 * returns.
 */
internal suspend inline fun loadOrderDeliveryInfo(
    getDeliveryInfoRequest: GetDeliveryInfoRequest,
    noinline onResult: (isSuccess: Boolean, isTimeout: Boolean, isAuthError: Boolean, responseBody: GetDeliveryInfoResponse?) -> Unit
) {

    val service = BraveniaApiService.store_instance
    service.getOrderDeliveryInfo(getDeliveryInfoRequest).enqueue(
        OrderDeliveryInfoCallback(onResult)
    )


}
