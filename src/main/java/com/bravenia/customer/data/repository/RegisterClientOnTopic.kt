/*
 * Sends the given RegisterTopicRequest unchanged to the store API's topic registration call. The
 * function returns once the call is enqueued, and TopicRegistrationCallback reports the outcome
 * through onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.RegisterTopicRequest
import com.bravenia.customer.data.model.shop.ShopNormalResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadRegisterClientOnTopic(
    registerTopicRequest: RegisterTopicRequest,
    onResult: (Boolean, Boolean, Boolean,ShopNormalResponse?) -> Unit

){
    BraveniaApiService.store_instance.registerClientOnFCMTopic(
        requestBodyMap = registerTopicRequest
    ).enqueue(TopicRegistrationCallback(onResult))
}
