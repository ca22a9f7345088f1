/*
 * Holds a latitude/longitude pair, keyed in JSON by the property names.
 */
package com.bravenia.customer.data.model.google

data class Southwest(
    val lat: Double,
    val lng: Double
)
