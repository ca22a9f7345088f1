/*
 * Integer codes for the search bar's two modes, with Products at 101 and Shops at 102.
 */
package com.bravenia.customer.data.enums

enum class SearchBarOptions(val value: Int) {
    Shops(102),
    Products(101)
}
