/*
 * Enqueues the shop Cf token request unchanged and returns without waiting;
 * GenerateShopCfTokenCallback delivers success, timeout or 401 status to onResult later.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GenerateShopCFTokenRequest
import com.bravenia.customer.data.model.shop.GenerateShopCFTokenResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadShopCfToken(
    generateShopCFTokenRequest: GenerateShopCFTokenRequest,
    onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: GenerateShopCFTokenResponse?) -> Unit
) {
    BraveniaApiService.store_instance
        .generateShopCfToken(
            generateShopCFTokenRequest
        )
        .enqueue(GenerateShopCfTokenCallback(onResult))

}
