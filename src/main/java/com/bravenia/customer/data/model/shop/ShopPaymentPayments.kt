/*
 * Holds the one non-null url string of the payments entry.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentPayments(
    @SerializedName("url")
    val url: String
)
