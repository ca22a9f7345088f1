/*
 * Gson maps one shop's hours for a single day; start and end stay unparsed strings.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopWorkingTime(

    @SerializedName("day")
    val day: Int,

    @SerializedName("end")
    val end: String,

    @SerializedName("Id")
    val id: Int,

    @SerializedName("shop_id")
    val shopId: Int,

    @SerializedName("start")
    val start: String
)
