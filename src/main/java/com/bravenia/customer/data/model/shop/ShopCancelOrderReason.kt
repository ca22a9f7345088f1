/*
 * One order-cancellation reason, with a nullable id and type text.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopCancelOrderReason(
	@SerializedName("id")
	var id: Int?,
	@SerializedName("type")
	var type: String?
)
