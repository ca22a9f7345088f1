/*
 * Body for cancelling a shop order, where both the reason code and comment may be null.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CancelShopOrderRequest(
        @SerializedName("reason")
        var reason: Int?,
        @SerializedName("comment")
        var comment: String?

)
