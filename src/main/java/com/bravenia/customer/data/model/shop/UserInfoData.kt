/*
 * Gson unwraps the user profile nested under the JSON info key.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class UserInfoData(

	@field:SerializedName("info")
	val userInfo: UserInfo


)
