/*
 * Gson model carrying the nullable payersVPA and utr strings.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class PaymentDetailsX(
    @SerializedName("payersVPA")
    var payersVPA: String?,
    @SerializedName("utr")
    var utr: String?
)
