/*
 * Enqueues the create-topic request and returns at once without waiting; CreateTopicIdCallback
 * later hands the outcome to onResult.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.CreateTopicResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadTopicId(onResult: (success: Boolean, isTimeOutException:Boolean,isTokenExpired:Boolean, response: CreateTopicResponse?) -> Unit) {

    BraveniaApiService.store_instance
        .createTopicId()
        .enqueue(CreateTopicIdCallback(onResult))

}
