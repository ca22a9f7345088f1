/*
 * Gson body that carries an optional order id for an order request.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class NewOrderRequest(
        @SerializedName("order_id") var orderId: Int?)
