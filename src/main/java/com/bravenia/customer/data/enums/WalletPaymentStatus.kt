/*
 * Integer codes for a wallet payment: pending, success or failed, numbered 1 to 3.
 */
package com.bravenia.customer.data.enums

enum class WalletPaymentStatus(val value: Int) {
    PENDING(1),
    SUCCESS(2),
    FAILED(3),
}
