/*
 * Selectable return choice with no JSON keys; isSelected starts false, and selected reads it back
 * unchanged.
 */
package com.bravenia.customer.data.model

data class ReturnOption(
    var id: Int?,
    var type: String?,
    var isSelected: Boolean = false
) {
    val selected: Boolean
        get() = isSelected
}
