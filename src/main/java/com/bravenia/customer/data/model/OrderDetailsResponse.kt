package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * <h1>OrderDetailsResponse</h1>
 *
 * OrderDetailsResponse model while fetch order details.
 */
data class OrderDetailsResponse(
        @SerializedName("data") var data: DataOrderDetails?,
        @SerializedName("isSuccess") var isSuccess: Boolean?,
        @SerializedName("message") var message: String?,
        @SerializedName("secured") var secured: Boolean?,
        @SerializedName("status") var status: Int?,
        @SerializedName("token") var token: String?
)
