/*
 * Enqueues the weight-range request asynchronously; the expression body just returns enqueue's
 * Unit, and WeightRangeCallback later calls onResult once with the outcome.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GetWeightRangeRequest
import com.bravenia.customer.data.model.GetWeightRangeResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun doGetWeightRangesList(
    request: GetWeightRangeRequest,
    onResult: (Boolean, Boolean, Boolean, GetWeightRangeResponse?) -> Unit
) = BraveniaApiService.instance.getWeightRange(request).enqueue(WeightRangeCallback(onResult))
