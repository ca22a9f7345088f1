/*
 * Mutable body for changing a saved address. Gson writes every annotated field, including the
 * private addressId, which only setAddressId can change.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

class ModifyAddressRequest {

    @SerializedName("address_id")
    private var addressId: Int? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("house_number")
    var houseNumber: String? = null

    @SerializedName("landmark")
    var landmark: String? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("phone")
    var phone: String? = null

    /**
     * The Kotlin name differs from the JSON key here: subLocality is sent as locality.
     */
    @SerializedName("locality")
    var subLocality: String? = null

    @SerializedName("postal_code")
    var postalCode: String? = null

    fun setAddressId(addressId: Int?) {
        this.addressId = addressId
    }
}
