/*
 * Local stand-in for the app's backend (delivery API at the host root, store API under /v/2/, and the
 * Google Maps web-service shapes the app calls), used when the real backend can't be had.
 * In-memory state, seeded with a small demo world (see State.seed).
 */
package com.bravenia.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

enum class Auth { NONE, USER, OPTIONAL }

class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray)

class Req(val ex: HttpExchange, val method: String, val path: String, val params: Map<String, String>,
          val query: Map<String, List<String>>, val body: ByteArray) {
    var user: User? = null
    val me: User get() = user!!

    val json: JsonObject by lazy {
        try {
            val e = JsonParser.parseString(String(body, StandardCharsets.UTF_8))
            if (e.isJsonObject) e.asJsonObject else JsonObject()
        } catch (e: Exception) { JsonObject() }
    }

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun q(name: String): String? = query[name]?.firstOrNull()
    fun qAll(name: String): List<String> = query[name] ?: emptyList()
    fun p(name: String): String = params[name] ?: ""

    /** Absolute URL on this server for a local path (the app reaches us under whatever host it rewrote to). */
    fun url(path: String): String = "http://" + (header("Host") ?: "127.0.0.1") + path

    private fun el(vararg keys: String): JsonElement? {
        for (k in keys) {
            val e = json.get(k)
            if (e != null && !e.isJsonNull) return e
        }
        return null
    }

    fun s(vararg keys: String): String? = el(*keys)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun i(vararg keys: String): Int? = el(*keys)?.let { try { it.asDouble.toInt() } catch (e: Exception) { null } }
    fun d(vararg keys: String): Double? = el(*keys)?.let { try { it.asDouble } catch (e: Exception) { null } }
    fun b(vararg keys: String): Boolean? = el(*keys)?.let {
        try { if (it.asJsonPrimitive.isBoolean) it.asBoolean else it.asString.equals("true", true) || it.asString == "1" } catch (e: Exception) { null }
    }
    fun obj(vararg keys: String): JsonObject? = el(*keys)?.let { if (it.isJsonObject) it.asJsonObject else null }
    fun ints(vararg keys: String): List<Int> = el(*keys)?.let { e ->
        if (e.isJsonArray) e.asJsonArray.mapNotNull { try { it.asDouble.toInt() } catch (x: Exception) { null } } else emptyList()
    } ?: emptyList()

    /** multipart/form-data parts (file uploads). */
    val parts: List<Part> by lazy { parseMultipart(header("Content-Type") ?: "", body) }
}

class Res(val code: Int, val body: ByteArray, val contentType: String, val headers: Map<String, String> = emptyMap())

fun json(obj: Any?, code: Int = 200): Res = Res(code, gson.toJson(obj).toByteArray(StandardCharsets.UTF_8), "application/json; charset=utf-8")

/** Delivery envelope: {data,isSuccess,message,secured,status,token}. */
fun dms(data: Any?, message: String = "Success", success: Boolean = true, token: String? = null): Res =
    json(linkedMapOf("data" to data, "isSuccess" to success, "message" to message, "secured" to false,
        "status" to (if (success) 200 else 400), "token" to (token ?: "")))

fun fail(message: String, data: Any? = null, token: String? = null): Res = dms(data, message, false, token)

/** Store envelope: {status,msg,data,error}. */
fun store(data: Any?, msg: String = "Success", status: Boolean = true, error: String? = null): Res =
    json(linkedMapOf("status" to status, "msg" to msg, "data" to data, "error" to (error ?: if (status) "" else msg)))

fun sfail(msg: String, data: Any? = null): Res = store(data, msg, false, msg)

fun pdf(bytes: ByteArray, name: String): Res =
    Res(200, bytes, "application/pdf", mapOf("Content-Disposition" to "attachment; filename=\"$name\""))

fun obj(vararg pairs: Pair<String, Any?>): LinkedHashMap<String, Any?> = linkedMapOf(*pairs)

class Route(val method: String, val segs: List<String>, val auth: Auth, val handler: (Req) -> Res)

class Router {
    val routes = ArrayList<Route>()

