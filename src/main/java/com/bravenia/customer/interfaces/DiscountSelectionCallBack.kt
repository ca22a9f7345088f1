/*
 * Listener that receives the OrderDiscount picked by the user.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.OrderDiscount

interface DiscountSelectionCallBack {
    fun onDiscountSelectionClicked(discount: OrderDiscount)
}
