/*
 * Groups bounds, a Location point, a location_type string and a viewport.
 */
package com.bravenia.customer.data.model.google

import com.bravenia.customer.data.model.Location

data class Geometry (
    val bounds: Bounds,
    val location: Location,
    val location_type: String,
    val viewport: Viewport
)
