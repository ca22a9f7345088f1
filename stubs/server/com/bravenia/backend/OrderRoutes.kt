// Replacement backend (stand-in for the app's server, see BackendServer.kt): pickup-and-drop order routes.
package com.bravenia.backend

import com.google.gson.JsonObject

/** Pickup-&-drop orders and their (simulated gateway) payments (delivery API, host root). */

fun jd(o: JsonObject?, k: String): Double? = o?.get(k)?.takeIf { !it.isJsonNull }?.let { try { it.asDouble } catch (e: Exception) { null } }
fun jsAddr(o: JsonObject?): Pair<Double, Double>? {
    val lat = jd(o, "latitude") ?: jd(o, "lat") ?: return null
    val lng = jd(o, "longitude") ?: jd(o, "lng") ?: return null
    return lat to lng
}

class Rider(val id: Int, val name: String, val phone: String, val vehicleType: String, val vehicleNumber: String)

val RIDERS = listOf(Rider(9001, "Ravi Kumar", "+919000000001", "Bike", "KA01AB1234"),
    Rider(9002, "Suresh Gowda", "+919000000002", "Scooter", "KA05CD5678"))

fun orderRoutes(r: Router, s: State) {

    fun paymentOptions(u: User): List<Map<String, Any?>> {
        val l = arrayListOf(obj("id" to 1, "type" to "Cash on Pickup"), obj("id" to 2, "type" to "Online"),
            obj("id" to 3, "type" to "Cash on Delivery"))
        if (u.walletAllowed) l += obj("id" to 6, "type" to "Wallet")
        if (u.isMerchant) l += obj("id" to 5, "type" to "Credit")
        return l
    }

    val cashLimitValue = 1500.0

    fun price(km: Double, weightId: Int): Double = round2(maxOf(50.0, 40.0 + 12.0 * km + (s.weightSurcharge[weightId] ?: 0.0)))

    fun routeKm(points: List<Pair<Double, Double>>): Double = round2(pathKm(pathThrough(points)) * 1.25)

    fun riderOf(o: DOrder): Rider? = riderFor(o)

    fun riderJson(q: Req, o: DOrder): Map<String, Any?>? = riderOf(o)?.let {
        obj("id" to it.id, "name" to it.name, "phone" to it.phone, "photo" to q.url("/media/rider/${it.id}.png"),
            "vehicle_type" to it.vehicleType, "vehicle_number" to it.vehicleNumber)
    }

    fun discountFor(id: Int, o: DOrder, u: User): Triple<String, String, Double>? {
        val first = s.orders.values.none { it.userId == u.id && it.status != 0 && it.id != o.id }
        return when (id) {
            1 -> if (first) Triple("First order 10% off", "FIRST10", round2(minOf(o.orderAmount * 0.10, 60.0))) else null
            2 -> if (o.orderAmount >= 150.0) Triple("Flat ₹25 off", "FLAT25", 25.0) else null
            else -> null
        }
    }

    fun waypointJson(w: Waypoint): Map<String, Any?> {
        val a = w.addr
        fun str(k: String) = a.get(k)?.takeIf { !it.isJsonNull }?.asString
        return obj("id" to w.id, "name" to str("name"), "phone" to str("phone"), "house_number" to str("house_number"),
            "address" to str("address"), "longitude" to jd(a, "longitude"), "latitude" to jd(a, "latitude"),
            "locality" to str("locality"), "postal_code" to str("postal_code"),
            "waypoints_status_text" to when (w.status) { 2 -> "Delivered"; 3 -> "Undelivered"; else -> "Pending" },
            "waypoints_status" to w.status, "landmark" to str("landmark"), "status_updated_at" to w.updatedAt,
            "distance_covered" to "0", "is_to_address" to w.isTo)
    }

    fun listJson(o: DOrder) = obj("created_on" to o.createdOn, "distance" to o.distance, "estimated_time" to o.estimatedTime,
        "from_address" to o.from, "id" to o.id, "order_key" to o.key, "order_status" to o.status, "to_address" to o.to,
        "is_scheduled" to o.isScheduled, "pickup_time" to o.pickupTime, "has_waypoints" to o.waypoints.isNotEmpty(),
        "waypoints" to o.waypoints.map { waypointJson(it) })

    fun detailsJson(q: Req, o: DOrder): Map<String, Any?> {
        val data = obj(
            "total_amount" to o.totalAmount, "created_on_ist" to o.createdOn, "description" to o.description,
            "discount_amount" to o.discountAmount, "discount_percentage" to o.discountPercentage, "distance" to o.distance,
            "estimated_time" to o.estimatedTime, "from_address" to o.from, "id" to o.id, "return_order_id" to o.returnOrderKey,
            "order_key" to o.key, "image_list" to o.imageIds.mapNotNull { s.images[it] }.map { obj("img" to q.url(it.path)) },
            "order_amount" to o.orderAmount, "order_status" to o.status, "region" to o.regionId,
            "order_timeline_ist" to o.timeline.map { obj("date_time" to it.first, "km_covered" to it.third, "order_status" to s.statusSlug(it.second)) },
            "otp" to o.otp, "pickup_otp" to o.pickupOtp,
            "payment_details" to obj("payment_mode" to o.paymentMode, "payment_status" to o.paymentStatus),
            "peak_price_percentage" to 0.0, "rider" to riderJson(q, o), "special_instruction" to o.specialInstruction,
            "to_address" to o.to, "weight" to (s.weights.firstOrNull { it.first == o.weightId }?.second ?: ""),
            "discount" to (if (o.discountId != null) obj("name" to o.discountName, "code" to o.discountCode) else null),
            "customer_feedback" to obj("available" to (o.feedbackRating != null), "rating" to (o.feedbackRating ?: 0),
                "comment" to (o.feedbackChoice?.let { c -> s.feedbackChoices.firstOrNull { it.first == c }?.second } ?: ""),
                "customer_comment" to (o.feedbackComment ?: "")),
            "item_type" to (s.itemTypes.firstOrNull { it.first.toString() == o.itemType }?.second ?: o.itemType),
            "item_type_comment" to o.comment, "cash_limit" to (o.totalAmount > cashLimitValue), "cash_limit_value" to cashLimitValue,
            "modified_enable" to (o.status in listOf(1, 2, 10) && o.returnOf == null && !(o.paymentMode in listOf(2, 4) && o.paymentStatus != 5)),
            "merchant_amount" to (o.merchantAmount ?: 0.0), "is_scheduled" to o.isScheduled, "pickup_time_ist" to o.pickupTime,
            "has_waypoints" to o.waypoints.isNotEmpty(), "waypoints" to o.waypoints.map { waypointJson(it) },
            "reached_customer_location" to (o.status == 3), "merchant_order_id" to o.merchantOrderId, "fulfilled_by" to null,
            "sku_items" to emptyList<Any>())
        return obj("order_data" to data, "order_status" to o.timeline.map { it.second }.distinct().map { obj("status" to s.statusName(it), "value" to it) })
    }

    fun own(q: Req, id: Int?): DOrder? = id?.let { s.orders[it] }?.takeIf { it.userId == q.me.id }

    fun draftResponse(o: DOrder, u: User) = obj("discount_amount" to o.discountAmount, "discount_percentage" to o.discountPercentage,
        "distance" to "%.2f".format(o.distance), "order_amount" to o.orderAmount, "order_id" to o.id,
        "payment_options" to paymentOptions(u), "peak_price_percentage" to 0.0, "peak_pricing" to false, "time" to o.estimatedTime,
        "total_amount" to o.totalAmount, "cash_limit" to (o.totalAmount > cashLimitValue), "cash_limit_value" to cashLimitValue,
        "is_scheduled" to o.isScheduled, "pickup_time" to o.pickupTime)

    // ---------------------------------------------------------------- region / distance / setup

    fun regionData(ok: Boolean) = obj("dimensions" to obj("height" to "50", "length" to "50", "width" to "50"),
        "region_id" to (if (ok) "1" else ""), "timing" to listOf(obj("from_timings" to "00:00", "to_timings" to "23:59")),
        "service_available_time" to 1, "long_distance_order" to false)

    r.post("order/region-validate/") { q ->
        val lat = q.d("latitude"); val lng = q.d("longitude")
        if (lat == null || lng == null) return@post fail("Location is required", regionData(false))
        // Outside every region the check itself succeeds with an empty region id; the app then shows its out-of-service sheet.
        val reg = s.dRegionAt(lat, lng) ?: return@post dms(regionData(false), "Sorry, we do not serve this location yet")
        dms(regionData(true).also { it["region_id"] = reg.id.toString() }, "Service available in ${reg.name}")
    }

    r.post("order/distance-validation/") { q ->
        val from = jsAddr(q.obj("from_address")) ?: return@post fail("Pickup location is required")
        val to = jsAddr(q.obj("to_address")) ?: return@post fail("Drop location is required")
        val way = q.json.getAsJsonArray("waypoints")?.mapNotNull { if (it.isJsonObject) jsAddr(it.asJsonObject) else null } ?: emptyList()
        if (s.dRegionAt(from.first, from.second) == null) return@post fail("Pickup region is currently out of service")
        val long = q.b("long_dist_order_enable") == true && q.me.isMerchant
        if (!long && (way + listOf(to)).any { s.dRegionAt(it.first, it.second) == null }) return@post fail("Intercity service is not available now")
        val km = q.d("distance")?.takeIf { it > 0 } ?: routeKm(listOf(from) + way + listOf(to))
        val limit = if (long) q.me.maxLongDistance else s.maxDistanceKm
        if (km > limit) return@post fail("Delivery distance exceeds max distance of %.0f km".format(limit))
        dms(obj(), "Distance is valid")
    }

    r.get("customer/item-types/") { _ -> dms(s.itemTypes.map { obj("id" to it.first, "type" to it.second) }, "Item types") }

    r.post("order/weight-range/") { _ -> dms(obj("weights" to s.weights.map { obj("weight_id" to it.first, "weight_range" to it.second) }), "Weight ranges") }

    r.get("customer/scheduled-order-config/{region}") { _ -> dms(obj("schedule_min_time_diff" to 60, "schedule_processing_time" to 30), "Schedule config") }

    r.get("order/context-id/") { q -> val id = s.nextId(); s.contexts[id] = q.me.id; dms(obj("id" to id), "Context created") }

    r.post("order/order-image-upload/") { q ->
        val ctx = q.parts.firstOrNull { it.name == "context_id" }?.let { String(it.bytes).trim().toIntOrNull() }
            ?: return@post fail("context_id is required")
        if (s.contexts[ctx] != q.me.id) return@post fail("Invalid context id")
        val part = q.parts.firstOrNull { it.name == "photo" && it.bytes.isNotEmpty() } ?: return@post fail("No photo uploaded")
        if (s.images.values.count { it.contextId == ctx } >= 3) return@post fail("You can upload up to 3 images")
        val id = s.nextId()
        val path = "/media/order/$ctx-$id.jpg"
        s.media[path] = (part.contentType ?: "image/jpeg") to part.bytes
        s.images[id] = Img(id, path, ctx)
        dms(obj("photo" to q.url(path), "photo_id" to id), "Image uploaded")
    }

    r.post("order/remove-order-image/") { q ->
        val img = q.i("photo_id", "photoId", "id")?.let { s.images[it] } ?: return@post fail("Image not found")
        if (s.contexts[img.contextId] != q.me.id) return@post fail("Image not found")
        s.images.remove(img.id)
        s.orders.values.forEach { it.imageIds.remove(img.id) }
        dms(null, "Image removed")
    }

    // ---------------------------------------------------------------- draft / submit

    r.post("v2/order/customer-order/") { q ->
        val u = q.me
        val fromO = q.obj("from_address"); val toO = q.obj("to_address")
        val from = jsAddr(fromO) ?: return@post fail("Pickup address is required")
        val to = jsAddr(toO) ?: return@post fail("Drop address is required")
        val reg = s.dRegionAt(from.first, from.second) ?: return@post fail("Pickup region is currently out of service")
        val points = q.json.getAsJsonArray("delivery_points")?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()
        val weight = q.i("weight") ?: return@post fail("Please select the weight")
        if (s.weights.none { it.first == weight }) return@post fail("Invalid weight range")
        val o = DOrder(s.nextId(), u.id)
        o.from = fromO!!; o.to = toO!!
        o.regionId = reg.id
        o.weightId = weight
        o.itemType = q.s("item_type") ?: ""
        o.comment = q.s("comment") ?: ""
        o.description = q.s("description") ?: ""
        o.specialInstruction = q.s("special_instruction") ?: ""
        o.contextId = q.i("context_id")
        o.merchantAmount = q.s("merchant_order_amount")?.toDoubleOrNull()
        o.pickupTime = q.s("pickup_time") ?: ""
        o.isScheduled = o.pickupTime.isNotBlank()
        val way = points.mapNotNull { jsAddr(it) }
        o.distance = round2(q.d("distance")?.takeIf { it > 0 } ?: routeKm(listOf(from) + way + listOf(to)))
        o.estimatedTime = q.s("estimated_time")?.takeIf { it.contains(":") } ?: hhmm(maxOf(10, (o.distance / 20.0 * 60).toInt() + 10))
        points.forEach { o.waypoints += Waypoint(s.nextId(), it, false) }
        if (points.isNotEmpty()) o.waypoints += Waypoint(s.nextId(), toO, true)
        o.orderAmount = price(o.distance, weight)
        o.totalAmount = o.orderAmount
        o.createdOn = s.fmtLocal()
        o.contextId?.let { c -> if (s.contexts[c] == u.id) o.imageIds += s.images.values.filter { it.contextId == c }.map { it.id } }
        s.orders[o.id] = o
        dms(draftResponse(o, u), "Order details")
    }

    r.post("/customer/discounts/") { q ->
        val o = own(q, q.i("order_id"))?.takeIf { it.status == 0 } ?: return@post fail("Order not found")
        val list = listOf(1, 2).mapNotNull { id ->
            discountFor(id, o, q.me)?.let { (name, code, amt) ->
                obj("id" to id, "name" to name, "code" to code,
                    "short_description" to if (id == 1) "10% off on your first order, up to ₹60" else "Flat ₹25 off on orders above ₹150",
                    "category" to 1, "type" to id, "discount_amount" to amt, "order_amount" to o.orderAmount,
                    "total_amount" to round2(o.orderAmount - amt), "cash_limit" to (o.orderAmount - amt > cashLimitValue),
                    "payment_modes" to paymentOptions(q.me))
            }
        }
        dms(list, if (list.isEmpty()) "No discounts available" else "Discounts")
    }

    r.post("v2/order/submit-order/") { q ->
        val u = q.me
        val o = own(q, q.i("order_id")) ?: return@post fail("Order not found")
        if (o.status != 0) return@post fail("This order has already been placed")
        val mode = q.i("payment_mode") ?: return@post fail("Please select a payment mode")
        if (paymentOptions(u).none { it["id"] == mode } && mode != 4) return@post fail("This payment mode is not available")
        val did = q.i("discount_id")?.takeIf { it > 0 }
        if (did != null) {
            val d = discountFor(did, o, u) ?: return@post fail("This discount is not applicable")
            o.discountId = did
            o.discountName = d.first; o.discountCode = d.second
            o.discountAmount = d.third
            o.discountPercentage = round2(d.third * 100.0 / o.orderAmount)
        } else { o.discountId = null; o.discountAmount = 0.0; o.discountPercentage = 0.0 }
        o.totalAmount = round2(o.orderAmount - o.discountAmount)
        if ((mode == 1 || mode == 3) && o.totalAmount > cashLimitValue) return@post fail("Cash payment is allowed only up to ₹%.0f".format(cashLimitValue))
        when (mode) {
            6 -> {
                if (u.wallet < o.totalAmount) return@post fail("Insufficient wallet balance")
                o.key = "BRV" + o.id.toString().padStart(6, '0')
                s.walletTxn(u, o.key, o.totalAmount, 0.0, o.key, "Order payment")
                o.walletDebited = o.totalAmount
                o.paymentStatus = 5
            }
            5 -> {
                if (u.creditUsed + o.totalAmount > u.creditLimit) return@post fail("Your credit limit is exceeded")
                u.creditUsed = round2(u.creditUsed + o.totalAmount)
            }
        }
        o.paymentMode = mode
        o.key = "BRV" + o.id.toString().padStart(6, '0')
        o.otp = s.digits(4); o.pickupOtp = s.digits(4)
        o.createdOn = s.fmtLocal()
        s.setStatus(o, if (o.isScheduled) 10 else 1)
        s.addNotification(u, "Order placed", "Your order ${o.key} has been placed.")
        dms(obj("order_id" to o.id, "order_key" to o.key, "region_id" to o.regionId.toString(),
            "region_name" to (s.dRegions.firstOrNull { it.id == o.regionId }?.name ?: ""), "invalid_pickup_time" to false),
            "Order placed successfully")
    }

    // ---------------------------------------------------------------- lists / details

    r.get("customer/recent-orders/") { q ->
        val l = s.orders.values.filter { it.userId == q.me.id && it.status in listOf(1, 2, 3, 10) }.reversed()
        dms(l.map { obj("id" to it.id, "order_key" to it.key) }, "Recent orders")
    }

    r.get("customer/order-list/") { q ->
        val hl = q.q("status")?.toIntOrNull() ?: 1
        val statuses = when (hl) { 1 -> listOf(1, 10); 2 -> listOf(2, 3); else -> listOf(4, 5, 6, 7, 8, 9) }
        val search = q.q("search")?.trim()?.lowercase() ?: ""
        val limit = q.q("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val page = q.q("page")?.toIntOrNull() ?: 1
        val all = s.orders.values.filter { it.userId == q.me.id && it.status in statuses }
            .filter { o -> search.isEmpty() || listOf(o.key, o.from.toString(), o.to.toString()).any { it.lowercase().contains(search) } }
            .reversed()
        val pages = maxOf(1, (all.size + limit - 1) / limit)
        if (page < 1 || page > pages) return@get fail("Invalid Page.")
        val slice = all.drop((page - 1) * limit).take(limit)
        dms(obj("count" to all.size, "next" to (if (page < pages) q.url("/customer/order-list/?status=$hl&limit=$limit&page=${page + 1}") else null),
            "previous" to (if (page > 1) q.url("/customer/order-list/?status=$hl&limit=$limit&page=${page - 1}") else null),
            "results" to slice.map { listJson(it) }), "Order list")
    }

    r.get("customer/order-details/{id}") { q ->
        val o = own(q, q.p("id").toIntOrNull())?.takeIf { it.status != 0 } ?: return@get fail("Order not found")
        dms(detailsJson(q, o), "Order details")
    }

    r.get("customer/last-order/") { q ->
        val o = s.orders.values.lastOrNull { it.userId == q.me.id && it.status != 0 && it.returnOf == null } ?: return@get fail("No previous orders found")
        val f = o.from
        fun str(k: String) = f.get(k)?.takeIf { !it.isJsonNull }?.asString
        dms(obj("from_address" to obj("address" to str("address"), "house_number" to str("house_number"), "landmark" to str("landmark"),
            "latitude" to jd(f, "latitude"), "longitude" to jd(f, "longitude"), "name" to str("name"), "phone" to str("phone"),
            "locality" to str("locality"), "postal_code" to str("postal_code"))), "Last order")
    }

    r.get("customer/invoice-pdf/") { q ->
        val o = own(q, q.q("order_id")?.toIntOrNull())?.takeIf { it.status != 0 } ?: return@get fail("Order not found")
        val lines = arrayListOf("Order: ${o.key}", "Date: ${o.createdOn}", "Customer: ${q.me.name} (${q.me.phone})",
            "Pickup: ${o.from.get("address")?.asString ?: ""}", "Drop: ${o.to.get("address")?.asString ?: ""}",
            "Distance: %.2f km".format(o.distance), "Delivery charge: INR %.2f".format(o.orderAmount),
            "Discount: INR %.2f".format(o.discountAmount), "Total: INR %.2f".format(o.totalAmount),
            "Status: ${s.statusName(o.status)}")
        pdf(makePdf("Bravenia Invoice", lines), "invoice-${o.key}.pdf")
    }

    // ---------------------------------------------------------------- changes to an order

    r.get("order/cancel/") { _ -> dms(s.cancelReasons.map { obj("id" to it.first, "type" to it.second) }, "Cancel reasons") }

    r.put("order/cancel/{id}/") { q ->
        val o = own(q, q.p("id").toIntOrNull()) ?: return@put fail("Order not found")
        if (o.status !in listOf(0, 1, 2, 10)) return@put fail("This order can no longer be cancelled")
        val reason = q.i("reason")
        if (reason != null && s.cancelReasons.none { it.first == reason }) return@put fail("Invalid cancel reason")
        o.cancelReason = reason; o.cancelComment = q.s("comment")
        val u = q.me
        if (o.walletDebited > 0) { s.walletTxn(u, o.key, 0.0, o.walletDebited, o.key, "Refund for cancelled order"); o.walletDebited = 0.0; o.paymentStatus = 4 }
        if (o.paymentMode == 5 && o.status != 0) u.creditUsed = round2(maxOf(0.0, u.creditUsed - o.totalAmount))
        if ((o.paymentMode == 2 || o.paymentMode == 4) && o.paymentStatus == 5) {
            s.walletTxn(u, o.key, 0.0, o.totalAmount, o.key, "Refund for cancelled order"); o.paymentStatus = 4
        }
        if (o.key.isEmpty()) o.key = "BRV" + o.id.toString().padStart(6, '0')
        s.setStatus(o, 5)
        dms(null, "Order cancelled successfully")
    }

    r.put("order/return-order/{id}/") { q ->
        val o = own(q, q.p("id").toIntOrNull()) ?: return@put fail("Order not found")
        if (o.status != 6) return@put fail("Only undelivered orders can be returned")
        if (o.returnOrderKey != null) return@put fail("A return order already exists for this order")
        val type = q.i("return_type", "type", "returnType") ?: 8
        if (type != 7 && type != 8) return@put fail("Invalid return type")
        val rt = DOrder(s.nextId(), o.userId)
        rt.from = o.to.deepCopy()
        rt.to = if (type == 8) o.from.deepCopy() else JsonObject().apply {
            addProperty("address", "Bravenia Warehouse, Peenya Industrial Area, Bengaluru 560058"); addProperty("name", "Bravenia Warehouse")
            addProperty("phone", "+918000000000"); addProperty("latitude", 13.0285); addProperty("longitude", 77.5197)
        }
        rt.regionId = o.regionId; rt.weightId = o.weightId; rt.itemType = o.itemType; rt.description = o.description
        rt.distance = o.distance; rt.estimatedTime = o.estimatedTime
        rt.orderAmount = o.orderAmount; rt.totalAmount = o.orderAmount; rt.paymentMode = 1
        rt.returnOf = o.id; rt.returnType = type
        rt.key = "RTN" + rt.id.toString().padStart(6, '0')
        rt.otp = s.digits(4); rt.pickupOtp = s.digits(4)
        rt.createdOn = s.fmtLocal()
        s.orders[rt.id] = rt
        s.setStatus(rt, 1)
        o.returnOrderKey = rt.key
        dms(obj("id" to rt.id, "return_order_id" to rt.key), "Return order created")
    }

    r.post("/order/recreate-order/") { q ->
        val o = own(q, q.i("order_id")) ?: return@post fail("Order not found")
        if (o.status == 0) return@post fail("Order has not been placed yet")
        val n = DOrder(s.nextId(), o.userId)
        n.from = o.from.deepCopy(); n.to = o.to.deepCopy()
        o.waypoints.forEach { n.waypoints += Waypoint(s.nextId(), it.addr.deepCopy(), it.isTo) }
        n.regionId = o.regionId; n.weightId = o.weightId; n.itemType = o.itemType; n.comment = o.comment
        n.description = o.description; n.specialInstruction = o.specialInstruction; n.merchantAmount = o.merchantAmount
        n.distance = o.distance; n.estimatedTime = o.estimatedTime
        n.orderAmount = price(n.distance, n.weightId); n.totalAmount = n.orderAmount
        n.imageIds += o.imageIds
        n.createdOn = s.fmtLocal()
        s.orders[n.id] = n
        dms(obj("order_id" to n.id), "Order created")
    }

    r.post("order/modify-order-details/") { q ->
        val o = own(q, q.i("order_id")) ?: return@post fail("Order not found")
        if (o.status !in listOf(1, 2, 10)) return@post fail("This order can no longer be modified")
        if (q.i("type") == 1) {
            if (!q.me.isMerchant) return@post fail("Only merchants can set a collection amount")
            val amt = q.d("merchant_amount") ?: return@post fail("Amount is required")
            if (amt < 0) return@post fail("Amount cannot be negative")
            o.merchantAmount = amt
            dms(null, "Merchant amount updated")
        } else {
            o.specialInstruction = q.s("special_instruction") ?: ""
            dms(null, "Special instruction updated")
        }
    }

    r.post("order/cash-order-modify/") { q ->
        val o = own(q, q.i("order_id", "orderId")) ?: return@post fail("Order not found")
        if (o.status !in listOf(1, 2, 10)) return@post fail("This order can no longer be modified")
        q.s("name")?.let { o.to.addProperty("name", it) }
        q.s("phone")?.let { o.to.addProperty("phone", it) }
        o.waypoints.lastOrNull { it.isTo }?.let { w -> q.s("name")?.let { w.addr.addProperty("name", it) }; q.s("phone")?.let { w.addr.addProperty("phone", it) } }
        dms(obj("order_id" to o.id, "name" to q.s("name"), "phone" to q.s("phone"), "modification_reason" to q.s("modification_reason", "modificationReason")),
            "Order modified successfully")
    }

    fun modifyModel(q: Req, o: DOrder, m: Modification) = obj(
        "order_key" to o.key, "peak_pricing" to false, "time" to o.estimatedTime, "discount_percentage" to o.discountPercentage,
        "image_list" to o.imageIds.mapNotNull { s.images[it] }.map { obj("img" to q.url(it.path)) },
        "peak_price_percentage" to 0.0, "to_address" to m.toAddress, "item_type_comment" to o.comment,
        "cash_limit" to (m.newAmount > cashLimitValue), "distance" to m.newDistance, "amount" to m.newAmount,
        "item_type" to o.itemType, "order_id" to o.id, "previous_amount" to o.totalAmount, "order_payment_key" to m.paymentKey,
        "special_instruction" to o.specialInstruction, "from_address" to o.from, "payment_mode" to o.paymentMode.toString(),
        "total_amount" to maxOf(0.0, m.delta), "item_desc" to o.description, "payment_options" to paymentOptions(q.me),
        "weight" to (s.weights.firstOrNull { it.first == o.weightId }?.second ?: ""), "discount_amount" to o.discountAmount,
        "modification_fee" to m.fee, "order_amount" to m.newAmount, "amount_charged" to (m.delta > 0),
        "is_scheduled" to o.isScheduled, "pickup_time" to o.pickupTime)

    r.post("order/online-modify-order/") { q ->
        val o = own(q, q.i("order_id")) ?: return@post fail("Order not found")
        if (o.status !in listOf(1, 2, 10)) return@post fail("This order can no longer be modified")
        if (o.waypoints.isNotEmpty()) return@post fail("Orders with multiple drop points cannot be modified")
        val toO = q.obj("to_address") ?: return@post fail("Drop address is required")
        val to = jsAddr(toO) ?: return@post fail("Drop address is required")
        val from = jsAddr(o.from)!!
        val long = q.b("long_dist_order_enable") == true && q.me.isMerchant
        if (!long && s.dRegionAt(to.first, to.second) == null) return@post fail("Intercity service is not available now")
        val km = routeKm(listOf(from, to))
        if (km > (if (long) q.me.maxLongDistance else s.maxDistanceKm)) return@post fail("Delivery distance exceeds max distance")
        val newAmount = price(km, o.weightId)
        val fee = 10.0
        val delta = round2(newAmount + fee - o.orderAmount)
        val m = Modification("MOD" + o.id + "-" + s.nextId(), toO, q.s("modification_reason"), km, newAmount, delta, fee)
        o.modification = m
        dms(modifyModel(q, o, m), if (delta > 0) "Additional ₹%.2f is payable for this change".format(delta) else "No additional payment required")
    }

    fun applyModification(o: DOrder) {
        val m = o.modification ?: return
        if (m.applied) return
        m.applied = true
        o.to = m.toAddress
        o.distance = m.newDistance
        o.orderAmount = m.newAmount
        o.totalAmount = round2(o.totalAmount + maxOf(0.0, m.delta))
        o.estimatedTime = hhmm(maxOf(10, (m.newDistance / 20.0 * 60).toInt() + 10))
        s.users[o.userId]?.let { s.addNotification(it, "Order ${o.key} modified", "The drop address of ${o.key} has been changed.") }
    }

    r.post("payment/modify-payment-transaction/") { q ->
        val key = q.s("order_key") ?: return@post fail("order_key is required")
        val o = s.orders.values.firstOrNull { it.userId == q.me.id && it.modification?.paymentKey == key } ?: return@post fail("Modification not found")
        val m = o.modification!!
        if (m.applied) return@post dms(null, "Order already modified")
        val mode = q.s("payment_mode")?.toIntOrNull() ?: o.paymentMode
        if (m.delta > 0) {
            when (mode) {
                2, 4 -> if (!m.paid && !s.isRefPaid(key)) return@post fail("Payment not received for this modification")
                6 -> {
                    if (q.me.wallet < m.delta) return@post fail("Insufficient wallet balance")
                    s.walletTxn(q.me, o.key, m.delta, 0.0, key, "Order modification")
                    o.walletDebited += m.delta
                }
                5 -> q.me.creditUsed = round2(q.me.creditUsed + m.delta)
            }
        }
        applyModification(o)
        dms(null, "Order modified successfully")
    }

    // ---------------------------------------------------------------- gateway

    r.post("order/online-payment/") { q ->
        val o = own(q, q.i("order_id")) ?: return@post fail("Order not found")
        if (o.status == 0) return@post fail("Order has not been placed yet")
        if (o.paymentMode != 2 && o.paymentMode != 4) return@post fail("This order is not an online payment order")
        if (o.paymentStatus == 5) return@post fail("Order is already paid")
        if (o.status == 5) return@post fail("Order is cancelled")
        val ss = s.newSession("order", o.key, o.totalAmount)
        dms(obj("payment_session_id" to ss.id), "Payment session created")
    }

    fun payStatus(paid: Boolean) = dms(obj("is_success" to paid), if (paid) "Payment successful" else "Payment not received")

    r.post("/payment/customer-payment-status/") { q ->
        val key = q.s("order_key") ?: ""
        // The modify screen asks here too, with the modification's payment key, once a checkout has failed.
        s.orders.values.firstOrNull { it.userId == q.me.id && it.modification?.paymentKey == key }?.let { mo ->
            val m = mo.modification!!
            if (m.paid && !m.applied) applyModification(mo)
            return@post payStatus(m.paid)
        }
        val o = s.orders.values.firstOrNull { it.key == key && it.userId == q.me.id } ?: return@post fail("Order not found", obj("is_success" to false))
        payStatus(o.paymentStatus == 5 || (o.paymentStatus == 4 && s.isRefPaid(key)))
    }

    r.post("payment/order-payment-details/") { q ->
        val key = q.s("order_key") ?: ""
        val o = s.orders.values.firstOrNull { it.key == key && it.userId == q.me.id } ?: return@post fail("Order not found")
        if (o.paymentStatus == 5) dms(null, "Payment details updated") else fail("Payment could not be verified with the gateway")
    }

    fun cfToken(q: Req, key: String, amount: String?): Res {
        val ss = s.newSession("token", key, amount?.toDoubleOrNull() ?: 0.0)
        return dms(obj("cftoken" to ss.id, "message" to "Token generated", "status" to "OK", "notify_url" to q.url("/payment/notify/")), "Token generated")
    }

    r.post("payment/token-generate/") { q ->
        val key = q.s("order_key") ?: ""
        s.orders.values.firstOrNull { it.key == key && it.userId == q.me.id } ?: return@post fail("Order not found")
        cfToken(q, key, q.s("order_amount"))
    }

    r.post("payment/cf-token-generate-modify/") { q ->
        val key = q.s("order_key") ?: ""
        s.orders.values.firstOrNull { it.userId == q.me.id && it.modification?.paymentKey == key } ?: return@post fail("Modification not found")
        cfToken(q, key, q.s("order_amount"))
    }

    r.post("order/modify-order-online-payment/") { q ->
        val key = q.s("order_key") ?: ""
        val o = s.orders.values.firstOrNull { it.userId == q.me.id && it.modification?.paymentKey == key } ?: return@post fail("Modification not found")
        val m = o.modification!!
        if (m.delta <= 0) return@post fail("No payment is required for this modification")
        if (m.paid) return@post fail("Modification is already paid")
        dms(obj("payment_session_id" to s.newSession("modify", key, m.delta).id), "Payment session created")
    }

    r.post("/payment/modify-payment-status/") { q ->
        val key = q.s("order_key") ?: ""
        val o = s.orders.values.firstOrNull { it.userId == q.me.id && it.modification?.paymentKey == key }
            ?: return@post fail("Modification not found", obj("is_success" to false))
        val m = o.modification!!
        if (m.paid && !m.applied) applyModification(o)
        payStatus(m.paid)
    }

    r.post("customer/retry-modify-order/") { q ->
        val o = own(q, q.i("order_id")) ?: return@post fail("Order not found")
        val m = o.modification ?: return@post fail("No pending modification for this order")
        if (m.applied) return@post fail("Order already modified")
        if (q.s("order_payment_key") != null && q.s("order_payment_key") != m.paymentKey) return@post fail("Invalid payment key")
        m.paymentKey = "MOD" + o.id + "-" + s.nextId()
        dms(obj("order_payment_key" to m.paymentKey), "New payment key generated")
    }

    // ---------------------------------------------------------------- feedback

    r.get("customer/feedback-choices/") { _ -> dms(s.feedbackChoices.map { obj("id" to it.first, "type" to it.second) }, "Feedback choices") }

    r.post("customer/customer-feedback/") { q ->
        val o = own(q, q.i("order_id")) ?: return@post fail("Order not found")
        if (o.status != 4) return@post fail("Feedback can be given only for delivered orders")
        if (o.feedbackRating != null) return@post fail("Feedback has already been submitted for this order")
        val rating = q.i("rating") ?: return@post fail("Rating is required")
        if (rating !in 1..5) return@post fail("Rating must be between 1 and 5")
        val choice = q.i("feedback")
        if (choice != null && choice > 0 && s.feedbackChoices.none { it.first == choice }) return@post fail("Invalid feedback choice")
        o.feedbackRating = rating
        o.feedbackChoice = choice?.takeIf { it > 0 }
        o.feedbackComment = q.s("feedback_reason")
        dms(obj("order_id" to o.id), "Thank you for your feedback")
    }
}
