/*
 * Gson fills this class from a draft order reply: amounts and percentages arrive as doubles, while
 * distance, time and pickup time stay as raw strings with no parsing here.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only isScheduled is non-null; since the other parameters lack defaults there is no no-arg
 * constructor, so Gson allocates without running it, and a missing is_scheduled key leaves the
 * primitive field false.
 */
data class DataDraftOrder(

	@field:SerializedName("discount_amount")
	var discountAmount: Double?,

	@field:SerializedName("discount_percentage")
	var discountPercentage: Double?,

	@field:SerializedName("distance")
	var distance: String?,

	@field:SerializedName("order_amount")
	var orderAmount: Double?,

	@field:SerializedName("order_id")
	var orderId: Int?,

	@field:SerializedName("payment_options")
	var paymentOptions: ArrayList<PaymentOption>?,

	@field:SerializedName("peak_price_percentage")
	var peakPricePercentage: Double?,

	@field:SerializedName("peak_pricing")
	var peakPricing: Boolean?,

	@field:SerializedName("time")
	var time: String?,

	@field:SerializedName("total_amount")
	var totalAmount: Double?,

	@field:SerializedName("cash_limit")
	var cashLimit: Boolean?,

	@field:SerializedName("cash_limit_value")
	var cash_limit_value: Double?,

	@field:SerializedName("is_scheduled")
	var isScheduled: Boolean = false,

	@field:SerializedName("pickup_time")
	var pickupTime: String?
)
