/*
 * Listener that receives the chosen CartItemsByShopData entry.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.shop.CartItemsByShopData

interface CartShopSelectionCallBack {
    fun onShopSelected(product: CartItemsByShopData)
}
