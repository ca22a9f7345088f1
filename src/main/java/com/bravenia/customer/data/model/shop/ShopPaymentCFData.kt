/*
 * Gson model carrying only the payment outcome flag read from "is_success".
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentCFData(
    @SerializedName("is_success")
    val isSuccess: Boolean
)
