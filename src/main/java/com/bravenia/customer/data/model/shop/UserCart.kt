/*
 * Gson maps one cart and its items; cachedUserId is Any, so its runtime type follows the JSON
 * value.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class UserCart(

	@field:SerializedName("cachedUserId")
	val cachedUserId: Any,


	@field:SerializedName("CartItem")
	val cartItem: List<CartItemData>,

	@field:SerializedName("Id")
	val id: Int,

	@field:SerializedName("user_id")
	val userId: String
)
