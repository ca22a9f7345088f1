/*
 * Single-method listener told which ProductDetailsInventory variant the user picked.
 */
package com.bravenia.customer.ui.adapters

import com.bravenia.customer.data.model.shop.ProductDetailsInventory

interface ShopVariantSelectionCallBack {
    fun onProductVariantSelected(variant: ProductDetailsInventory)
}
