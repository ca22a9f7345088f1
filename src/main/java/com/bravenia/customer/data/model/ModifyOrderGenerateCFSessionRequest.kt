/*
 * Gson body that asks for a payment session for a modified order by key and note.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class ModifyOrderGenerateCFSessionRequest(
	@SerializedName("order_key") var orderKey: String?,
	@SerializedName("order_note") var orderNote: String?)
