/*
 * Same lat/lng shape as Northeast, kept as its own type.
 */
package com.bravenia.customer.data.model.google

data class NortheastX(
    val lat: Double,
    val lng: Double
)
