/*
 * Holds one latitude/longitude pair, used as a viewport's southwest corner.
 */
package com.bravenia.customer.data.model.google

data class SouthwestX(
    val lat: Double,
    val lng: Double
)
