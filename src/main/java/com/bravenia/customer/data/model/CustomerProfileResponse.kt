/*
 * Models a customer-profile reply as Gson maps it; every field is nullable, so callers must
 * null-check data and isSuccess before using them.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CustomerProfileResponse(
    @SerializedName("data")
    var data: DataCustomerProfile?,
    @SerializedName("isSuccess")
    var isSuccess: Boolean?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("secured")
    var secured: Boolean?,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("token")
    var token: String?
)
