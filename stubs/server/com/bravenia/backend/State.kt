/*
 * State of the replacement backend (stand-in for the app's server, see BackendServer.kt): users, tokens,
 * addresses, orders, wallet, notifications, the store catalogue, carts and shop orders, kept in memory.
 */
package com.bravenia.backend

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Holds the whole backend's data for one process in maps and lists keyed by id, token, phone or
 * order key, and offers the operations the request handlers share: issuing tokens and one-shot
 * OTPs, wallet entries, region and place lookups, payment confirmation and order status moves.
 * Constructing State runs seed, which reads the catalogue and places JSON files and then indexes
 * places[2] to places[4], so both files must exist and the gazetteer needs at least five entries.
 * Status changes go through setStatus and shopStatus, which append to the order's timeline or
 * update list. setStatus also raises a notification and, when a return order is delivered, moves
 * the order it returns to status 7 or 8. The top-level functions compute distance, route points,
 * polylines, PDF bytes and PNG bytes without touching State.
 */
const val TIMEZONE = "Asia/Kolkata"

/** The gazetteer the place search, details and geocoding answer from (path from the project root, or system property `bravenia.places`). */
val PLACES_FILE: String = System.getProperty("bravenia.places") ?: "stubs/server/data/places.json"

class User(val id: Int, var phone: String, var name: String, var email: String) {
    var passwordHash: String? = null
    var plainPassword: String? = null
    var status = 2                       // UserActiveStatus: 2 OTP_NOT_VERIFIED, 3 ACTIVE
    var passwordRegCompleted = false
    var isMerchant = false
    var walletAllowed = true
    var profileImage = ""
    var city = ""
    var lat = 0.0
    var lng = 0.0
    var wallet = 0.0
    val walletId = 7000 + id
    val cartId = 500 + id
    var deleteRequested = false
    var paymentMode = 1
    var defaultItem = "1"
    var defaultPaymentMode = 1
    var maxLongDistance = 100.0
    var creditLimit = 5000.0
    var creditUsed = 0.0
    val devices = LinkedHashSet<String>()
    var location: JsonObject? = null
    val customerId: String get() = "CUST" + id.toString().padStart(5, '0')
}

class Otp(val code: String, val purpose: String, val at: Long = System.currentTimeMillis())
class ResetSession(val phone: String, var verified: Boolean = false)
/** A text message the server would hand to its SMS gateway. */
class Sms(val phone: String, val text: String, val at: Long = System.currentTimeMillis())

class AddressRec(val id: Int, val userId: Int, val fields: LinkedHashMap<String, Any?>)

class Img(val id: Int, val path: String, val contextId: Int)

class Waypoint(val id: Int, val addr: JsonObject, val isTo: Boolean) {
    var status = 1
    var updatedAt: String? = null
}

class Modification(var paymentKey: String, val toAddress: JsonObject, val reason: String?,
                   val newDistance: Double, val newAmount: Double, val delta: Double, val fee: Double) {
    var paid = false
    var applied = false
}

class DOrder(val id: Int, val userId: Int) {
    var key = ""
    var status = 0                       // 0 = draft, then OrderStatus values
    var from = JsonObject()
    var to = JsonObject()
    var waypoints = ArrayList<Waypoint>()
    var regionId = 1
    var weightId = 1
    var itemType = ""
    var comment = ""
    var description = ""
    var specialInstruction = ""
    var contextId: Int? = null
    var merchantAmount: Double? = null
    var distance = 0.0
    var estimatedTime = "00:00"
    var orderAmount = 0.0
    var discountAmount = 0.0
    var discountPercentage = 0.0
    var discountId: Int? = null
    var discountName = ""
    var discountCode = ""
    var totalAmount = 0.0
    var paymentMode = 0
    var paymentStatus = 1                // PaymentStatus: 1 NONE, 5 PAID, 4 REFUNDED
    var isScheduled = false
    var pickupTime = ""
    var createdOn = ""
    val timeline = ArrayList<Triple<String, Int, Double>>()   // (date_time, status, km)
    var otp = ""
    var pickupOtp = ""
    var riderAssigned = false
    var riderStep = 0                    // steps the rider has taken on the current leg (see RealtimeDb.kt)
    var feedbackRating: Int? = null
    var feedbackChoice: Int? = null
    var feedbackComment: String? = null
    var cancelReason: Int? = null
    var cancelComment: String? = null
    var returnOrderKey: String? = null
    var returnOf: Int? = null
    var returnType = 0
    var merchantOrderId: String? = null
    var imageIds = ArrayList<Int>()
    var modification: Modification? = null
    var walletDebited = 0.0
}

