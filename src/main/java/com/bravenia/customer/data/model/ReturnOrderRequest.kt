/*
 * Return request body: an Address, a numeric return type and a time-zone string, sent under
 * snake_case keys.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class ReturnOrderRequest(
    @SerializedName("address")
    var address: Address?,
    @SerializedName("return_type")
    var returnType: Int?,
    @SerializedName("time_zone")
    var timeZone: String?
)
