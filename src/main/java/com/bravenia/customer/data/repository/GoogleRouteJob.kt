/*
 * Holds a route request and its result handler; run() enqueues the request on the
 * getGoogle_instance() service rather than getInstance(), and passes the handler unchanged to
 * GoogleRouteResponseCallback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.google.GoogleRouteAPIRequest
import com.bravenia.customer.data.model.google.GoogleRouteAPIResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal class GoogleRouteJob(
    private val routeApiRequest: GoogleRouteAPIRequest,
    private val onResult: (isSuccess: Boolean, isTimeOut: Boolean, isTokenError: Boolean, response: GoogleRouteAPIResponse?) -> Unit
) {

    /**
     * Returns at once, and the outcome arrives later through the handler.
     */
    fun run() {
        BraveniaApiService.getGoogle_instance().getGoogleRoutes(routeApiRequest).enqueue(
            GoogleRouteResponseCallback(onResult)
        )
    }
}
