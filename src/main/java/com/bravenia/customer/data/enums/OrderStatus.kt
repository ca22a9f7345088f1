/*
 * Integer codes 1 through 10 for each stage an order can reach, from new through delivery,
 * cancellation, returns and scheduling.
 */
package com.bravenia.customer.data.enums

enum class OrderStatus(val value: Int) {
    NEW(1),
    ACCEPTED(2),
    IN_TRANSIT(3),
    DELIVERED(4),
    CANCELLED(5),
    UNDELIVERED(6),
    RETURNED_TO_WAREHOUSE(7),
    RETURNED_TO_SENDER(8),
    RETURNED_TO_ANOTHER_ADD(9),
    SCHEDULED(10)
}
