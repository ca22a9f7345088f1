/*
 * Integer codes for a waypoint: pending, delivered or undelivered, numbered 1 to 3.
 */
package com.bravenia.customer.data.enums

enum class WaypointStatus(val value: Int) {
    PENDING(1),
    DELIVERED(2),
    UNDELIVERED(3),
}
