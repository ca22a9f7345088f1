/*
 * Gson maps one product image entry, tying a file id to a product id.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopProductImage(
    @SerializedName("Id") val id: Int,
    @SerializedName("file_id") val fileId: String,
    @SerializedName("product_id") val productId: Int
)
