/*
 * Gson-mapped reply to a product list request, carrying a status flag, message and product data.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetProductListResponse(
    @SerializedName("data")
    val data: ProductListData,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean
)
