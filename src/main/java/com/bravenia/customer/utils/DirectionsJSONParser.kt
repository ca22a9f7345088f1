package com.bravenia.customer.utils

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads distance and duration out of a Google Directions API response. Distances are in meters,
 * durations in seconds; the values of all legs of a route are added up.
 */
class DirectionsJSONParser {

    /**
     * Distance of the first route, in meters. 0 when the response has no route.
     */
    fun getDistance(jsonData: String?): Double {
        val route = getFirstRoute(jsonData) ?: return 0.0
        var distance = 0.0
        val legs = route.optJSONArray("legs") ?: return 0.0
        for (i in 0 until legs.length()) {
            distance += legs.getJSONObject(i).optJSONObject("distance")?.optDouble("value", 0.0) ?: 0.0
        }
        return distance
    }

    /**
     * Duration of the first route, in seconds. 0 when the response has no route.
     */
    fun getDurationInSec(jsonData: String?): Long {
        val route = getFirstRoute(jsonData) ?: return 0
        var duration = 0L
        val legs = route.optJSONArray("legs") ?: return 0
        for (i in 0 until legs.length()) {
            duration += legs.getJSONObject(i).optJSONObject("duration")?.optLong("value", 0) ?: 0
        }
        return duration
    }

    /**
     * Duration of the first route as text, e.g. "1 hour 5 mins".
     */
    fun getDuration(jsonData: String?): String {
        val route = getFirstRoute(jsonData) ?: return ""
        val legs = route.optJSONArray("legs") ?: return ""
        // A single leg already carries the text Google shows for it.
        if (legs.length() == 1) {
            val text = legs.getJSONObject(0).optJSONObject("duration")?.optString("text", "")
            if (!text.isNullOrEmpty()) {
                return text
            }
        }
        return formatDuration(getDurationInSec(jsonData))
    }

    /**
     * The route with the smallest distance among the routes of the response (the alternatives
     * included), or null when there is none.
     */
    fun getShortestRoute(jsonData: String?): JsonObject? {
        if (jsonData.isNullOrEmpty()) {
            return null
        }
        val json = Parser.default().parse(StringBuilder(jsonData)) as JsonObject
        val routes = json.array<JsonObject>("routes") ?: return null
        var shortestRoute: JsonObject? = null
        var shortestDistance = Double.MAX_VALUE
        for (route in routes) {
            val distance = getShortestDistance(route)
            if (shortestRoute == null || distance < shortestDistance) {
                shortestRoute = route
                shortestDistance = distance
            }
        }
        return shortestRoute
    }

    /**
     * Distance of the given route, in meters.
     */
    fun getShortestDistance(route: JsonObject?): Double {
        var distance = 0.0
        val legs = route?.array<JsonObject>("legs") ?: return 0.0
        for (leg in legs) {
            distance += (leg.obj("distance")?.get("value") as? Number)?.toDouble() ?: 0.0
        }
        return distance
    }

    /**
     * Duration of the given route as text, e.g. "25 mins".
     */
    fun getShortestDuration(route: JsonObject?): String {
        val legs: JsonArray<JsonObject> = route?.array<JsonObject>("legs") ?: return ""
        if (legs.size == 1) {
            val text = legs[0].obj("duration")?.string("text")
            if (!text.isNullOrEmpty()) {
                return text
            }
        }
        var duration = 0L
        for (leg in legs) {
            duration += (leg.obj("duration")?.get("value") as? Number)?.toLong() ?: 0
        }
        return formatDuration(duration)
    }

    private fun getFirstRoute(jsonData: String?): JSONObject? {
        if (jsonData.isNullOrEmpty()) {
            return null
        }
        return try {
            val routes: JSONArray = JSONObject(jsonData).optJSONArray("routes") ?: return null
            if (routes.length() > 0) routes.getJSONObject(0) else null
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    private fun formatDuration(seconds: Long): String {
        val totalMinutes = Math.round(seconds / 60.0)
        val days = totalMinutes / (24 * 60)
        val hours = (totalMinutes % (24 * 60)) / 60
        val minutes = totalMinutes % 60
        val parts = ArrayList<String>()
        if (days > 0) parts.add(if (days == 1L) "1 day" else "$days days")
        if (hours > 0) parts.add(if (hours == 1L) "1 hour" else "$hours hours")
        if (minutes > 0 || parts.isEmpty()) parts.add(if (minutes == 1L) "1 min" else "$minutes mins")
        return parts.joinToString(" ")
    }
}
