/*
 * Extends OrdersRepository to send order feedback, passing onResult's three flags and the body
 * through SubmitFeedbackCallback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.OrderFeedbackRequest
import com.bravenia.customer.data.model.OrderFeedbackResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun OrdersRepository.requestSubmitFeedback(
    request: OrderFeedbackRequest,
    onResult: (Boolean, Boolean, Boolean, OrderFeedbackResponse?) -> Unit
) {
    // Each call builds a new unparented main-dispatcher scope that is not kept, so nothing here
    // can cancel the launched work.
    CoroutineScope(Dispatchers.Main).launch {
        BraveniaApiService.instance.submitOrderFeedback(request).enqueue(SubmitFeedbackCallback(onResult))
    }
}
