/*
 * Body for saving a picked location: coordinates, address text, locality and postal code, all
 * nullable, with postalCode sent as postal_code.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class SaveLocationRequest(
    @SerializedName("latitude")
    var latitude: Double?,
    @SerializedName("longitude")
    var longitude: Double?,
    @SerializedName("address")
    var address: String?,
    @SerializedName("locality")
    var locality: String?,
    @SerializedName("postal_code")
    var postalCode: String?
)
