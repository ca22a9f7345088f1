/*
 * Cart row listener whose three methods each receive the affected CartItemData.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.shop.CartItemData

interface CartProductSelectionCallBack {
    fun onItemAdded(product: CartItemData)
    fun onItemRemoved(product: CartItemData)
    fun onItemDeleted(product: CartItemData)
}
