/*
 * Integer codes for payment methods; values do not follow declaration order, so ONLINE is 2 and
 * CASH_ON_DELIVERY is 3.
 */
package com.bravenia.customer.data.enums

enum class PaymentOptions(val value: Int) {
    CASH_ON_PICKUP(1),
    CASH_ON_DELIVERY(3),
    ONLINE(2),
    ONLINE_UPI(4),
    CREDIT(5),
    WALLET(6)
}