class Notif(val id: Int, val userId: Int, val subject: String, val message: String, val imageUrl: String, val processedAt: String) {
    var readAt: String? = null
    var pushType = "33"                  // push "type" the app's FCM service handles: 33 notification, 36 wallet
}

class WTxn(val userId: Int, val orderId: String, val debit: Double, val credit: Double, val balance: Double,
           val date: String, val reference: String, val label: String, val at: Long = System.currentTimeMillis())

class Topup(val key: String, val userId: Int, val amount: Double) {
    var paid = false
    var credited = false
}

class PaySession(val id: String, val kind: String, val ref: String, val amount: Double) {
    var paid = false
}

class Place(val id: String, val name: String, val address: String, val locality: String, val city: String,
            val postal: String, val lat: Double, val lng: Double)

class DRegion(val id: Int, val name: String, val lat: Double, val lng: Double, val radiusKm: Double)
class SRegion(val id: Int, val code: Int, val name: String, val lat: Double, val lng: Double, val radiusKm: Double, val categoryIds: List<Int>)
class Category(val id: Int, val name: String, val icon: String, val mainId: Int? = null, val disclaimer: String? = null)
class Shop(val id: Int, val name: String, val lat: Double, val lng: Double, val addr1: String, val addr2: String, val city: String,
           val pincode: String, val state: String, val regionId: Int, val categoryIds: List<Int>,
           val adminName: String, val phone: String, val packagingMin: Int = 15, val hours: List<Hours> = emptyList())
/** Opening hours on the given days (0 = Sunday), local "HH:mm" times; end "24:00" means until midnight. */
class Hours(val days: List<Int>, val start: String, val end: String)
class Product(val id: Int, val name: String, val description: String, val categoryId: Int, val manufacturer: String)
class Variant(val id: Int, val productId: Int, val name: String, val mrp: Double, val unit: String, val weight: Double, val attr: String) {
    val sku: String get() = "SKU-$productId-$id"
}
class Inventory(val id: Int, val shopId: Int, val variantId: Int, val price: Double, var stock: Int)
class Promo(val id: Int, val code: String, val type: String, val title: String, val description: String, val discountType: String, val value: Int,
            val shopIds: List<Int>, val categoryIds: List<Int>, val productIds: List<Int>)
class Campaign(val id: Int, val name: String, val code: String, val description: String, val discType: String, val value: Int,
               val maxDisc: Int, val minOrder: Int, val freeDelivery: Boolean)

class CartLine(val id: Int, val userId: Int, val inventoryId: Int, var qty: Int, val created: String) {
    var updated: String = created
    var cartId = 0                                       // the cart id the app named when it last added to this line (0: none)
}

class SItem(val id: Int, val inventoryId: Int, val qty: Int, val price: Double, val mrp: Double)

class SOrder(val id: Int, val userId: Int, val shopId: Int) {
    var key = ""
    val items = ArrayList<SItem>()
    var addr1 = ""; var addr2 = ""; var city = ""; var state = ""; var pincode = ""; var landmark = ""; var country = "India"
    var lat = 0.0; var lon = 0.0
    var phone = ""
    var additionalInfo = ""
    var totalPrice = 0.0
    var totalMrp = 0.0
    var totalWeight = 0.0
    var deliveryPrice = 0.0
    var discount = 0.0
    var delDiscount = 0.0
    var finalPrice = 0.0
    var paymentType = 1
    var status = "Placed"
    var paid = false
    var campaignCode = ""
    var expectedDeliverySeconds = 0
    var createdAt = ""
    var lastUpdate = ""
    val updates = ArrayList<Pair<String, String>>()
    var cancelReason = ""
    var cancelComment = ""
    var walletDebited = 0.0
}

