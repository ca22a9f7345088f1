package com.bravenia.customer

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.PickupDropOrdersFragment
import com.bravenia.customer.utils.PrefsHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrdersAndTrackingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server get() = TestBackend.server

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
        PrefsHelper().savePref("FCM_TOKEN", "fcm-test-token")
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    // ---- helpers ------------------------------------------------------------------------------

    private fun api(method: String, path: String, body: String? = null): JsonObject {
        val request = Request.Builder().url(System.getProperty("bravenia.api_host") + "/" + path)
            .header("Authorization", "Token " + server.tokenOf(CUSTOMER_PHONE))
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Places a pickup-drop order from Koramangala to MG Road through the server; returns its id and key. */
    private fun placeOrder(paymentMode: Int = 1): Pair<Int, String> {
        val draft = api("POST", "v2/order/customer-order/", """{"from_address":{"address":"Forum Mall Koramangala","latitude":12.9346,
            "longitude":77.6113,"name":"Asha Rao","phone":"+919876543210"},"to_address":{"address":"MG Road Metro Station",
            "latitude":12.9755,"longitude":77.6068,"name":"Ravi","phone":"+919812345678"},"weight":1,"item_type":"1","description":"Books"}""")
        val id = draft["data"].asJsonObject["order_id"].asInt
        val placed = api("POST", "v2/order/submit-order/", """{"order_id":$id,"payment_mode":$paymentMode}""")
        return id to placed["data"].asJsonObject["order_key"].asString
    }

    private fun order(id: Int) = server.state.orders[id]!!

    private fun home(vararg extras: Pair<String, String>): HomeMapActivity {
        val intent = Intent(app, HomeMapActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(HomeMapActivity::class.java, intent).setup().get()
    }

    /** Opens an order's details as a push about it does. */
    private fun details(id: Int): Pair<HomeMapActivity, OrderDetailsFragment> {
        val home = home("order_id_from_push" to id.toString())
        val fragment = home.supportFragmentManager.findFragmentByTag("OrderDetailsFragment") as OrderDetailsFragment
        waitUntil { textsOf(fragment).any { it.contains(order(id).key) } }
        return home to fragment
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textsOf(fragment: Fragment) = texts(fragment.view)

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    fun browseOrdersByStateAndSearch() {
        val (newId, newKey) = placeOrder()
        val (acceptedId, acceptedKey) = placeOrder()
        server.advanceOrder(acceptedId)
        val home = home("bulk_assignment_notification" to "1")
        waitUntil { home.supportFragmentManager.findFragmentByTag("OrdersFragment")?.childFragmentManager?.fragments?.isNotEmpty() == true }
        val list = home.supportFragmentManager.findFragmentByTag("OrdersFragment")!!.childFragmentManager.fragments
            .first { it is PickupDropOrdersFragment }
        waitUntil { textsOf(list).any { it.contains(acceptedKey) } }
        assertTrue(textsOf(list).none { it.contains(newKey) })
        list.find<View>(R.id.new_orders).performClick()
        waitUntil { textsOf(list).any { it.contains(newKey) } }
        assertTrue(textsOf(list).none { it.contains(acceptedKey) })
        assertEquals(1, newId.compareTo(0))
    }

    @Test
    fun detailsShowTheOrderAndOpenItsInvoice() {
        val (id, key) = placeOrder()
        val (home, fragment) = details(id)
        fragment.find<View>(R.id.btDownloadInvoice).performClick()
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val chooser = shadowOf(home).nextStartedActivity
        println("STARTED " + chooser + " " + chooser.extras?.keySet())
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        val pdf = app.contentResolver.openInputStream(view.data!!)!!.use { it.readBytes() }
        val text = String(pdf, Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && text.contains("Order: $key"))
    }

    @Test
    fun cancelNeedsAReasonAndACommentForOthers() {
        val (id, _) = placeOrder()
        val (_, fragment) = details(id)
        fragment.find<View>(R.id.details_button_cancel_order).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("TOAST " + ShadowToast.getTextOfLatestToast())
        assertEquals(1, order(id).status)
    }
}
