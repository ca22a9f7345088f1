/*
 * Carries one nullable order id under the JSON key pg_order_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class WalletPaymentUpdate(
    @SerializedName("pg_order_id") var orderId: String?
)
