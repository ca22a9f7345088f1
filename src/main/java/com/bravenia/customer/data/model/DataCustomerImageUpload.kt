/*
 * Pairs a photo string with the customer_id key, which is read into customerId.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataCustomerImageUpload(
    @SerializedName("photo")
    var photo: String?,
    @SerializedName("customer_id")
    var customerId: Int?)
