/*
 * Wraps the JSON "regions" array as a list of Region objects.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class RegionData (

    @SerializedName("regions") val regions : List<Region>
)