class State {
    private val rnd = SecureRandom()
    private var seq = 100
    fun nextId(): Int = ++seq

    val users = LinkedHashMap<Int, User>()
    val tokens = LinkedHashMap<String, Int>()
    val otps = HashMap<String, Otp>()
    val outbox = ArrayList<Sms>()                       // text messages sent, oldest first
    val resets = HashMap<String, ResetSession>()
    val addresses = LinkedHashMap<Int, AddressRec>()
    val contexts = HashMap<Int, Int>()                   // context id -> user id
    val images = LinkedHashMap<Int, Img>()
    val media = HashMap<String, Pair<String, ByteArray>>()
    val orders = LinkedHashMap<Int, DOrder>()
    val rtdb = RealtimeDb()
    val notifications = LinkedHashMap<Int, Notif>()
    val txns = ArrayList<WTxn>()
    val topups = LinkedHashMap<String, Topup>()
    val sessions = LinkedHashMap<String, PaySession>()
    val deletionRequests = ArrayList<Int>()
    val serviceMails = ArrayList<Map<String, Any?>>()

    val places = ArrayList<Place>()
    val dRegions = ArrayList<DRegion>()
    val sRegions = ArrayList<SRegion>()
    val categories = LinkedHashMap<Int, Category>()
    val shops = LinkedHashMap<Int, Shop>()
    val products = LinkedHashMap<Int, Product>()
    val variants = LinkedHashMap<Int, Variant>()
    val inventories = LinkedHashMap<Int, Inventory>()
    val promos = ArrayList<Promo>()
    val campaigns = ArrayList<Campaign>()
    val cart = LinkedHashMap<Int, CartLine>()
    val shopOrders = LinkedHashMap<Int, SOrder>()

    var smsEnabled = true
    var trackMapType = "google"         // android config map_track_screen: "google" or "mappls" tracking screen
    var smsAppHash = "bRv7cUs0mEr"                        // SMS Retriever hash closing each OTP message
    val maxDistanceKm = 30.0

    /**
     * These are fixed strings, not keys that Google's or Mappls' services accept. Anything the app
     * does with them against those services fails, where a live backend would hand out working
     * keys.
     */
    val apiKeys = mapOf("google" to "local-google-key", "mapmyindia" to "local-mappls-key",
        "MMIClientId" to "local-mappls-client", "MMIClientSecret" to "local-mappls-secret")

    val cancelReasons = listOf(1 to "Changed my mind", 2 to "Rider is taking too long", 3 to "Wrong address entered",
        4 to "Placed by mistake", 34 to "Others")
    val feedbackChoices = listOf(1 to "Excellent service", 2 to "On-time delivery", 3 to "Late delivery",
        4 to "Rude behaviour", 5 to "Damaged item", 6 to "Others")
    val shopCancelReasons = listOf(1 to "Ordered by mistake", 2 to "Delivery time is too long",
        3 to "Found a better price elsewhere", 4 to "Others")
    val itemTypes = listOf(1 to "Documents", 2 to "Food", 3 to "Electronics", 4 to "Clothes", 5 to "Others")
    val weights = listOf(1 to "0-5", 2 to "5-10", 3 to "10-20")
    val weightSurcharge = mapOf(1 to 0.0, 2 to 20.0, 3 to 50.0)

    init { seed() }

    // ---------------------------------------------------------------- helpers

    fun hash(p: String): String = MessageDigest.getInstance("SHA-256").digest(("bravenia:" + p).toByteArray())
        .joinToString("") { "%02x".format(it) }

