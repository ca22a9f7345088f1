/*
 * Holds the single nullable id that Gson reads from the JSON id key.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataAddressAdded(
    @SerializedName("id")
    var id: Int?)
