/*
 * Integer account-state codes: inactive, OTP not verified, active and blocked, numbered 1 to 4.
 */
package com.bravenia.customer.data.enums

enum class UserActiveStatus(val status: Int) {
    INACTIVE(1),
    OTP_NOT_VERIFIED(2),
    ACTIVE(3),
    BLOCKED(4)
}
