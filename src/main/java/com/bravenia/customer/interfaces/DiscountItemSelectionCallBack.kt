/*
 * Listener that receives the OrderDiscount attached to a clicked item.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.OrderDiscount

interface DiscountItemSelectionCallBack {
    fun onDiscountItemSelectionClicked(discountItem: OrderDiscount)
}
