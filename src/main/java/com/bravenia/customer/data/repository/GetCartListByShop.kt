/*
 * Requests the shop-grouped cart list, enqueuing the call and returning at once;
 * GetCartListByShopCallback later passes the outcome to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.CartItemsByShopRequest
import com.bravenia.customer.data.model.shop.CartItemsByShopResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadCartListByShop(
    isCartAmtOnly: Boolean,
    onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: CartItemsByShopResponse?) -> Unit
) {
    BraveniaApiService.store_instance
        .getCartListByShop(
            CartItemsByShopRequest(
                isCartAmtOnly,
                null,
                null,
                null
            )
        )
        .enqueue(GetCartListByShopCallback(onResult))

}
