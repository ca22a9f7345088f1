package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.enums.PaymentStatus

data class PaymentDetails(
	@SerializedName("payment_mode")
	var paymentMode: Int?,

	@SerializedName("payment_status")
	var paymentStatus: Int?
) {
	/**
	 * Display text for [paymentMode]; computed on every access, so it has no backing field.
	 */
	val paymentModeTxt: String
		get() = when (paymentMode) {
			// A null mode or any value not listed below falls through to an empty string.
			PaymentOptions.CASH_ON_PICKUP.value -> "Cash on Pickup"
			PaymentOptions.CASH_ON_DELIVERY.value -> "Cash on Delivery"
			PaymentOptions.ONLINE.value -> "Online Payment"
			PaymentOptions.CREDIT.value -> "Credit"
			PaymentOptions.WALLET.value -> "Prepaid"
			else -> ""
		}

	/**
	 * Display text for [paymentStatus]; computed on every access, so it has no backing field.
	 */
	val paymentStatusTxt: String
		get() = when (paymentStatus) {
			// Any status other than PAID or FAILED, including null, shows as "Not paid".
			PaymentStatus.PAID.value -> "Paid"
			PaymentStatus.FAILED.value -> "Failed"
			else -> "Not paid"
		}
}
