/*
 * Issues the version check from a shared main-dispatcher scope, and AppVersionCallback turns the
 * reply into the success and timeout flags and the body that onResult receives.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GetVersionResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SplashRepository {

    private val parentJob = Job()
    private val scope = CoroutineScope(Dispatchers.Main + parentJob)

    fun getAppVersion(
        onResult: (
            isSuccessful: Boolean,
            isTimeout: Boolean,
            versionResponse: GetVersionResponse?
        ) -> Unit
    ) {

        // The coroutine only enqueues the call and returns at once, so onResult runs later from
        // the callback.
        scope.launch {
            val call = BraveniaApiService.instance.getCustomerAppVersion()
            call.enqueue(AppVersionCallback(onResult))
        }

    }

}
