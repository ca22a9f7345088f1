/*
 * Credit flags read from JSON; the "credit_threshold_reached" key maps to the property
 * creditThreshold.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class CreditDetailsResponseData(
    @SerializedName("credit_threshold_reached")
    var creditThreshold: Boolean?,
    @SerializedName("credit_exceed")
    var creditExceed: Boolean?,
)
