/*
 * Gson request body carrying one address id under key address_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DeleteAddressRequest(
    @SerializedName("address_id")
    var addressId: Int?
)
