/*
 * Listener that receives the chosen ShopDiscountData rather than an OrderDiscount.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.shop.ShopDiscountData

interface ShopDiscountSelectionCallBack {
    fun onDiscountSelectionClicked(discount: ShopDiscountData)
}
