/*
 * Groups an Address with a validity flag, its Google Maps position and its map Marker, read from
 * the address, is_validAddress, latLang and marker keys.
 */
package com.bravenia.customer.data.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.annotations.SerializedName

data class DataAddressSelection(
    @SerializedName("address")
    var address: Address?,
    @SerializedName("is_validAddress")
    var is_validAddress : Boolean?,
    @SerializedName("latLang")
    var latLang: LatLng?,
    @SerializedName("marker")
    var marker: Marker?)
