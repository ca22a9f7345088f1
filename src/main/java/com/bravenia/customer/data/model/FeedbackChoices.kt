/*
 * Maps one feedback choice; type defaults to null when left out.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class FeedbackChoices(
    @SerializedName("id") var id : Int?,
    @SerializedName("type") var type : String? = null,
)
