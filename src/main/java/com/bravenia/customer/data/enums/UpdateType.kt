/*
 * Integer codes marking an update as normal (1) or mandatory (2).
 */
package com.bravenia.customer.data.enums

enum class UpdateType(val value: Int) {
    Normal(1),
    Mandatory(2)
}
