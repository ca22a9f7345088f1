/*
 * One address part: long and short name plus its type tags.
 */
package com.bravenia.customer.data.model

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
