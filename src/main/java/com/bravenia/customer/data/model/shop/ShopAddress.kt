/*
 * Holds a shop address parsed by Gson and joins its parts into display strings for the street
 * lines and for city with state.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopAddress(
    @SerializedName("addr1")
    val address1: String,
    @SerializedName("addr2")
    val address2: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("pincode")
    val pincode: String,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("state")
    val state: String
) {
    val formattedAddress: String
        get() {
        // Gson may leave fields null despite their non-null types, so absent parts are skipped;
        // address2 null gives "12 Main St\n".
        return buildString {
            if (address1 != null) {
                append(address1).append("\n")
            }
            if (address2 != null) {
                append(address2)
            }
        }
    }

    fun getShopCity(): String {
        // Skips absent parts the same way: city "Pune" with state null gives "Pune, ".
        return buildString {
            if (city != null) {
                append(city).append(", ")
            }
            if (state != null) {
                append(state)
            }
        }
    }
}
