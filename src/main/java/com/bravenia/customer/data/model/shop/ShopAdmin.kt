/*
 * Name and phone number of a shop's administrator, read by Gson.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopAdmin(
    @SerializedName("name")
    val name: String,
    @SerializedName("phoneno")
    val phoneno: String
)
