/*
 * Coarse integer codes grouping order progress into new, in progress and completed.
 */
package com.bravenia.customer.data.enums

enum class OrderStatusHighLevel(val value: Int) {
    NEW(1),
    INPROGRESS(2),
    COMPLETED(3),
}
