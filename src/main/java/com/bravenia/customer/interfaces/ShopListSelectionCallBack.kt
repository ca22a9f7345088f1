/*
 * Shop list listener with one method for a tapped Shop and one for a DataCategory; both arguments
 * are nullable.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.shop.DataCategory
import com.bravenia.customer.data.model.shop.Shop

interface ShopListSelectionCallBack {
    fun onShopClickListener(category: Shop?)
    fun onCategoryClickListener(category: DataCategory?)
}
