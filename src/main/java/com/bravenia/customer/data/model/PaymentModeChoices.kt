/*
 * Gson model whose three nullable Int fields are read from JSON keys containing spaces, such as
 * "CASH ON PICKUP".
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class PaymentModeChoices(
	@SerializedName("CASH ON DELIVERY")
	var cASHONDELIVERY: Int?,

	@SerializedName("CASH ON PICKUP")
	var cASHONPICKUP: Int?,

	@SerializedName("ONLINE")
	var oNLINE: Int?
)
