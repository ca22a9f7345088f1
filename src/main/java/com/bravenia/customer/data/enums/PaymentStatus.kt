/*
 * Integer codes 1 to 5 for a payment's state, from none through authorized, failed, refunded or
 * paid.
 */
package com.bravenia.customer.data.enums

enum class PaymentStatus(val value: Int) {
    NONE(1),
    AUTHORIZED(2),
    FAILED(3),
    REFUNDED(4),
    PAID(5),
}