    fun newToken(): String = ByteArray(20).also { rnd.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun digits(n: Int): String = (1..n).map { rnd.nextInt(10) }.joinToString("").let { if (it[0] == '0') "1" + it.substring(1) else it }
    fun issueToken(u: User): String = newToken().also { tokens[it] = u.id }

    fun normPhone(p: String?): String {
        val d = (p ?: "").filter { it.isDigit() || it == '+' }
        return when {
            d.startsWith("+") -> d
            d.length == 10 -> "+91$d"
            d.length == 12 && d.startsWith("91") -> "+$d"
            d.length == 11 && d.startsWith("0") -> "+91" + d.substring(1)
            else -> d
        }
    }

    fun userByPhone(p: String?): User? {
        val n = normPhone(p)
        return users.values.firstOrNull { it.phone == n }
    }

    fun userForAuthHeader(h: String?): User? {
        if (h == null) return null
        val t = h.trim().removePrefix("Token").removePrefix("Bearer").trim()
        if (t.isEmpty() || t == "null") return null
        return tokens[t]?.let { users[it] }
    }

    /**
     * Nothing reaches an SMS gateway here: the text is only appended to outbox and printed to the
     * console. A test or handler reads the code back from there, or from the returned Otp.
     */
    fun issueOtp(phone: String, purpose: String): Otp {
        val o = Otp(digits(6), purpose)
        otps[phone] = o
        outbox += Sms(phone, "<#> Your BRAVENIA OTP is: ${o.code}\n$smsAppHash")
        println("[backend] SMS to $phone ($purpose): ${outbox.last().text}")
        return o
    }

    /** One-shot check: a matching OTP (less than 10 minutes old) is consumed. */
    fun checkOtp(phone: String, code: String?): Boolean {
        val o = otps[phone] ?: return false
        if (code == null || o.code != code.trim() || System.currentTimeMillis() - o.at > 10 * 60_000) return false
        otps.remove(phone)
        return true
    }

    fun fmtLocal(t: Long = System.currentTimeMillis()): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone(TIMEZONE) }.format(Date(t))

