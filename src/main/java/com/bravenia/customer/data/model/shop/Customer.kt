/*
 * Shop-side customer with one non-null id read from the capitalised Id key.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("Id")
    val id: Int
)
