/*
 * Fetches the signed-in customer's last order from the instance client with no arguments, and
 * GetCustomerLastOrderCallback delivers the parsed result to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CustomerLastOrderResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun requestCustomerLastOrder(
    onResult: (isSuccess: Boolean, isTimeout: Boolean, isAuthError: Boolean, customerLastOrder: CustomerLastOrderResponse?) -> Unit
) {
    BraveniaApiService.instance.getCustomerLastOrder().enqueue(GetCustomerLastOrderCallback(onResult))
}
