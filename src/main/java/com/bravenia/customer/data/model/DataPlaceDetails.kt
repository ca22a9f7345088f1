/*
 * Holds a place's address, locality and postal code read from JSON, with the location object
 * mapped into latLng as a LocationX.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataPlaceDetails(
    @SerializedName("address")
    var address: String?,
    @SerializedName("location")
    var latLng: LocationX?,
    @SerializedName("locality")
    var locality: String?,
    @SerializedName("postal_code")
    var postalCode: String?
)
