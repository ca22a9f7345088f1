/*
 * Holds one nullable phone string read from the JSON phone key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataCustomerCare(
    @SerializedName("phone")
    var phone: String?)
