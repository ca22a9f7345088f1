/*
 * Request body for a route call: Gson writes each property under its SerializedName key, so orgin
 * becomes origin and waypoints becomes intermediates.
 */
package com.bravenia.customer.data.model.google

import com.google.gson.annotations.SerializedName

/**
 * Only origin and destination may be null; the waypoint list, modifiers and strings must be
 * supplied.
 */
data class GoogleRouteAPIRequest(
    @SerializedName("origin")
    var orgin : RouteAddress?,
    @SerializedName("destination")
    var destination : RouteAddress?,
    @SerializedName("intermediates")
    var waypoints : ArrayList<RouteAddress>,
    @SerializedName("travelMode")
    var vehicle_type : String,
    @SerializedName("routingPreference")
    var routing_parameter : String,
    @SerializedName("computeAlternativeRoutes")
    var alternativeRouteRequired : Boolean,
    @SerializedName("routeModifiers")
    var routeModifiers: RouteModifiers,
    @SerializedName("languageCode")
    var languageCode : String,
    @SerializedName("units")
    var units : String,
)
