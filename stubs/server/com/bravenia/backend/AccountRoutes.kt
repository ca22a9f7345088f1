// Replacement backend (stand-in for the app's server, see BackendServer.kt): account routes.
package com.bravenia.backend

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

/** Wallet, notifications, config/keys/version/support, places and the Google-shaped map services. */

fun parseDay(v: String?): Long? {
    if (v.isNullOrBlank()) return null
    for (p in listOf("yyyy/MM/dd", "yyyy-MM-dd", "dd/MMM/yyyy", "dd/MM/yyyy", "dd MMM yyyy")) {
        try {
            val f = SimpleDateFormat(p, Locale.ENGLISH)
            f.timeZone = TimeZone.getTimeZone(TIMEZONE)
            f.isLenient = false
            return f.parse(v.trim())!!.time
        } catch (e: Exception) { }
    }
    return null
}

fun accountRoutes(r: Router, s: State) {

    // ---------------------------------------------------------------- wallet

    r.get("customer/wallet-amount/") { q ->
        val u = q.me
        if (!u.walletAllowed) return@get fail("Wallet is not enabled for your account")
        dms(obj("wallet_id" to u.walletId, "balance" to u.wallet, "payment_choices" to listOf(100, 200, 500, 1000)), "Wallet balance")
    }

    r.get("customer/wallet-transaction-list/") { q ->
        val u = q.me
        if (!u.walletAllowed) return@get fail("Wallet is not enabled for your account")
        val fromDay = if (q.q("dateFrom").isNullOrBlank()) 0L else parseDay(q.q("dateFrom")) ?: return@get fail("Invalid from date")
        val toDay = if (q.q("dateTo").isNullOrBlank()) Long.MAX_VALUE - 86_400_000L else parseDay(q.q("dateTo")) ?: return@get fail("Invalid to date")
        if (toDay < fromDay) return@get fail("From date must be before to date")
        val mine = s.txns.filter { it.userId == u.id }
        val before = mine.lastOrNull { it.at < fromDay }
        val inRange = mine.filter { it.at >= fromDay && it.at < toDay + 86_400_000L }
        val opening = before?.balance ?: 0.0
        dms(obj("wallet_id" to u.walletId, "wallet_ope_bal" to opening, "wallet_closing_bal" to (inRange.lastOrNull()?.balance ?: opening),
            "current_balance" to u.wallet,
            "trans_list" to inRange.reversed().map {
                obj("partner_id" to u.walletId, "order_id" to it.orderId, "debit_amt" to it.debit, "credit_amt" to it.credit,
                    "wallet_balance" to it.balance, "create_dt" to it.date, "reference" to it.reference, "label" to it.label)
            }, "status" to "Active"), "Wallet transactions")
    }

    r.post("order/wallet-create/") { q ->
        val u = q.me
        if (!u.walletAllowed) return@post fail("Wallet is not enabled for your account")
        val amount = q.d("amount") ?: return@post fail("Amount is required")
        if (amount < 1.0) return@post fail("Minimum top-up amount is ₹1")
        if (amount > 10000.0) return@post fail("Maximum top-up amount is ₹10000")
        val cid = q.i("customer_id")
        if (cid != null && cid != u.id) return@post fail("Invalid customer")
        val t = Topup("WAL" + s.nextId().toString().padStart(6, '0'), u.id, round2(amount))
        s.topups[t.key] = t
        val ss = s.newSession("wallet", t.key, t.amount)
        dms(obj("payment_session_id" to ss.id, "notify_url" to q.url("/payment/wallet-notify/"), "wallet_key" to t.key), "Top-up order created")
    }

    r.post("payment/wallet-transaction-update/", Auth.NONE) { q ->
        val key = q.s("pg_order_id") ?: ""
        val t = s.topups[key] ?: return@post fail("Invalid order id",
            obj("wallet_id" to null, "wallet_payment_status" to 3, "erp_status" to 3, "message" to "Top-up order not found", "is_success" to false))
        val u = s.users[t.userId]!!
        if (!t.paid && s.isRefPaid(key)) t.paid = true
        s.creditTopup(t)
        if (t.credited) dms(obj("wallet_id" to u.walletId, "wallet_payment_status" to 2, "erp_status" to 2,
            "message" to "₹%.2f has been added to your wallet".format(t.amount), "is_success" to true), "Wallet updated")
        else dms(obj("wallet_id" to u.walletId, "wallet_payment_status" to 1, "erp_status" to 1,
            "message" to "Payment has not been received yet", "is_success" to false), "Payment pending")
    }

    r.post("payment/wallet-token-generate/") { q ->
        val key = q.s("wallet_key") ?: ""
        val t = s.topups[key]?.takeIf { it.userId == q.me.id } ?: return@post fail("Top-up order not found")
        val ss = s.newSession("token", key, t.amount)
        dms(obj("cftoken" to ss.id, "message" to "Token generated", "status" to "OK", "notify_url" to q.url("/payment/wallet-notify/")), "Token generated")
    }

    // ---------------------------------------------------------------- notifications

    fun notifJson(n: Notif) = obj("id" to n.id, "rider" to 0, "subject" to n.subject, "message" to n.message, "raw_message" to n.message,
        "image_url" to n.imageUrl, "created_by" to "Bravenia", "processed_at" to n.processedAt, "read_at" to n.readAt)

    r.get("customer/customer-notification-list/") { q ->
        val cid = q.q("customerID")?.toIntOrNull()
        if (cid != null && cid != q.me.id) return@get fail("Invalid customer")
        val limit = q.q("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val page = q.q("page")?.toIntOrNull() ?: 1
        val all = s.notifications.values.filter { it.userId == q.me.id }.reversed()
        val pages = maxOf(1, (all.size + limit - 1) / limit)
        if (page < 1 || page > pages) return@get fail("Invalid Page.")
        val unread = all.count { it.readAt == null }
        dms(obj("count" to all.size, "results" to all.drop((page - 1) * limit).take(limit).map { notifJson(it) },
            "unread_count" to unread), "Notifications")
    }

    r.get("customer/customer-notification-details/{id}/") { q ->
        val n = q.p("id").toIntOrNull()?.let { s.notifications[it] }?.takeIf { it.userId == q.me.id } ?: return@get fail("Notification not found")
        dms(notifJson(n), "Notification details")
    }

    r.put("customer/customer_notification_status/{id}/") { q ->
        val n = q.p("id").toIntOrNull()?.let { s.notifications[it] }?.takeIf { it.userId == q.me.id } ?: return@put fail("Notification not found")
        val at = q.s("read_at")?.let { v ->
            listOf("dd/MM/yyyy, HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss").firstNotNullOfOrNull { p ->
                try { SimpleDateFormat(p, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone(TIMEZONE); isLenient = false }.parse(v)?.time } catch (e: Exception) { null }
            }
        } ?: System.currentTimeMillis()
        if (n.readAt == null) n.readAt = s.fmtLocal(at)
        dms(obj("notification_read_time" to n.readAt, "rider_notification_status" to true), "Notification marked as read")
    }

    r.post("customer/fcm-device/") { q ->
        val token = q.s("registration_id")?.trim() ?: ""
        if (token.isEmpty() || token == "null") return@post fail("FCM registration token is invalid or expired.")
        q.me.devices += token
        dms(null, "Device registered")
    }

    // ---------------------------------------------------------------- config / keys / support

    r.get("/q/config/", Auth.NONE) { q ->
        dms(obj("country_code" to "+91", "app_name" to "Bravenia", "sms_enabled" to s.smsEnabled,
            "terms_conditions" to q.url("/pages/terms/"), "privacy_policy" to q.url("/pages/privacy/")), "Config")
    }

    r.get("/q/android-config/") { q ->
        dms(obj("app_logo" to q.url("/media/app/logo.png"), "app_name" to "Bravenia",
            "bulk_cash_remittance_instruction_doc_url" to q.url("/pages/help/"), "bulk_cash_remittance_sample_csv_url" to q.url("/pages/help/"),
            "bulk_salary_instruction_doc_url" to q.url("/pages/help/"), "bulk_salary_sample_csv_url" to q.url("/pages/help/"),
            "bulk_upload_instruction_doc_url" to q.url("/pages/help/"), "bulk_upload_sample_csv_url" to q.url("/pages/help/"),
            "country_code" to "+91", "currency" to "INR", "currency_code" to "INR", "currency_symbol" to "₹",
            "date" to "dd MMM yyyy", "date_time_format" to "dd MMM yyyy, hh:mm a", "date_time_sec_format" to "dd MMM yyyy, hh:mm:ss a",
            "driver_transaction_page_enabled" to false, "erp_driver_registration_enabled" to false, "erp_enabled" to false,
            "erp_order_invoice_enabled" to false, "erp_order_sync_enabled" to false, "erp_save_driver_attendance_enabled" to false,
            "erp_save_driver_pay_in_enabled" to false,
            "faqs" to listOf(obj("question" to "How do I track my order?", "answer" to "Open the order from the Orders tab and tap Track.")),
            "filename_datetime_format" to "yyyyMMdd_HHmmss",
            "fire_base_config" to obj("apiKey" to "local-firebase-key", "appId" to "1:000000000000:android:0000000000000000",
                "authDomain" to "bravenia-local.firebaseapp.com", "databaseURL" to "https://bravenia-local.firebaseio.com",
                "measurementId" to "G-LOCAL", "messagingSenderId" to "000000000000", "projectId" to "bravenia-local",
                "storageBucket" to "bravenia-local.appspot.com"),
            "fire_base_node" to "partners", "invoice_pdf_generator_enabled" to true,
            "map_admin_driver_dashboard" to "google", "map_admin_track_order" to "google", "map_merchant_track_order" to "google",
            "order_cash_to_online_enabled" to false, "partner_punch_in_date_format" to "dd MMM yyyy",
            "privacy_policy" to q.url("/pages/privacy/"), "sms_enabled" to s.smsEnabled, "terms_conditions" to q.url("/pages/terms/"),
            "time" to "hh:mm a", "timezone" to TIMEZONE, "vehicle_number_hint" to "KA01AB1234",
            "map_track_screen" to s.trackMapType, "map_delivery_home_screen" to "google", "wati_enabled" to true,
            "wati_phone_no" to "+918000000000", "max_intermediate_drop_points" to 3, "google_maps_alternative_routes" to true), "Android config")
    }

    r.get("get-version/", Auth.NONE) { q ->
        if (q.q("app_name") != null && q.q("app_name") != "customer") return@get fail("Unknown application")
        dms(obj("app_version" to "1.8.5", "customer_mandatory_version" to "1.0.0"), "App version")
    }

    val applications = setOf("android_customer", "ios_customer", "web_customer")

    r.get("/keys/customer-api-keys/{application}/{environment}/") { q ->
        if (q.p("application") !in applications) return@get fail("Unknown application")
        if (q.p("environment") !in setOf("prod", "staging", "dev")) return@get fail("Unknown environment")
        val wanted = q.qAll("services").ifEmpty { s.apiKeys.keys.toList() }
        val unknown = wanted.filter { it !in s.apiKeys }
        if (unknown.isNotEmpty()) return@get fail("Unknown service: ${unknown.joinToString()}")
        dms(linkedMapOf<String, Any?>().also { m -> wanted.forEach { m[it] = s.apiKeys[it] } }, "API keys")
    }

    r.get("/keys/customer/{application}/{service}/{environment}/") { q ->
        if (q.p("application") !in applications) return@get fail("Unknown application")
        val k = s.apiKeys[q.p("service")] ?: return@get fail("Unknown service")
        dms(obj("key" to k), "API key")
    }

    r.get("customer/customer-care/") { q ->
        val region = q.q("region")?.toIntOrNull()
        if (region != null && region != 0 && s.dRegions.none { it.id == region }) return@get fail("Unknown region")
        dms(obj("phone" to "+918000000000"), "Customer care")
    }

    r.post("customer/customer-service/") { q ->
        val subject = q.s("subject")?.trim() ?: ""
        val content = q.s("content", "mailContent", "mail_content", "message")?.trim() ?: ""
        if (subject.isEmpty()) return@post fail("Subject is required")
        if (content.isEmpty()) return@post fail("Message is required")
        s.serviceMails += obj("user" to q.me.id, "phone" to q.s("phone"), "email" to q.s("email"), "subject" to subject, "content" to content, "at" to s.fmtLocal())
        dms(null, "Your message has been sent to customer support")
    }

    // ---------------------------------------------------------------- places

    r.get("customer/mapi/place/search/") { q ->
        val text = q.q("search")?.trim() ?: ""
        if (text.isEmpty()) return@get fail("Search text is required", emptyList<Any>())
        dms(s.searchPlaces(text).map { obj("description" to "${it.name}, ${it.address}", "place_id" to it.id) }, "Place suggestions")
    }

    r.get("customer/mapi/place/details/{place_id}") { q ->
        val p = s.places.firstOrNull { it.id == q.p("place_id") } ?: return@get fail("Invalid place id")
        dms(obj("address" to "${p.name}, ${p.address}", "location" to obj("lat" to p.lat, "lng" to p.lng),
            "locality" to p.locality, "postal_code" to p.postal), "Place details")
    }

    fun ll(lat: Double, lng: Double) = obj("lat" to lat, "lng" to lng)

    fun geoResult(p: Place): Map<String, Any?> = obj(
        "address_components" to listOf(
            obj("long_name" to p.name, "short_name" to p.name, "types" to listOf("point_of_interest", "establishment")),
            obj("long_name" to p.locality, "short_name" to p.locality, "types" to listOf("political", "sublocality", "sublocality_level_1")),
            obj("long_name" to p.city, "short_name" to p.city, "types" to listOf("locality", "political")),
            obj("long_name" to "Karnataka", "short_name" to "KA", "types" to listOf("administrative_area_level_1", "political")),
            obj("long_name" to "India", "short_name" to "IN", "types" to listOf("country", "political")),
            obj("long_name" to p.postal, "short_name" to p.postal, "types" to listOf("postal_code"))),
        "formatted_address" to "${p.name}, ${p.address}",
        "geometry" to obj("bounds" to obj("northeast" to ll(p.lat + 0.001, p.lng + 0.001), "southwest" to ll(p.lat - 0.001, p.lng - 0.001)),
            "location" to obj("lat" to p.lat, "lng" to p.lng, "latitude" to p.lat, "longitude" to p.lng), "location_type" to "ROOFTOP",
            "viewport" to obj("northeast" to ll(p.lat + 0.0015, p.lng + 0.0015), "southwest" to ll(p.lat - 0.0015, p.lng - 0.0015))),
        "partial_match" to false, "place_id" to p.id, "types" to listOf("point_of_interest", "establishment"))

    fun denied() = json(obj("error_message" to "The provided API key is invalid.", "results" to emptyList<Any>(), "status" to "REQUEST_DENIED"))

    r.get("/maps/api/geocode/json", Auth.NONE) { q ->
        if (q.q("key").isNullOrBlank()) return@get denied()
        val latlng = q.q("latlng")
        val places: List<Place> = when {
            latlng != null -> {
                val p = latlng.split(",").mapNotNull { it.trim().toDoubleOrNull() }
                if (p.size != 2) return@get json(obj("error_message" to "Invalid request. Invalid 'latlng' parameter.", "results" to emptyList<Any>(), "status" to "INVALID_REQUEST"))
                val near = s.nearestPlace(p[0], p[1])
                if (haversineKm(p[0], p[1], near.lat, near.lng) > 50.0) emptyList() else listOf(near)
            }
            q.q("address") != null -> s.searchPlaces(q.q("address")!!)
            q.q("place_id") != null -> s.places.filter { it.id == q.q("place_id") }
            else -> return@get json(obj("error_message" to "Invalid request. Missing the 'address', 'components', 'latlng' or 'place_id' parameter.",
                "results" to emptyList<Any>(), "status" to "INVALID_REQUEST"))
        }
        json(obj("results" to places.map { geoResult(it) }, "status" to if (places.isEmpty()) "ZERO_RESULTS" else "OK"))
    }

    r.get("/maps/api/place/details/json", Auth.NONE) { q ->
        if (q.q("key").isNullOrBlank()) return@get denied()
        val id = q.q("placeid") ?: q.q("place_id")
        val p = s.places.firstOrNull { it.id == id }
            ?: return@get json(obj("html_attributions" to emptyList<Any>(), "result" to null, "status" to if (id == null) "INVALID_REQUEST" else "NOT_FOUND"))
        json(obj("html_attributions" to emptyList<Any>(), "result" to geoResult(p), "status" to "OK"))
    }

    fun point(v: String?): Pair<Double, Double>? {
        if (v.isNullOrBlank()) return null
        val t = v.trim().removePrefix("via:")
        if (t.startsWith("place_id:")) return s.places.firstOrNull { it.id == t.removePrefix("place_id:") }?.let { it.lat to it.lng }
        val p = t.split(",").map { it.trim().toDoubleOrNull() }
        if (p.size == 2 && p[0] != null && p[1] != null) return p[0]!! to p[1]!!
        return s.searchPlaces(t).firstOrNull()?.let { it.lat to it.lng }
    }

    fun distText(m: Long) = if (m >= 1000) "%.1f km".format(m / 1000.0) else "$m m"
    fun durText(sec: Long) = if (sec >= 3600) "${sec / 3600} hour ${(sec % 3600) / 60} mins" else "${maxOf(1, sec / 60)} mins"

    r.get("/maps/api/directions/json", Auth.NONE) { q ->
        if (q.q("key").isNullOrBlank()) return@get json(obj("error_message" to "The provided API key is invalid.", "routes" to emptyList<Any>(), "status" to "REQUEST_DENIED"))
        val o = point(q.q("origin")); val d = point(q.q("destination"))
        if (q.q("origin") == null || q.q("destination") == null) return@get json(obj("routes" to emptyList<Any>(), "status" to "INVALID_REQUEST"))
        if (o == null || d == null) return@get json(obj("geocoded_waypoints" to emptyList<Any>(), "routes" to emptyList<Any>(), "status" to "NOT_FOUND"))
        val wps = (q.q("waypoints") ?: "").split("|").filter { it.isNotBlank() && !it.startsWith("optimize:") }.mapNotNull { point(it) }
        val stops = listOf(o) + wps + listOf(d)
        if (haversineKm(o.first, o.second, d.first, d.second) > 1000) return@get json(obj("routes" to emptyList<Any>(), "status" to "ZERO_RESULTS"))
        val bends = if (q.q("alternatives") == "true") listOf(0.05, -0.3) else listOf(0.05)
        val routes = bends.mapIndexed { ri, bend ->
            val legs = (0 until stops.size - 1).map { k ->
                val path = pathThrough(listOf(stops[k], stops[k + 1]), bend)
                val m = (pathKm(path) * 1.25 * 1000).roundToLong()
                val sec = (m / 1000.0 / 20.0 * 3600).roundToLong()
                Triple(path, m, sec)
            }
            val all = legs.flatMap { it.first }
            obj("bounds" to obj("northeast" to ll(all.maxOf { it.first }, all.maxOf { it.second }), "southwest" to ll(all.minOf { it.first }, all.minOf { it.second })),
                "copyrights" to "Map data ©2024", "summary" to if (ri == 0) "Main Road" else "Ring Road",
                "legs" to legs.mapIndexed { k, (path, m, sec) ->
                    obj("distance" to obj("text" to distText(m), "value" to m), "duration" to obj("text" to durText(sec), "value" to sec),
                        "start_address" to s.nearestPlace(stops[k].first, stops[k].second).address,
                        "end_address" to s.nearestPlace(stops[k + 1].first, stops[k + 1].second).address,
                        "start_location" to ll(stops[k].first, stops[k].second), "end_location" to ll(stops[k + 1].first, stops[k + 1].second),
                        "steps" to (0 until path.size - 1).map { j ->
                            val sm = (haversineKm(path[j].first, path[j].second, path[j + 1].first, path[j + 1].second) * 1.25 * 1000).roundToLong()
                            val ss = (sm / 1000.0 / 20.0 * 3600).roundToLong()
                            obj("distance" to obj("text" to distText(sm), "value" to sm), "duration" to obj("text" to durText(ss), "value" to ss),
                                "start_location" to ll(path[j].first, path[j].second), "end_location" to ll(path[j + 1].first, path[j + 1].second),
                                "html_instructions" to "Continue", "polyline" to obj("points" to encodePolyline(listOf(path[j], path[j + 1]))),
                                "travel_mode" to "DRIVING")
                        }, "traffic_speed_entry" to emptyList<Any>(), "via_waypoint" to emptyList<Any>())
                },
                "overview_polyline" to obj("points" to encodePolyline(all)), "warnings" to emptyList<Any>(),
                "waypoint_order" to wps.indices.toList())
        }
        json(obj("geocoded_waypoints" to stops.map { obj("geocoder_status" to "OK", "place_id" to s.nearestPlace(it.first, it.second).id, "types" to listOf("street_address")) },
            "routes" to routes, "status" to "OK"))
    }

    val computeRoutes: (Req) -> Res = { q ->
        if (q.header("X-Goog-Api-Key").isNullOrBlank() || q.header("X-Goog-Api-Key") == "null")
            json(obj("error" to obj("code" to 403, "message" to "The request is missing a valid API key.", "status" to "PERMISSION_DENIED")), 403)
        else {
            fun latLng(o: com.google.gson.JsonObject?): Pair<Double, Double>? {
                val l = o?.getAsJsonObject("location")?.getAsJsonObject("latLng") ?: return null
                return (jd(l, "latitude") ?: return null) to (jd(l, "longitude") ?: return null)
            }
            val o = latLng(q.obj("origin")); val d = latLng(q.obj("destination"))
            if (o == null || d == null) json(obj("error" to obj("code" to 400, "message" to "Origin and destination must be set.", "status" to "INVALID_ARGUMENT")), 400)
            else {
                val mids = q.json.getAsJsonArray("intermediates")?.mapNotNull { if (it.isJsonObject) latLng(it.asJsonObject) else null } ?: emptyList()
                val stops = listOf(o) + mids + listOf(d)
                val bends = if (q.b("computeAlternativeRoutes") == true) listOf(0.05, -0.3) else listOf(0.05)
                fun lat(p: Pair<Double, Double>) = obj("latLng" to obj("latitude" to p.first, "longitude" to p.second))
                json(obj("routes" to bends.map { bend ->
                    val legs = (0 until stops.size - 1).map { k ->
                        val path = pathThrough(listOf(stops[k], stops[k + 1]), bend)
                        val m = (pathKm(path) * 1.25 * 1000).roundToLong()
                        val sec = (m / 1000.0 / 20.0 * 3600).roundToLong()
                        obj("distanceMeters" to m, "duration" to "${sec}s", "staticDuration" to "${sec}s",
                            "startLocation" to lat(stops[k]), "endLocation" to lat(stops[k + 1]), "polyline" to obj("encodedPolyline" to encodePolyline(path)),
                            "steps" to (0 until path.size - 1).map { j ->
                                obj("startLocation" to lat(path[j]), "endLocation" to lat(path[j + 1]),
                                    "polyline" to obj("encodedPolyline" to encodePolyline(listOf(path[j], path[j + 1]))))
                            })
                    }
                    val total = legs.sumOf { it["distanceMeters"] as Long }
                    val sec = (total / 1000.0 / 20.0 * 3600).roundToLong()
                    obj("legs" to legs, "distanceMeters" to total, "duration" to "${sec}s", "staticDuration" to "${sec}s",
                        "polyline" to obj("encodedPolyline" to encodePolyline(pathThrough(stops, bend))))
                }))
            }
        }
    }
    r.post("/directions/v2:computeRoutes", Auth.NONE, computeRoutes)
    r.post("/google/directions/v2:computeRoutes", Auth.NONE, computeRoutes)

    // ---------------------------------------------------------------- media / pages

    val media: (Req) -> Res = { q ->
        val (ct, bytes) = s.media[q.path] ?: if (listOf("/media/seed/", "/media/rider/", "/media/app/").any { q.path.startsWith(it) }) s.pngFor(q.path) else null to null
        if (bytes == null) json(obj("detail" to "Not found."), 404) else Res(200, bytes, ct!!)
    }
    r.get("/media/{a}", Auth.NONE, media)
    r.get("/media/{a}/{b}", Auth.NONE, media)
    r.get("/media/{a}/{b}/{c}", Auth.NONE, media)

    r.get("/pages/{page}/", Auth.NONE) { q ->
        val title = when (q.p("page")) { "terms" -> "Terms & Conditions"; "privacy" -> "Privacy Policy"; else -> "Help" }
        Res(200, "<html><head><title>$title</title></head><body><h1>$title</h1><p>Bravenia local service.</p></body></html>".toByteArray(), "text/html; charset=utf-8")
    }
}