    fun add(method: String, pattern: String, auth: Auth, h: (Req) -> Res) {
        routes += Route(method, split(pattern), auth, h)
    }
    fun get(pattern: String, auth: Auth = Auth.USER, h: (Req) -> Res) = add("GET", pattern, auth, h)
    fun post(pattern: String, auth: Auth = Auth.USER, h: (Req) -> Res) = add("POST", pattern, auth, h)
    fun put(pattern: String, auth: Auth = Auth.USER, h: (Req) -> Res) = add("PUT", pattern, auth, h)

    fun match(method: String, path: String): Pair<Route, Map<String, String>>? {
        val segs = split(path)
        var pathMatched = false
        for (r in routes) {
            if (r.segs.size != segs.size) continue
            val params = HashMap<String, String>()
            var ok = true
            for (k in segs.indices) {
                val p = r.segs[k]
                if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = segs[k]
                else if (p != segs[k]) { ok = false; break }
            }
            if (!ok) continue
            pathMatched = true
            if (r.method == method) return r to params
        }
        return if (pathMatched) Route("", emptyList(), Auth.NONE) { json(obj("detail" to "Method \"$method\" not allowed."), 405) } to emptyMap() else null
    }

    companion object {
        fun split(path: String): List<String> = path.trim().split('/').map { it.trim() }.filter { it.isNotEmpty() }
    }
}

class BackendServer(private val port: Int = 0) {
    val state = State()
    private val router = Router()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    init {
        authRoutes(router, state)
        orderRoutes(router, state)
        accountRoutes(router, state)
        shopRoutes(router, state)
    }

