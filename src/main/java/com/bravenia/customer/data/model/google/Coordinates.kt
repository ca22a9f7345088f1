/*
 * Wraps a nullable LatLng that Gson maps to the key latLng.
 */
package com.bravenia.customer.data.model.google

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class Coordinates(
  @SerializedName("latLng")
  var location : LatLng?
)
