/*
 * Wraps the JSON details array as a nullable list of Address entries.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DataAddress(
    @SerializedName("details")
    var addresses: ArrayList<Address>?)
