/*
 * Holds the Gson-mapped "weights" list of Weight entries, which may be null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataWeightRange(
    @SerializedName("weights")
    var weights: ArrayList<Weight>?
)
