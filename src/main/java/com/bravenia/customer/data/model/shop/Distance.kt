/*
 * Holds a shop's distance from JSON and exposes it as a display string with one decimal place.
 */
package com.bravenia.customer.data.model.shop

import android.util.Log

import com.google.gson.annotations.SerializedName

data class Distance(
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("shop_id")
    val shopId: Int
) {
    val formattedDistance: String
        get() {
            Log.i("Distance", "getFormattedDistance: $distance")
            // Divides by 1000 and then rounds to one decimal, so 1234.0 becomes "1.2"; every read
            // logs both the raw and the formatted value.
            return "${java.lang.String.format("%.1f", distance / 1000).plus("")}".also {
                Log.i("Distance", "getFormattedDistance: $it")
            }
        }
}
