/*
 * Gson maps one discount record from JSON onto this immutable value class through the key named in
 * each field's annotation, so Kotlin property names can change freely while the JSON keys must
 * stay the same.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Only attributes is declared nullable, yet Gson fills fields reflectively without calling this
 * constructor, so a key missing from the JSON can still leave a non-null String here holding null.
 */
data class ShopDiscountData(
	@SerializedName("attributes")
	val attributes: DiscountAttributes?,

	@SerializedName("calculation_type")
	val calculationType: Int,

	@SerializedName("code")
	val code: String,

	@SerializedName("created_by")
	val createdBy: String,

	@SerializedName("created_on")
	val createdOn: String,

	@SerializedName("description")
	val description: String,

	@SerializedName("disc_type")
	val discType: String,

	@SerializedName("disc_value")
	val discValue: Int,

	@SerializedName("end_date")
	val endDate: String,

	@SerializedName("id")
	val id: Int,

	@SerializedName("is_published")
	val isPublished: Boolean,

	@SerializedName("name")
	val name: String,

	@SerializedName("start_date")
	val startDate: String,

	@SerializedName("status")
	val status: String,

	@SerializedName("updated_by")
	val updatedBy: String,

	@SerializedName("updated_on")
	val updatedOn: String
)
