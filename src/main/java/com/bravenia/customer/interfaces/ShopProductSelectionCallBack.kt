/*
 * Product listener with four methods, each receiving the ProductVariant involved: select, add,
 * remove, or variant change.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.shop.ProductVariant

interface ShopProductSelectionCallBack {
    fun onProductSelected(product: ProductVariant)
     fun onItemAdded(product: ProductVariant)
     fun onItemRemoved(product: ProductVariant)
     fun onVariantSelected(product: ProductVariant)
}
