/*
 * Gson maps a listing response holding active shops and available products from the activeShops
 * and products_available keys.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ProductListData(
    @SerializedName("activeShops")
    val activeShops: List<ActiveShop>,
    @SerializedName("products_available")
    val productsAvailable: List<ProductData>
)
