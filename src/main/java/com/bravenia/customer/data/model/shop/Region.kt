/*
 * Region as read by Gson, with its Int code, Id, name and its DataCategory list under
 * "Categories".
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class Region (

    @SerializedName("Categories") val categories : List<DataCategory>,
    @SerializedName("code") val code : Int,
    @SerializedName("Id") val id : Int,
    @SerializedName("name") val name : String
)
