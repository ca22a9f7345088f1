/*
 * Payload wrapping the from_address object as fromAddress, which may be null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class LastOrderData(
    @SerializedName("from_address")
    var fromAddress: LastOrderAddress?
)
