/*
 * Holds the Routes list that Gson fills from the key routes.
 */
package com.bravenia.customer.data.model.google

import com.google.gson.annotations.SerializedName

data class GoogleRouteAPIResponse(
    @SerializedName("routes")
    var routes : ArrayList<Routes>
)