    fun fmtUtc(t: Long = System.currentTimeMillis()): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(t))

    fun addNotification(u: User, subject: String, message: String, image: String = ""): Notif {
        val n = Notif(nextId(), u.id, subject, message, image, fmtLocal())
        notifications[n.id] = n
        return n
    }

    /** The FCM data payload sent for a notification, in the keys the app's messaging service reads. */
    fun pushFor(n: Notif): Map<String, String> = linkedMapOf("type" to n.pushType, "orderid" to n.id.toString(),
        "title" to n.subject, "message" to n.message, "image" to n.imageUrl)

    fun walletTxn(u: User, orderId: String, debit: Double, credit: Double, reference: String, label: String) {
        u.wallet = round2(u.wallet - debit + credit)
        txns += WTxn(u.id, orderId, round2(debit), round2(credit), u.wallet, fmtLocal(), reference, label)
    }

    fun dRegionAt(lat: Double, lng: Double): DRegion? = dRegions.firstOrNull { haversineKm(lat, lng, it.lat, it.lng) <= it.radiusKm }
    fun sRegionAt(lat: Double, lng: Double): SRegion? = sRegions.firstOrNull { haversineKm(lat, lng, it.lat, it.lng) <= it.radiusKm }

    fun nearestPlace(lat: Double, lng: Double): Place = places.minByOrNull { haversineKm(lat, lng, it.lat, it.lng) }!!

    fun searchPlaces(text: String): List<Place> {
        val words = text.lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return places.filter { p ->
            val hay = (p.name + " " + p.address + " " + p.locality + " " + p.city + " " + p.postal).lowercase()
            words.all { hay.contains(it) }
        }
    }

    /** A small solid-colour PNG (seeded shop/product/category images), derived from the path. */
    fun pngFor(path: String): Pair<String, ByteArray> {
        media[path]?.let { return it }
        val h = path.hashCode()
        return ("image/png" to png(64, 64, (h shr 16) and 0xff or 0x40, (h shr 8) and 0xff or 0x40, h and 0xff or 0x40)).also { media[path] = it }
    }

    // ---------------------------------------------------------------- payments

    fun newSession(kind: String, ref: String, amount: Double): PaySession {
        val s = PaySession("session_" + newToken().substring(0, 24), kind, ref, amount)
        sessions[s.id] = s
        return s
    }

    fun isRefPaid(ref: String): Boolean = sessions.values.any { it.ref == ref && it.paid }

    /**
     * No payment provider is asked here. Any known session id, or a bare reference that matches an
     * order key, a modification payment key, a top-up or a shop order key, is marked paid just
     * because this is called. When no session exists for the reference, a paid one is created. A
     * live backend would learn of a payment from its gateway instead.
     */
    fun markGatewayPaid(id: String): Boolean {
        val s = sessions[id] ?: sessions.values.lastOrNull { it.ref == id }
        val ref = s?.ref ?: id
        var hit = false
        if (s != null) { s.paid = true; hit = true }
        orders.values.firstOrNull { it.key == ref }?.let { o ->
            if (s == null) sessions.values.filter { it.ref == ref }.forEach { it.paid = true }
            if (s == null && sessions.values.none { it.ref == ref }) newSession("order", ref, o.totalAmount).paid = true
            if (o.paymentMode == 2 || o.paymentMode == 4) o.paymentStatus = 5
            hit = true
        }
        orders.values.firstOrNull { it.modification?.paymentKey == ref }?.let { o ->
            if (s == null && sessions.values.none { it.ref == ref }) newSession("modify", ref, o.modification!!.delta).paid = true
            o.modification!!.paid = true
            hit = true
        }
        topups[ref]?.let { t ->
            if (s == null && sessions.values.none { it.ref == ref }) newSession("wallet", ref, t.amount).paid = true
            t.paid = true
            creditTopup(t)
            hit = true
        }
        shopOrders.values.firstOrNull { it.key == ref }?.let { o ->
            if (s == null && sessions.values.none { it.ref == ref }) newSession("shop", ref, o.finalPrice).paid = true
            if (!o.paid && (o.status == "PaymentPending" || o.status == "PaymentFailed")) shopStatus(o, "Placed")
            o.paid = true
            hit = true
        }
        return hit
    }

    fun creditTopup(t: Topup) {
        if (!t.paid || t.credited) return
        t.credited = true
        val u = users[t.userId] ?: return
        walletTxn(u, t.key, 0.0, t.amount, t.key, "Wallet top-up")
        addNotification(u, "Wallet recharged", "₹%.2f has been added to your wallet.".format(t.amount)).pushType = "36"
    }

    // ---------------------------------------------------------------- order lifecycle

    fun statusName(s: Int): String = when (s) {
        0 -> "Draft"; 1 -> "New"; 2 -> "Accepted"; 3 -> "Picked up"; 4 -> "Delivered"; 5 -> "Cancelled"
        6 -> "Undelivered"; 7 -> "Returned to warehouse"; 8 -> "Returned to sender"; 9 -> "Returned to another address"
        10 -> "Scheduled"; else -> "Unknown"
    }

    /** The status as the app's timelines name it (order_timeline_ist entries). */
    fun statusSlug(s: Int): String = when (s) {
        1 -> "new"; 2 -> "accepted"; 3 -> "picked-up"; 4 -> "delivered"; 5 -> "cancelled"; 6 -> "undelivered"
        7 -> "returned-to-warehouse"; 8 -> "returned-to-sender"; 9 -> "returned-to-another-address"; 10 -> "scheduled"; else -> "draft"
    }

    fun setStatus(o: DOrder, s: Int, km: Double = 0.0) {
        o.status = s
        o.timeline += Triple(fmtLocal(), s, km)
        if (s == 2) o.riderAssigned = true
        o.riderStep = 0
        publishRider(o)
        if (s == 4) o.returnOf?.let { orders[it] }?.let { orig -> setStatus(orig, if (o.returnType == 7) 7 else 8) }
        if (s == 4 || s == 6) {
            val now = fmtLocal()
            o.waypoints.forEach { if (it.status == 1) { it.status = if (s == 4) 2 else 3; it.updatedAt = now } }
        }
        users[o.userId]?.let { u ->
            if (s in 2..9) addNotification(u, "Order ${o.key} ${statusName(s).lowercase()}", "Your order ${o.key} is now ${statusName(s)}.")
        }
    }

    fun advanceOrder(id: Int): Int? {
        val o = orders[id] ?: return null
        val next = when (o.status) { 1, 10 -> 2; 2 -> 3; 3 -> 4; else -> return o.status }
        setStatus(o, next, if (next == 4) o.distance else if (next == 3) 0.5 else 0.0)
        return next
    }

    fun setOrderStatus(id: Int, s: Int): Boolean {
        val o = orders[id] ?: return false
        setStatus(o, s)
        return true
    }

    fun shopStatus(o: SOrder, s: String) {
        o.status = s
        o.lastUpdate = fmtUtc()
        o.updates += s to o.lastUpdate
    }

    fun advanceShopOrder(key: String): String? {
        val o = shopOrders.values.firstOrNull { it.key == key } ?: return null
        val flow = listOf("Placed", "Approved", "Packed", "DriverAccepted", "Enroute", "Delivered")
        val i = flow.indexOf(o.status)
        if (i < 0 || i == flow.size - 1) return o.status
        shopStatus(o, flow[i + 1])
        if (o.status == "Delivered" && o.paymentType == 1) o.paid = true
        users[o.userId]?.let { addNotification(it, "Order ${o.key}", "Your shop order ${o.key} is now ${o.status}.") }
        return o.status
    }

    /** True when [shop] is open at [t] by its hours, in the store's local time. */
    fun isShopOpen(shop: Shop, t: Long = System.currentTimeMillis()): Boolean {
        val cal = java.util.Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE)).apply { timeInMillis = t }
        val day = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1
        val now = "%02d:%02d".format(cal.get(java.util.Calendar.HOUR_OF_DAY), cal.get(java.util.Calendar.MINUTE))
        return shop.hours.any { day in it.days && now >= it.start && now < it.end }
    }

    // ---------------------------------------------------------------- seed

    /** Reads the store catalogue (regions, categories, shops, products, stock, promotions, campaigns) from its data file. */
    private fun loadCatalogue() {
        val file = java.io.File(System.getProperty("bravenia.catalogue") ?: "stubs/server/data/catalogue.json")
        val root = com.google.gson.JsonParser.parseString(file.readText(Charsets.UTF_8)).asJsonObject
        fun JsonObject.str(k: String): String = get(k).asString
        fun JsonObject.strOrNull(k: String): String? = get(k)?.takeIf { !it.isJsonNull }?.asString
        fun JsonObject.int(k: String): Int = get(k).asInt
        fun JsonObject.dbl(k: String): Double = get(k).asDouble
        fun JsonObject.ints(k: String): List<Int> = getAsJsonArray(k).map { it.asInt }
        fun JsonObject.list(k: String): List<JsonObject> = getAsJsonArray(k).map { it.asJsonObject }
        root.list("store_regions").forEach {
            sRegions += SRegion(it.int("id"), it.int("code"), it.str("name"), it.dbl("lat"), it.dbl("lng"), it.dbl("radius_km"), it.ints("category_ids"))
        }
        root.list("categories").forEach {
            categories[it.int("id")] = Category(it.int("id"), it.str("name"), it.str("icon"), it.get("main_id")?.takeIf { m -> !m.isJsonNull }?.asInt, it.strOrNull("disclaimer"))
        }
        root.list("shops").forEach {
            shops[it.int("id")] = Shop(it.int("id"), it.str("name"), it.dbl("lat"), it.dbl("lng"), it.str("addr1"), it.str("addr2"), it.str("city"),
                it.str("pincode"), it.str("state"), it.int("region_id"), it.ints("category_ids"), it.str("admin_name"), it.str("phone"),
                it.int("packaging_min"), it.list("hours").map { h -> Hours(h.ints("days"), h.str("start"), h.str("end")) })
        }
        root.list("products").forEach { p ->
            products[p.int("id")] = Product(p.int("id"), p.str("name"), p.str("description"), p.int("category_id"), p.str("manufacturer"))
            p.list("variants").forEach {
                variants[it.int("id")] = Variant(it.int("id"), p.int("id"), it.str("name"), it.dbl("mrp"), it.str("unit"), it.dbl("weight"), it.str("attr"))
            }
        }
        root.list("inventories").forEach {
            inventories[it.int("id")] = Inventory(it.int("id"), it.int("shop_id"), it.int("variant_id"), it.dbl("price"), it.int("stock"))
        }
        root.list("promotions").forEach {
            promos += Promo(it.int("id"), it.str("code"), it.str("type"), it.str("title"), it.str("description"), it.str("discount_type"), it.int("value"),
                it.ints("shop_ids"), it.ints("category_ids"), it.ints("product_ids"))
        }
        root.list("campaigns").forEach {
            campaigns += Campaign(it.int("id"), it.str("name"), it.str("code"), it.str("description"), it.str("disc_type"), it.int("value"),
                it.int("max_disc"), it.int("min_order"), it.get("free_delivery").asBoolean)
        }
    }

    private fun seed() {
        dRegions += DRegion(1, "Bengaluru Central", 12.9716, 77.5946, 25.0)
        dRegions += DRegion(2, "Hosur", 12.7409, 77.8253, 8.0)
        loadCatalogue()

        places += gson.fromJson(java.io.File(PLACES_FILE).readText(), Array<Place>::class.java)

        fun user(phone: String, name: String, email: String, pwd: String?, active: Boolean, merchant: Boolean, wallet: Double): User {
            val u = User(nextId(), phone, name, email)
            u.plainPassword = pwd
            u.passwordHash = pwd?.let { hash(it) }
            u.passwordRegCompleted = pwd != null
            u.status = if (active) 3 else 2
            u.isMerchant = merchant
            u.city = "Bengaluru"
            u.lat = 12.9716; u.lng = 77.5946
            users[u.id] = u
            if (wallet > 0) walletTxn(u, "OPENING", 0.0, wallet, "OPENING", "Opening balance")
            return u
        }
        val asha = user("+919876543210", "Asha Rao", "asha@example.com", "password123", true, false, 500.0)
        val ravi = user("+919812345678", "Ravi Traders", "ravi@example.com", "merchant123", true, true, 2000.0)
        ravi.defaultPaymentMode = 5
        user("+919900000001", "Neha Pending", "neha@example.com", null, false, false, 0.0)

        fun addr(u: User, p: Place, label: String, house: String) {
            val id = nextId()
            addresses[id] = AddressRec(id, u.id, linkedMapOf("address" to p.address, "house_number" to house, "landmark" to label,
                "latitude" to p.lat, "longitude" to p.lng, "name" to u.name, "phone" to u.phone, "id" to id, "region_id" to 1,
                "locality" to p.locality, "postal_code" to p.postal))
        }
        addr(asha, places[3], "Near Forum Mall", "Flat 302")
        addr(asha, places[4], "Opposite metro pillar 58", "Office, 2nd floor")
        addr(ravi, places[2], "Shop 14, ground floor", "Shop 14")

        addNotification(asha, "Welcome to Bravenia", "Thanks for joining! Send parcels across the city in minutes.")
        addNotification(asha, "Weekend offer", "Get 10% off on shop orders with code WELCOME10.")
        addNotification(ravi, "Credit enabled", "Your merchant account can now place orders on credit.")
    }
}

