/*
 * One recent order: a non-null id and a nullable order key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class RecentOrder(
    @SerializedName("id")
    var id: Int,
    @SerializedName("order_key")
    var orderKey: String?
)
