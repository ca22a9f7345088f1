/*
 * Integer codes separating an ORDER item (1) from a TITLE item (2).
 */
package com.bravenia.customer.data.enums

enum class OrderItemType(val value: Int) {
    ORDER(1),
    TITLE(2)
}
