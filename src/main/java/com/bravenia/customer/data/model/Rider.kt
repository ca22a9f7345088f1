/*
 * Rider details as Gson reads them; every property is nullable.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class Rider(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("photo")
    var photo: String?,
    @SerializedName("vehicle_type")
    var vehicleType: String?,
    @SerializedName("vehicle_number")
    var vehicleNumber: String?
) {
    /**
     * Drops null or blank parts and joins the rest with " - ". For example, type X with number 123
     * gives "X - 123", a blank number gives "X", and two missing parts give an empty string.
     */
    fun getVehicleTypeAndNumber(): String {
        return listOf(vehicleType, vehicleNumber).filter { !it.isNullOrBlank() }.joinToString(" - ")
    }
}
