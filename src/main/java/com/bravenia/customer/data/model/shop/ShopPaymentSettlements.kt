/*
 * Holds the one non-null url string of the settlements entry.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentSettlements(
    @SerializedName("url")
    val url: String
)
