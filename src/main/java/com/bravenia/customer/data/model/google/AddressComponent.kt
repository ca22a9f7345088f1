/*
 * Holds one address part: long name, short name and type tags.
 */
package com.bravenia.customer.data.model.google

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