    /** Binds 127.0.0.1 only and returns the bound port. */
    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> inFlight.incrementAndGet(); try { handle(ex) } finally { inFlight.decrementAndGet() } }
        pool = Executors.newFixedThreadPool(8)
        s.executor = pool
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
    }

    val boundPort: Int get() = server?.address?.port ?: -1

    private val inFlight = java.util.concurrent.atomic.AtomicInteger()

    /** The number of requests being answered right now. */
    val busy: Int get() = inFlight.get()

    // ---- test hooks -------------------------------------------------------------------------

    /** Text messages sent to this phone, oldest first (the SMS gateway's outbox). */
    fun outbox(phone: String): List<String> = synchronized(state) {
        state.normPhone(phone).let { p -> state.outbox.filter { it.phone == p }.map { it.text } }
    }

    /** The code in the last OTP message sent to this phone. */
    fun lastOtp(phone: String): String? = outbox(phone).lastOrNull()?.let { Regex("OTP is: (\\d+)").find(it)?.groupValues?.get(1) }

    /** Marks a gateway order (order_key, order_payment_key, wallet_key, shop order key or payment_session_id) as paid. */
    fun markPaid(gatewayOrderId: String): Boolean = synchronized(state) { state.markGatewayPaid(gatewayOrderId) }

    /** Advances a pickup-drop order like a rider would (NEW/SCHEDULED→ACCEPTED→IN_TRANSIT→DELIVERED); returns the new status. */
    fun advanceOrder(orderId: Int): Int? = synchronized(state) { state.advanceOrder(orderId) }

    /** Moves the rider of an accepted or picked-up order one step towards the pickup / drop (see RealtimeDb.kt). */
    fun moveRider(orderId: Int): Pair<Double, Double>? = synchronized(state) { state.stepRider(orderId) }

    /** Sets a pickup-drop order status directly (e.g. UNDELIVERED = 6 to reach the return flow). */
    fun setOrderStatus(orderId: Int, status: Int): Boolean = synchronized(state) { state.setOrderStatus(orderId, status) }

    /** Advances a shop order along Placed→Approved→Packed→DriverAccepted→Enroute→Delivered. */
    fun advanceShopOrder(orderKey: String): String? = synchronized(state) { state.advanceShopOrder(orderKey) }

    /** Adds a notification for a user (as the admin panel would). */
    fun notify(phone: String, subject: String, message: String): Int? = synchronized(state) {
        state.userByPhone(phone)?.let { state.addNotification(it, subject, message).id }
    }

    /** Adds a notification for a user and returns the push data the server sends for it (type 33). */
    fun push(phone: String, subject: String, message: String): Map<String, String>? = synchronized(state) {
        state.userByPhone(phone)?.let { state.pushFor(state.addNotification(it, subject, message)) }
    }

    /** The push data for the user's latest notification (e.g. type 36 after a wallet top-up is credited). */
    fun lastPush(phone: String): Map<String, String>? = synchronized(state) {
        state.userByPhone(phone)?.let { u -> state.notifications.values.lastOrNull { it.userId == u.id }?.let { state.pushFor(it) } }
    }

    fun walletBalance(phone: String): Double? = synchronized(state) { state.userByPhone(phone)?.wallet }

    fun tokenOf(phone: String): String? = synchronized(state) {
        state.userByPhone(phone)?.let { u -> state.tokens.entries.lastOrNull { it.value == u.id }?.key }
    }

    // ---- dispatch -------------------------------------------------------------------------

    private fun handle(ex: HttpExchange) {
        val res: Res = try {
            val rawPath = ex.requestURI.rawPath ?: "/"
            val path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8")
            val query = parseQuery(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes()
            val m = router.match(ex.requestMethod.uppercase(), path)
            val tree = synchronized(state) { state.rtdb.handle(ex.requestMethod.uppercase(), path, body) }
            if (System.getProperty("bravenia.log_requests") != null) println("[backend] ${ex.requestMethod} $path ${String(body, StandardCharsets.UTF_8).take(300)}")
            if (tree != null) {
                tree
            } else if (m == null) {
                json(obj("detail" to "Not found."), 404)
            } else {
                val (route, params) = m
                val req = Req(ex, ex.requestMethod.uppercase(), path, params, query, body)
                synchronized(state) {
                    val user = state.userForAuthHeader(req.header("Authorization"))
                    if (route.auth == Auth.USER && user == null) {
                        json(obj("detail" to "Invalid token."), 401)
                    } else {
                        req.user = user
                        route.handler(req)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            json(obj("detail" to "Server error: ${e.javaClass.simpleName}: ${e.message}"), 500)
        }
        try {
            ex.responseHeaders.set("Content-Type", res.contentType)
            res.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            if (ex.requestMethod.equals("HEAD", true)) {
                ex.sendResponseHeaders(res.code, -1)
            } else {
                ex.sendResponseHeaders(res.code, if (res.body.isEmpty()) -1 else res.body.size.toLong())
                if (res.body.isNotEmpty()) ex.responseBody.use { it.write(res.body) }
            }
        } finally {
            ex.close()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: 8089
            val s = BackendServer(port)
            val bound = s.start()
            println("Backend listening on http://127.0.0.1:$bound/ (store API under /v/2/)")
            println("Demo users: " + s.state.users.values.joinToString { "${it.phone}/${it.plainPassword ?: "-"}" })
        }
    }
}

fun parseQuery(raw: String?): Map<String, List<String>> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val m = LinkedHashMap<String, MutableList<String>>()
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
        val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
        m.getOrPut(k) { ArrayList() }.add(v)
    }
    return m
}

fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    val bIdx = contentType.indexOf("boundary=")
    if (!contentType.startsWith("multipart/", true) || bIdx < 0) return emptyList()
    val boundary = ("--" + contentType.substring(bIdx + 9).trim().trim('"').substringBefore(';')).toByteArray(StandardCharsets.ISO_8859_1)
    val parts = ArrayList<Part>()
    var pos = indexOf(body, boundary, 0)
    while (pos >= 0) {
        var start = pos + boundary.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
        val next = indexOf(body, boundary, start)
        if (next < 0) break
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
        if (headerEnd < 0 || headerEnd > next) break
        val headers = String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")
        var end = next
        if (end >= 2 && body[end - 2] == '\r'.code.toByte()) end -= 2
        val content = body.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, end))
        var name = ""; var filename: String? = null; var ct: String? = null
        for (h in headers) {
            if (h.startsWith("Content-Disposition", true)) {
                Regex("[;\\s]name=\"([^\"]*)\"").find(h)?.let { name = it.groupValues[1] }
                Regex("filename=\"([^\"]*)\"").find(h)?.let { filename = it.groupValues[1] }
            } else if (h.startsWith("Content-Type", true)) ct = h.substringAfter(':').trim()
        }
        parts += Part(name, filename, ct, content)
        pos = next
    }
    return parts
}

private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..hay.size - needle.size) {
        for (j in needle.indices) if (hay[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}
