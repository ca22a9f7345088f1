// Replacement backend (stand-in for the app's realtime database, see BackendServer.kt): rider locations.
package com.bravenia.backend

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets

/**
 * The realtime database tree the app's value listeners read (`partners/<riderId>` → {latitude, longitude}),
 * served as GET / PUT / DELETE of `/rtdb/<path>.json` (PUT of `null` removes the value).
 */
class RealtimeDb {
    private val root = JsonObject()

    fun get(path: List<String>): JsonElement? {
        var node: JsonElement = root
        for (key in path) {
            node = (node as? JsonObject)?.get(key) ?: return null
        }
        return node.deepCopy()
    }

    fun put(path: List<String>, value: JsonElement?) {
        if (path.isEmpty()) {
            root.entrySet().map { it.key }.forEach { root.remove(it) }
            if (value is JsonObject) value.entrySet().forEach { root.add(it.key, it.value) }
            return
        }
        val parents = ArrayList<JsonObject>()
        var node = root
        for (key in path.dropLast(1)) {
            parents += node
            node = (node.get(key) as? JsonObject) ?: if (value == null || value.isJsonNull) return
                else JsonObject().also { node.add(key, it) }
        }
        if (value == null || value.isJsonNull) {
            node.remove(path.last())
            for (k in parents.indices.reversed()) {
                if (node.size() > 0) break
                parents[k].remove(path[k])
                node = parents[k]
            }
        } else {
            node.add(path.last(), value.deepCopy())
        }
    }

    /** Answers `/rtdb/...` requests; null when the path is not under `/rtdb/`. */
    fun handle(method: String, path: String, body: ByteArray): Res? {
        if (!path.startsWith("/rtdb/") && path != "/rtdb") return null
        val keys = Router.split(path.removePrefix("/rtdb").removeSuffix(".json"))
        return when (method) {
            "GET" -> json(get(keys) ?: JsonNull.INSTANCE)
            "PUT" -> {
                val value = try { JsonParser.parseString(String(body, StandardCharsets.UTF_8)) } catch (e: Exception) {
                    return json(obj("error" to "Invalid data; couldn't parse JSON object."), 400)
                }
                put(keys, value)
                json(value)
            }
            "DELETE" -> { put(keys, null); json(JsonNull.INSTANCE) }
            else -> json(obj("error" to "Method not allowed"), 405)
        }
    }
}

/** The rider an order is assigned to, once accepted. */
fun riderFor(o: DOrder): Rider? = if (o.riderAssigned) RIDERS[o.id % RIDERS.size] else null

/** Steps a rider takes on each leg (to the pickup, then to the drop). */
const val RIDER_STEPS = 4

/**
 * Where the order's rider is: accepted, on the way from a start point about 3.7 km from the pickup to the pickup;
 * picked up, on the way from the pickup to the drop; delivered or undelivered, at the drop.
 */
fun State.riderPosition(o: DOrder): Pair<Double, Double>? {
    val from = jsAddr(o.from) ?: return null
    val to = jsAddr(o.to) ?: return null
    val f = o.riderStep.toDouble() / RIDER_STEPS
    fun along(a: Pair<Double, Double>, b: Pair<Double, Double>) = (a.first + (b.first - a.first) * f) to (a.second + (b.second - a.second) * f)
    return when (o.status) {
        2 -> along(from.first + 0.03 to from.second - 0.015, from)
        3 -> along(from, to)
        4, 6 -> to
        else -> null
    }
}

/** Writes the order's rider position into `partners/<riderId>`, as the rider's app would. */
fun State.publishRider(o: DOrder) {
    val rider = riderFor(o) ?: return
    val (lat, lng) = riderPosition(o) ?: return
    rtdb.put(listOf("partners", rider.id.toString()), JsonObject().apply { addProperty("latitude", lat); addProperty("longitude", lng) })
}

/** Moves the order's rider one step along the current leg; returns the new position. */
fun State.stepRider(id: Int): Pair<Double, Double>? {
    val o = orders[id] ?: return null
    if (riderFor(o) == null) return null
    if (o.status == 2 || o.status == 3) o.riderStep = minOf(RIDER_STEPS, o.riderStep + 1)
    publishRider(o)
    return riderPosition(o)
}