fun round2(v: Double): Double = round(v * 100.0) / 100.0

fun haversineKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
    return r * 2 * atan2(sqrt(a), sqrt(1 - a))
}

/** Google encoded-polyline algorithm. */
fun encodePolyline(pts: List<Pair<Double, Double>>): String {
    val sb = StringBuilder()
    var pLat = 0L; var pLng = 0L
    for ((lat, lng) in pts) {
        val iLat = Math.round(lat * 1e5); val iLng = Math.round(lng * 1e5)
        enc(iLat - pLat, sb); enc(iLng - pLng, sb)
        pLat = iLat; pLng = iLng
    }
    return sb.toString()
}

private fun enc(v: Long, sb: StringBuilder) {
    var x = if (v < 0) (v shl 1).inv() else v shl 1
    while (x >= 0x20) { sb.append(((0x20 or (x and 0x1f).toInt()) + 63).toChar()); x = x shr 5 }
    sb.append((x + 63).toInt().toChar())
}

/** Road-like path through the given points: straight legs with intermediate points. */
fun pathThrough(points: List<Pair<Double, Double>>, bend: Double = 0.0): List<Pair<Double, Double>> {
    val out = ArrayList<Pair<Double, Double>>()
    for (k in 0 until points.size - 1) {
        val (a1, b1) = points[k]; val (a2, b2) = points[k + 1]
        val steps = 8
        for (s in 0 until steps) {
            val t = s.toDouble() / steps
            val off = bend * sin(Math.PI * t)
            out += (a1 + (a2 - a1) * t + off * (b2 - b1)) to (b1 + (b2 - b1) * t - off * (a2 - a1))
        }
    }
    out += points.last()
    return out
}

