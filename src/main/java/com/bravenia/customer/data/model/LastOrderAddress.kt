/*
 * Address of the last order as Gson reads it. address is the only non-null property; the contact,
 * coordinates, locality and postal code may each be null.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class LastOrderAddress(
    @SerializedName("address")
    var address: String,
    @SerializedName("house_number")
    var houseNumber: String?,
    @SerializedName("landmark")
    var landmark: String?,
    @SerializedName("latitude")
    var latitude: Double?,
    @SerializedName("longitude")
    var longitude: Double?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("locality")
    var locality: String?,
    @SerializedName("postal_code")
    var postalCode: String?
)
