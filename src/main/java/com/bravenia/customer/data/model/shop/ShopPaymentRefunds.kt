/*
 * Holds the one non-null url string of the refunds entry.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentRefunds(
    @SerializedName("url")
    val url: String
)
