/*
 * Enqueues the logout request; LogoutCallback reports the outcome later through onResult, so this
 * function returning does not mean the logout has finished.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.LogoutRequest
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal fun doLogout(
    request: LogoutRequest,
    onResult: (Boolean, Boolean, Boolean, NormalResponse?) -> Unit
) = BraveniaApiService.instance.logoutUser(request).enqueue(LogoutCallback(onResult))
