/*
 * Enqueues the shop Cf session request exactly as given and returns immediately;
 * GenerateShopCfSessionCallback reports the result to onResult once the call completes or fails.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GenerateShopCFSessionRequest
import com.bravenia.customer.data.model.shop.GenerateShopCFSessionResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadShopCfSession(
    generateShopCFSessionRequest: GenerateShopCFSessionRequest,
    onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: GenerateShopCFSessionResponse?) -> Unit
) {
    BraveniaApiService.store_instance
        .generateShopCfSession(
            generateShopCFSessionRequest
        )
        .enqueue(GenerateShopCfSessionCallback(onResult))

}
