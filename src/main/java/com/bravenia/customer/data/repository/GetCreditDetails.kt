package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.CreditDetailsResponse
import com.bravenia.customer.data.remote.BraveniaApiService

/**
 * Retrofit's enqueue returns at once; GetCreditDetailsCallback delivers the outcome to onResult
 * later.
 */
fun doGetCreditDetails(onResult: (success: Boolean, connectionError: Boolean, tokenExpired: Boolean, data: CreditDetailsResponse?) -> Unit) {
    BraveniaApiService.getInstance().getCreditDetails().enqueue(GetCreditDetailsCallback(onResult))
}
