/*
 * Gson fills this class from an image upload reply by each @SerializedName key, with the upload
 * payload nested under data.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an omitted key leaves it null.
 */
data class DataCustomerImageUploadResponse(

	@field:SerializedName("data")
	var data: DataCustomerImageUpload?,

	@field:SerializedName("isSuccess")
	var isSuccess: Boolean?,

	@field:SerializedName("message")
	var message: String?,

	@field:SerializedName("secured")
	var secured: Boolean?,

	@field:SerializedName("status")
	var status: Int?,

	@field:SerializedName("token")
	var token: String?
)
