/*
 * Holds one result; its snake_case property names serve directly as JSON keys.
 */
package com.bravenia.customer.data.model.google

data class Result(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val partial_match: Boolean,
    val place_id: String,
    val types: List<String>
)
