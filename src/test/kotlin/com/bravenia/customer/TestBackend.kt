package com.bravenia.customer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.backend.BackendServer
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.HomeMapActivity
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A fresh replacement server for each test (each test has its own application), so no test sees
 * what another left; the app's clients reach it through `bravenia.api_host`.
 */
object TestBackend {
    private var current: BackendServer? = null
    private var application: Any? = null

    val server: BackendServer
        get() {
            val app = RuntimeEnvironment.getApplication()
            if (application !== app) {
                current?.stop()
                current = BackendServer().also { System.setProperty("bravenia.api_host", "http://127.0.0.1:${it.start()}") }
                application = app
            }
            return current!!
        }
}

/** Runs the main looper until [condition] holds, while the network answers arrive on other threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** The seeded customer of the replacement server. */
const val CUSTOMER_PHONE = "+919876543210"
const val CUSTOMER_PASSWORD = "password123"

/**
 * Signs [phone] in on the server through the app's own log-in call and keeps what LoginActivity
 * keeps, so a test can open a signed-in screen directly.
 */
fun signIn(phone: String = CUSTOMER_PHONE, password: String = CUSTOMER_PASSWORD) {
    TestBackend.server
    var done = false
    com.bravenia.customer.data.repository.LoginRepository.loginUser(phone, password) { _, _, response ->
        val data = response!!.data!!
        val prefs = com.bravenia.customer.utils.PrefsHelper()
        prefs.savePref("token", response.token)
        prefs.savePref("is_loggedin", true)
        prefs.savePref("installed", true)
        prefs.savePref("phone", phone)
        prefs.savePref("user_id", data.id)
        prefs.savePref("name", data.name)
        prefs.savePref("merchant", data.is_merchant)
        prefs.savePref("wallet_enabled", data.isWalletAllowed)
        prefs.savePref("otp_enabled", data.permissions?.otp_enabled)
        prefs.savePref("is_merchant_amount_enabled", data.permissions?.merchantAmount)
        prefs.savePref("is_waypoints_enabled", data.permissions?.enableWaypoints)
        prefs.savePref("is_long_distance_order", data.permissions?.longDistanceOrder == true)
        done = true
    }
    waitUntil { done }
}

/** Keeps the prefs LandingFragment keeps once a shopping location near the shops has been saved. */
fun rememberStoreLocation() {
    val a = Address().apply { address = "Church Street, Bengaluru"; latitude = 12.9740; longitude = 77.5980; postalCode = "560001" }
    val prefs = com.bravenia.customer.utils.PrefsHelper()
    prefs.savePref("currentAddress_obj", Gson().toJson(a))
    prefs.savePref("isStore_Enabled", true)
    prefs.savePref("shop_region_id", 101)
    prefs.savePref("isFirstTimeLoading", true)
}

/**
 * Lets the requests a test leaves in flight, and what their answers start, finish within it: an answer
 * arriving later would run on the next test's main looper against this test's screens.
 */
fun settle(timeoutMs: Long = 5_000) {
    val end = System.currentTimeMillis() + timeoutMs
    var quiet = 0
    while (quiet < 5 && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        quiet = if (TestBackend.server.busy == 0 && shadowOf(Looper.getMainLooper()).isIdle) quiet + 1 else 0
    }
}

/** Runs the main looper one task at a time until [condition] holds, so nothing runs past that point. */
fun runTasksUntil(condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
    }
}

/** Runs [call] and waits for the view model's [status] to settle; returns it. */
fun settled(status: MutableLiveData<ResourceStatus>, call: () -> Unit): ResourceStatus {
    status.value = null
    call()
    waitUntil { status.value?.status.let { it != null && it != StatusType.PROGRESSING } }
    return status.value!!
}

fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

/** The latest resumed fragment of type [T] in the activity, nested ones included, once there is one. */
inline fun <reified T : Fragment> HomeMapActivity.shown(): T {
    var f: T? = null
    waitUntil { f = all(supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull { it.isResumed }; f != null }
    return f!!
}

fun Fragment.rows(id: Int): RecyclerView = requireView().findViewById(id)

/** Every text below [v], in order. */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
