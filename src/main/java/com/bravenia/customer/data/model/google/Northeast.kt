/*
 * Holds a latitude/longitude pair whose JSON keys match the property names.
 */
package com.bravenia.customer.data.model.google

data class Northeast(
    val lat: Double,
    val lng: Double
)
