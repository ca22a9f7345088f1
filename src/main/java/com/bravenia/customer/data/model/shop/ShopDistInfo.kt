/*
 * Pairs a shop id with a raw distance and turns that distance into display text.
 */
package com.bravenia.customer.data.model.shop

import android.util.Log

import com.google.gson.annotations.SerializedName

data class ShopDistInfo(
	@SerializedName("shop_id")
	val shopId: Int,
	@SerializedName("distance")
	val distance: Double
){
	val formattedDistance: String
		get() {
		// The value is divided by 1000 and rounded to one decimal, so 2345.0 gives "2.3"; the
		// default locale may use a comma instead of the point.
		var distString = "%.1f".format(distance/1000)
		distString += ""
		// This logs on every read of the property.
		Log.i("Distance","getFormattedDistance: $distString")
		return distString
	}
}
