/*
 * Gson model of a product-details reply: a list of ProductDetailsData entries, an error string, a
 * message and a status flag.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetProductDetailsResponse(
    @SerializedName("data")
    val data: ArrayList<ProductDetailsData>,
    @SerializedName("error")
    val error: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean
)
