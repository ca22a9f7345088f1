/*
 * Integer codes for an ERP wallet transaction's state: pending, success or failed.
 */
package com.bravenia.customer.data.enums

enum class ERPWalletStatus(val value: Int) {
    PENDING(1),
    SUCCESS(2),
    FAILED(3),
}
