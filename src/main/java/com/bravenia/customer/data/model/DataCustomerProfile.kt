/*
 * Gson builds a customer profile from the JSON keys named in each @SerializedName, parsing nested
 * PaymentModeChoices and Permission objects by the same rules.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle absent keys; paymentId is an Int while
 * customerId stays a String.
 */
data class DataCustomerProfile(

	@field:SerializedName("email")
	var email: String?,

	@field:SerializedName("name")
	var name: String?,

	@field:SerializedName("customer_id")
	var customerId: String?,

	@field:SerializedName("phone")
	var phone: String?,

	@field:SerializedName("payment_id")
	var paymentId: Int?,

	@field:SerializedName("payment_mode_choices")
	var paymentModeChoices: PaymentModeChoices?,

	@field:SerializedName("permissions")
	var permissions: Permission?,

	@field:SerializedName("profile_image")
	var profileImage: String?
)
