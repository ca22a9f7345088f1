/*
 * String codes for a shop order's lifecycle, from placement and payment through packing, driver
 * acceptance, cancellation and delivery; names and strings differ, e.g. CANCELLEDQWQER carries
 * "CancelledBravenia", so matching must use value.
 */
package com.bravenia.customer.data.enums

enum class ShopOrderStatus(val value: String) {
    PLACED("Placed"),
    PAYMENTPENDING("PaymentPending"),
    PAYMENTFAILED("PaymentFailed"),
    APPROVED("Approved"),
    PACKED("Packed"),
    DRIVERACCEPTED("DriverAccepted"),
    CANCELLEDCUSTOMER("CancelledCustomer"),
    CANCELLEDMERCHANT("CancelledMerchant"),
    CANCELLEDQWQER("CancelledBravenia"),
    UNDELIVERED("Undelivered"),
    ENROUTE("Enroute"),
    DELIVERED("Delivered"),
}
