/*
 * Gson serializes this pair into a JSON object keyed id and qty.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class UpdateCartRequest(

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("qty")
	val qty: Int
)
