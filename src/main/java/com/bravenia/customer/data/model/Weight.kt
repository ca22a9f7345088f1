/*
 * Describes one selectable weight option parsed from JSON, with a selected flag that defaults to
 * false.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class Weight(
    @SerializedName("weight_id")
    var weightId: Int?,
    @SerializedName("weight_range")
    var weightRange: String?,
    var selected: Boolean = false
) {
    /**
     * For example, weightRange "5-10" gives "5-10 Kg", and a null range gives "null Kg".
     */
    val weightWithUnit: String
        get() = "$weightRange Kg"
}
