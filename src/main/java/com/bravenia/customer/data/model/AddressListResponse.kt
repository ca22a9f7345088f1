/*
 * Response envelope whose data field carries a DataAddress, beside success flag, message, status,
 * token and secured flag; every field is nullable for absent keys.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class AddressListResponse(
    @SerializedName("data")
    var data: DataAddress?,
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
