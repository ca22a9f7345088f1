/*
 * Wraps a WalletTransactionList in the outer response envelope; the body sits under "data" and
 * stays null when that key is absent.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * These keys are camelCase, unlike the snake_case keys of the nested list and top-up models.
 */
data class WalletTransactionResponse(
    @SerializedName("data")
    var data: WalletTransactionList?,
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
