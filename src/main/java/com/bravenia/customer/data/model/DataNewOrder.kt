/*
 * Wraps the order_id that Gson reads from a reply, which is null when absent.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataNewOrder(
        @SerializedName("order_id")
        var orderId:Int?)
