/*
 * Bounds an area by its northeast and southwest corner coordinates.
 */
package com.bravenia.customer.data.model.google

data class Viewport(
        val northeast: NortheastX,
        val southwest: SouthwestX
)
