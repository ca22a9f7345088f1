/*
 * Represents a date heading among OrderParent items and always reports OrderItemType.TITLE as its
 * type.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.data.enums.OrderItemType

data class DateItem(
    @SerializedName("date")
    var date: String?,
) : OrderParent() {
    override val type: Int
        get() = OrderItemType.TITLE.value
}
