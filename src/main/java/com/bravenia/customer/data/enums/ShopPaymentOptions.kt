/*
 * Integer codes for shop payment methods, numbered apart from PaymentOptions, with WALLET at 3 and
 * ONLINE_UPI at 4.
 */
package com.bravenia.customer.data.enums

enum class ShopPaymentOptions(val value: Int) {
    CASH_ON_DELIVERY(1),
    ONLINE(2),
    ONLINE_UPI(4),
    WALLET(3)
    ;
    companion object {
        /**
         * Linear search over all constants by value; an unknown id gives null, e.g. fromId(5)
         * returns null.
         */
        fun fromId(id: Int): ShopPaymentOptions? {
            return ShopPaymentOptions.values().find { it.value == id }
        }
    }

}
