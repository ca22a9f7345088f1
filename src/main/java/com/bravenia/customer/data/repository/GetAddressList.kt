/*
 * Fetches the address list asynchronously, with no input, and reports to onResult through
 * GetAddressListCallback.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.AddressListResponse
import com.bravenia.customer.data.remote.BraveniaApiService

fun doGetAddressList(
    onResult: (Boolean, Boolean, Boolean, AddressListResponse?) -> Unit
) {
    val call = BraveniaApiService.getInstance().getAddressList()
    call.enqueue(GetAddressListCallback(onResult))
}
