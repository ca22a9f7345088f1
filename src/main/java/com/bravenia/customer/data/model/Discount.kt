/*
 * Gson model of a discount's name and code, both null unless Gson fills them.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Discount {
	@SerializedName("name")
	@Expose
	val name: String? = null

	@SerializedName("code")
	@Expose
	val code: String? = null

}
