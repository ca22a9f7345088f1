/*
 * Gson maps a user's profile, token and carts; the Cart key binds to userCart, and id is text
 * while user_id is numeric.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class UserInfo(

	@SerializedName("Cart")
	val userCart: List<UserCart>,

	@field:SerializedName("email")
	val email: String,

	@field:SerializedName("id")
	val id: String,

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("phone")
	val phone: String,

	@field:SerializedName("token")
	val token: String,

	@field:SerializedName("user_id")
	val userId: Int
)
