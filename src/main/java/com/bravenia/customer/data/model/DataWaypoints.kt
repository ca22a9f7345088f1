/*
 * Holds one waypoint's contact, address, coordinates and status, mapped by Gson from snake_case
 * JSON keys. The computed properties turn statusUpdatedAt into display text through
 * CommonUtils.getFormattedDateAndTime. The helper functions check address parts and join them for
 * display.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.data.enums.WaypointStatus
import com.bravenia.customer.utils.CommonUtils

data class DataWaypoints(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("house_number")
    var houseNumber: String?,

    @SerializedName("address")
    var address: String?,
    @SerializedName("longitude")
    var longitude: Double?,
    @SerializedName("latitude")
    var latitude: Double?,
    @SerializedName("locality")
    var locality: String?,
    @SerializedName("postal_code")
    var postalCode: String?,
    @SerializedName("waypoints_status_text")
    var waypointStatusText: String?,
    @SerializedName("waypoints_status")
    var waypointStatus: Int?,
    @SerializedName("landmark")
    var landmark: String?,

    @SerializedName("status_updated_at")
    var statusUpdatedAt: String?,
    @SerializedName("distance_covered")
    var distanceCovered: String? = "0.0",
    @SerializedName("is_to_address")
    var isToAddress: Boolean? = false
) {
    /**
     * Returns "" when statusUpdatedAt is null or blank. Otherwise it prefixes the formatted time
     * with "Delivered at: " or "Undelivered at: " by matching waypointStatus against the
     * WaypointStatus values, and returns "" for any other status, including null.
     */
    val dateAndTime: String?
        get() {
            if (statusUpdatedAt.isNullOrBlank()) return ""
            val commonUtils = CommonUtils()
            val date = commonUtils.getFormattedDateAndTime(statusUpdatedAt!!)
            return when (waypointStatus) {
                WaypointStatus.DELIVERED.value -> {
                    return "Delivered at: $date"
                }
                WaypointStatus.UNDELIVERED.value -> {
                    return "Undelivered at: $date"
                }
                else ->
                    return ""
            }
        }
    val time: String?
        get() {
            // There is no blank check here, so a null statusUpdatedAt makes the !! throw a
            // NullPointerException.
            val commonUtils = CommonUtils()
            return commonUtils.getFormattedDateAndTime(statusUpdatedAt!!)
        }

    /**
     * Null parts are written as the text "null"; for example, houseNumber "12" and address "Main
     * St" give "12.\nMain St".
     */
    fun getFullAddress() = "$houseNumber.\n$address"

    /**
     * Each check is true only for a non-null value that contains a non-whitespace character.
     */
    fun isHouseNumberValid() = !houseNumber.isNullOrBlank()
    fun isAddressValid() = !address.isNullOrBlank()
    fun isLandmarkValid() = !landmark.isNullOrBlank()
}