fun pathKm(path: List<Pair<Double, Double>>): Double =
    (0 until path.size - 1).sumOf { haversineKm(path[it].first, path[it].second, path[it + 1].first, path[it + 1].second) }

/** A duration as the app's order screens read it, "HH:mm:ss" (WaypointListAdapter needs the seconds part). */
fun hhmm(minutes: Int): String = "%02d:%02d:00".format(minutes / 60, minutes % 60)

/** A small but valid single-page PDF with the given lines of text. */
fun makePdf(title: String, lines: List<String>): ByteArray {
    fun esc(s: String) = s.map { if (it.code > 126) '?' else it }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val content = StringBuilder("BT /F1 16 Tf 50 790 Td (${esc(title)}) Tj /F1 11 Tf")
    for (l in lines) content.append(" 0 -18 Td (${esc(l)}) Tj")
    content.append(" ET")
    val objs = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val sb = StringBuilder("%PDF-1.4\n")
    val offsets = ArrayList<Int>()
    objs.forEachIndexed { i, o -> offsets += sb.length; sb.append("${i + 1} 0 obj\n$o\nendobj\n") }
    val xref = sb.length
    sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { sb.append("%010d 00000 n \n".format(it)) }
    sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return sb.toString().toByteArray(Charsets.ISO_8859_1)
}

/** Minimal PNG encoder (8-bit RGB, one colour). */
fun png(w: Int, hgt: Int, r: Int, g: Int, b: Int): ByteArray {
    val out = ByteArrayOutputStream()
    val d = DataOutputStream(out)
    d.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    fun chunk(type: String, data: ByteArray) {
        d.writeInt(data.size)
        val tb = type.toByteArray(Charsets.US_ASCII)
        d.write(tb); d.write(data)
        val crc = CRC32(); crc.update(tb); crc.update(data)
        d.writeInt(crc.value.toInt())
    }
    val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(hgt); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray()
    chunk("IHDR", ihdr)
    val raw = ByteArrayOutputStream()
    for (y in 0 until hgt) { raw.write(0); repeat(w) { raw.write(r); raw.write(g); raw.write(b) } }
    val z = ByteArrayOutputStream()
    DeflaterOutputStream(z).use { it.write(raw.toByteArray()) }
    chunk("IDAT", z.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}
