/*
 * Wraps the payment session id read from JSON key payment_session_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CFSessionData(@SerializedName("payment_session_id")
                         val paymentSessionId: String?,
)
