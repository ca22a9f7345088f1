/*
 * Requests user details asynchronously with no input; UserDetailsCallback maps the reply to
 * onResult's success, timeout and 401 flags.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetUserInfoResponse
import com.bravenia.customer.data.remote.BraveniaApiService

suspend fun loadUserDetails(
    onResult: (Boolean, Boolean, Boolean,GetUserInfoResponse?) -> Unit
){
    BraveniaApiService.store_instance.getUserDetails().enqueue(UserDetailsCallback(onResult))
}
