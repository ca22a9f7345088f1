/*
 * Exercises the order screens end to end against the test server. Orders are created by posting
 * straight to the server's REST API and moved along with server calls such as advanceOrder, then
 * opened in HomeMapActivity the way a push opens them. Each test reads what a user would see by
 * walking the visible TextViews after idling the main looper, and checks results both on screen
 * and in server.state. Every activity built is kept in screens so tearDown can settle requests and
 * destroy them, then reset the map type and the payment gateway's result.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.api.CFPaymentGatewayService
import com.bravenia.backend.RIDERS
import com.bravenia.backend.riderFor
import com.mappls.sdk.maps.MapView
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import androidx.fragment.app.Fragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.modify_order_confirmation.ModifyOrderConfirmFragment
import com.bravenia.customer.ui.home.fragments.order_confirmation.OrderConfirmFragment
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.PickupDropOrdersFragment
import com.bravenia.customer.ui.modifyorder.ModifyOrderActivity
import com.bravenia.customer.utils.PrefsHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Phone of the merchant account that owns the order in editTheInstructionsAndTheCollectionAmount;
 * it is also the contact phone on the tracked stops.
 */
private const val MERCHANT_PHONE = "+919812345678"

@RunWith(RobolectricTestRunner::class)
class OrdersAndTrackingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server get() = TestBackend.server

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        signIn()
        PrefsHelper().savePref("FCM_TOKEN", "fcm-test-token")
    }

    private val screens = ArrayList<ActivityController<*>>()

    /** Closes the screens, so their realtime database listeners stop reading the server. */
    @After
    fun tearDown() {
        settle()
        screens.forEach { it.pause().stop().destroy() }
        // trackTheRiderLive switches the map type to mappls; resetting it keeps later tests on the
        // Google tracking screen.
        server.state.trackMapType = "google"
        // changeTheDropAddressAndPayTheDifferenceOnline sets a PAID result; clearing it keeps that
        // answer from reaching a later test's checkout.
        CFPaymentGatewayService.getInstance().setPaymentResult(null)
    }

    // ---- helpers ------------------------------------------------------------------------------

    private fun api(method: String, path: String, body: String? = null, phone: String = CUSTOMER_PHONE): JsonObject {
        // Calls the server directly, outside the app, with the token the server holds for phone.
        // The host comes from the bravenia.api_host system property.
        val request = Request.Builder().url(System.getProperty("bravenia.api_host") + "/" + path)
            .header("Authorization", "Token " + server.tokenOf(phone))
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        // use closes the response once it is read; the reply must be a JSON object, or parsing
        // throws.
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Places a pickup-drop order from Koramangala to MG Road through the server; returns its id and key. */
    private fun placeOrder(paymentMode: Int = 1, phone: String = CUSTOMER_PHONE, extra: String = ""): Pair<Int, String> {
        // Two steps: the draft call creates the order and returns its order_id, then submit-order
        // with that id and the payment mode returns the order_key. extra is pasted just before the
        // draft's closing brace, so it must begin with a comma, as in ,"estimated_time":"01:30".
        val draft = api("POST", "v2/order/customer-order/", """{"from_address":{"address":"Forum Mall Koramangala","latitude":12.9346,
            "longitude":77.6113,"name":"Asha Rao","phone":"+919876543210"},"to_address":{"address":"MG Road Metro Station",
            "latitude":12.9755,"longitude":77.6068,"name":"Ravi","phone":"+919812345678"},"weight":1,"item_type":"1","description":"Books"$extra}""", phone)
        val id = draft["data"].asJsonObject["order_id"].asInt
        val placed = api("POST", "v2/order/submit-order/", """{"order_id":$id,"payment_mode":$paymentMode}""", phone)
        return id to placed["data"].asJsonObject["order_key"].asString
    }

    private fun order(id: Int) = server.state.orders[id]!!

    private fun home(vararg extras: Pair<String, String>): HomeMapActivity {
        val intent = Intent(app, HomeMapActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(HomeMapActivity::class.java, intent).also { screens += it }.setup().get()
    }

    /** Opens an order's details as a push about it does. */
    private fun details(id: Int): Pair<HomeMapActivity, OrderDetailsFragment> {
        val home = home("order_id_from_push" to id.toString())
        // The push must have put the details fragment under this tag by the end of setup; the wait
        // below is for its data, known to be loaded once the order key is on screen.
        val fragment = home.supportFragmentManager.findFragmentByTag("OrderDetailsFragment") as OrderDetailsFragment
        waitUntil { textsOf(fragment).any { it.contains(order(id).key) } }
        return home to fragment
    }

    /**
     * Only TextViews that are shown count, which takes in buttons and edit fields too; groups are
     * searched depth first in child order.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts a user sees on the fragment, after the frames due have been drawn. */
    private fun textsOf(fragment: Fragment): List<String> {
        // Runs main-thread work due within the next 20 ms, so posted updates reach the views
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return texts(fragment.view)
    }

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    fun browseOrdersByState() {
        val (_, newKey) = placeOrder()
        val (acceptedId, acceptedKey) = placeOrder()
        // One advance moves the second order on from new, so the default list shows it and hides
        // the first; the new_orders filter swaps the two.
        server.advanceOrder(acceptedId)
        val list = orderList()
        waitUntil { textsOf(list).any { it.contains(acceptedKey) } }
        assertTrue(textsOf(list).none { it.contains(newKey) })
        list.find<View>(R.id.new_orders).performClick()
        waitUntil { textsOf(list).any { it.contains(newKey) } }
        assertTrue(textsOf(list).none { it.contains(acceptedKey) })
    }

    @Test
    fun searchNarrowsTheOrderList() {
        val (_, wanted) = placeOrder()
        val (_, other) = placeOrder()
        val list = orderList()
        list.find<View>(R.id.new_orders).performClick()
        // Idles first, then reads only the recycler's rows. The search box will hold wanted
        // itself, and reading it would always match.
        val rows = { textsOf(list); texts(list.find<RecyclerView>(R.id.orders_recyclerview_new)) }
        waitUntil { rows().any { it.contains(other) } }
        list.find<EditText>(R.id.address_search_text_view).setText(wanted)
        list.find<View>(R.id.toolbar_imageview_search).performClick()
        // The search runs from the toolbar icon, not on typing; the wait ends when the other
        // order's row is gone.
        waitUntil { rows().none { it.contains(other) } }
        assertTrue(rows().any { it.contains(wanted) })
    }

    @Test
    fun detailsShowTheOrderAndOpenItsInvoice() {
        val (id, key) = placeOrder()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val (home, fragment) = details(id)
        fragment.find<View>(R.id.btDownloadInvoice).performClick()
        // The chooser for the saved invoice; other screens the home screen opened meanwhile are passed over.
        var chooser: Intent? = null
        waitUntil {
            // nextStartedActivity removes and returns one intent per call and gives null when none
            // are left, so the sequence drains started activities until a chooser turns up.
            chooser = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        // Searches all app storage above the external files directory; single requires exactly one
        // file named with this order's key.
        val invoice = app.getExternalFilesDir(null)!!.parentFile!!.walk().single { it.name.endsWith("_Invoice_$key.pdf") }
        assertEquals(invoice.name, view.data!!.lastPathSegment)
        // ISO-8859-1 maps every byte to one character, so the binary PDF reads without decoding
        // errors and the header and key can be matched as text.
        val text = invoice.readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && text.contains("Order: $key"))
    }

    @Test
    fun cancelNeedsAReasonAndACommentForOthers() {
        val (id, _) = placeOrder()
        val (_, fragment) = details(id)
        fragment.find<View>(R.id.details_button_cancel_order).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val error = dialog.findViewById<TextView>(R.id.reason_comment_error)
        // Each press without the needed input only sets the error text; the order stays at status
        // 1, as checked below.
        dialog.findViewById<View>(R.id.cancelOrderBtn).performClick()
        assertEquals("Please select a reason", error.text.toString())
        val reasons = dialog.findViewById<Spinner>(R.id.spinnerReason)
        // Picks the reason by its adapter item id, 34, not by its position; this reason then also
        // requires a comment.
        reasons.setSelection((0 until reasons.count).first { reasons.adapter.getItemId(it) == 34L })
        // Spinner selection callbacks are posted to the main looper, and idling delivers them
        // before the next press.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(R.id.cancelOrderBtn).performClick()
        assertEquals("Please enter comments", error.text.toString())
        assertEquals(1, order(id).status)
        dialog.findViewById<EditText>(R.id.textAreaOtherReason).setText("Sent it myself")
        dialog.findViewById<View>(R.id.cancelOrderBtn).performClick()
        // Once a comment is given, the cancel reaches the server, which moves the order to status
        // 5 and keeps both the reason id and the comment.
        waitUntil { order(id).status == 5 }
        assertEquals(34 to "Sent it myself", order(id).cancelReason to order(id).cancelComment)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Order has been cancelled" }
    }

    @Test
    fun anOrderPickedUpCanNoLongerBeCancelled() {
        val (id, _) = placeOrder()
        val (_, fragment) = details(id)
        // The two advances come after the screen opened, so it still offers cancel; the server now
        // refuses it, and the order stays at status 3.
        server.advanceOrder(id)
        server.advanceOrder(id)
        fragment.find<View>(R.id.details_button_cancel_order).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<Spinner>(R.id.spinnerReason).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(R.id.cancelOrderBtn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "This order can no longer be cancelled" }
        assertEquals(3, order(id).status)
    }

    @Test
    fun aPickedUpOrderWithAnHourAndMinuteEstimateShowsItsExpectedDelivery() {
        // estimated_time is sent as hours and minutes, "01:30"; after two advances the details
        // must show a line starting "Expected Delivery: ".
        val (id, _) = placeOrder(extra = ""","estimated_time":"01:30"""")
        server.advanceOrder(id)
        server.advanceOrder(id)
        val (_, fragment) = details(id)
        assertTrue(textsOf(fragment).any { it.startsWith("Expected Delivery: ") })
    }

    @Test
    fun editTheInstructionsAndTheCollectionAmount() {
        signIn(MERCHANT_PHONE, "merchant123")
        val (id, _) = placeOrder(phone = MERCHANT_PHONE, extra = ""","merchant_order_amount":"120"""")
        val (_, fragment) = details(id)
        fragment.find<View>(R.id.iv_edit_special_instruction).performClick()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.tet_value).setText("Ring the bell twice")
        dialog.findViewById<View>(R.id.bt_update).performClick()
        // Both must hold: the server has the new instruction and the dialog has closed. The text
        // on screen is checked separately after that.
        waitUntil { order(id).specialInstruction == "Ring the bell twice" && !dialog.isShowing }
        waitUntil { textsOf(fragment).contains("Ring the bell twice") }

        fragment.find<View>(R.id.iv_edit_collecton_amt).performClick()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        val amount = dialog.findViewById<EditText>(R.id.tet_value)
        amount.setText("123456")
        // Replacing all six characters through the Editable must leave exactly "95" in the field.
        amount.text.replace(0, 6, "95")
        assertEquals("95", amount.text.toString())
        // A lone dot is refused with a toast, checked right after the click without waiting.
        amount.setText(".")
        dialog.findViewById<View>(R.id.bt_update).performClick()
        assertEquals("Please enter a valid amount", ShadowToast.getTextOfLatestToast())
        amount.setText("250.50")
        dialog.findViewById<View>(R.id.bt_update).performClick()
        waitUntil { order(id).merchantAmount == 250.5 }
    }

    @Test
    fun rateADeliveredOrder() {
        val (id, _) = placeOrder()
        repeat(3) { server.advanceOrder(id) }
        val (_, fragment) = details(id)
        fragment.find<View>(R.id.details_button_rate_delivery).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Submitting without stars only shows the rating error; a rating of 5 then reaches the
        // server as the integer 5.
        dialog.findViewById<View>(R.id.feedback_button_submit).performClick()
        assertEquals("Please rate delivery", dialog.findViewById<TextView>(R.id.feedback_rating_error).text.toString())
        dialog.findViewById<RatingBar>(R.id.feedback_ratingbar).rating = 5f
        dialog.findViewById<View>(R.id.feedback_button_submit).performClick()
        waitUntil { order(id).feedbackRating == 5 }
        waitUntil { ShadowToast.getTextOfLatestToast() == "Thanks for the feedback" }
    }

    @Test
    fun returnAnUndeliveredOrderToTheSender() {
        val (id, _) = placeOrder()
        // Status 6 is set directly rather than by advancing, and is the state the return button is
        // tested in.
        server.setOrderStatus(id, 6)
        val (home, fragment) = details(id)
        fragment.find<View>(R.id.details_button_return_order).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("ReturnOrderFragment")?.view != null }
        val returning = home.supportFragmentManager.findFragmentByTag("ReturnOrderFragment")!!
        waitUntil { textsOf(returning).contains("Return to warehouse") }
        // Chooses the return destination by its visible label; clickText clicks the nearest
        // clickable view holding that text.
        clickText(returning, "Return to warehouse")
        returning.find<View>(R.id.orderreturn_button_submit).performClick()
        waitUntil { order(id).returnOrderKey != null }
        // Exactly one order must name this one in returnOf: the return, of type 7, which starts
        // from the original order's drop address.
        val ret = server.state.orders.values.single { it.returnOf == id }
        assertEquals(7 to order(id).to.toString(), ret.returnType to ret.from.toString())
        waitUntil { home.supportFragmentManager.findFragmentByTag("OrderSuccessFragment") != null }
    }

    @Test
    fun repeatADeliveredOrder() {
        val (id, _) = placeOrder()
        repeat(3) { server.advanceOrder(id) }
        val (home, fragment) = details(id)
        fragment.find<View>(R.id.button_repeat_order).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("HomeMapFragment") != null }
        val prefs = PrefsHelper()
        assertTrue(prefs.getPref<String>("from_address").contains("Forum Mall Koramangala"))
        assertTrue(prefs.getPref<String>("to_address").contains("MG Road Metro Station"))
    }

    @Test
    fun modifyTheRecipientOfAnAcceptedCashOrder() {
        val (id, key) = placeOrder()
        server.advanceOrder(id)
        val (home, request, modify) = modifyScreen(id)
        modify.findViewById<EditText>(R.id.et_name).setText("Meera Iyer")
        modify.findViewById<EditText>(R.id.et_phone).setText("9845012345")
        modify.findViewById<EditText>(R.id.et_reason_for_modify).setText("Ravi is away")
        modify.findViewById<View>(R.id.btContinue).performClick()
        // Continue finishes the modify screen at once; its result is then handed back to the
        // details screen.
        assertTrue(modify.isFinishing)
        confirmModification(home, request, modify).find<View>(R.id.btConfirm).performClick()
        waitUntil { order(id).to["name"].asString == "Meera Iyer" }
        // The ten digits typed are stored with +91 in front.
        assertEquals("+919845012345", order(id).to["phone"].asString)
        waitUntil { home.supportFragmentManager.findFragmentByTag("OrderSuccessFragment") != null }
        assertTrue(textsOf(home.supportFragmentManager.findFragmentByTag("OrderSuccessFragment")!!).any { it.contains(key) })
    }

    @Test
    fun theModifyScreenWaitsForARiderWhoseAppHasNotReportedAPosition() {
        val (id, _) = placeOrder()
        server.advanceOrder(id)
        // Removes the rider's partners entry from the realtime database, locked on server.state as
        // this test does wherever it touches shared server state. No position is then reported for
        // the rider.
        synchronized(server.state) { server.state.rtdb.put(listOf("partners", riderFor(order(id))!!.id.toString()), null) }
        val (_, _, modify) = modifyScreen(id)
        settle()
        assertTrue(modify.findViewById<View>(R.id.btContinue).isShown)
    }

    @Test
    fun changeTheDropAddressAndPayTheDifferenceOnline() {
        val (id, _) = placeOrder()
        server.advanceOrder(id)
        val (home, request, modify) = modifyScreen(id)
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }   // the rider's position has been read
        pickSavedAddress(modify, "Indiranagar")
        waitUntil { modify.findViewById<TextView>(R.id.addressTextView).text.contains("Indiranagar") }
        modify.findViewById<EditText>(R.id.et_reason_for_modify).setText("Moved to the new office")
        modify.findViewById<View>(R.id.btContinue).performClick()
        waitUntil { modify.isFinishing }
        // Continue has created a modification on the server with a positive price difference,
        // which the online payment below has to cover.
        val change = order(id).modification!!
        assertTrue(change.delta > 0)
        val confirm = confirmModification(home, request, modify)
        confirm.find<RecyclerView>(R.id.rvPaymentOptions).rowWith("Online").performClick()
        // Not paid: after the status check the retry sheet gets a new payment key.
        confirm.find<View>(R.id.btConfirm).performClick()
        waitUntil { confirm.find<View>(R.id.btConfirm).isEnabled }   // the checkout has failed
        // Moves the main looper's clock on 11 s so that delayed work, such as the payment status
        // check, runs before the retry sheet is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        fun retry() = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<View>(R.id.bottomsheet_button_retry) }
        waitUntil { retry()?.isShown == true }
        val firstKey = change.paymentKey
        retry()!!.performClick()
        // The retry is complete when three things hold: the server has a new payment key, the
        // confirm screen's view model has picked up that same key, and Confirm is enabled again.
        waitUntil { change.paymentKey != firstKey && (confirm as ModifyOrderConfirmFragment).viewModel.orderData.value?.orderPaymentKey == change.paymentKey &&
            confirm.find<View>(R.id.btConfirm).isEnabled }
        // From here on the gateway reports PAID; tearDown clears this so no later checkout
        // inherits it.
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.PAID)
        confirm.find<View>(R.id.btConfirm).performClick()
        // Runs tasks until the checkout has opened a server session for the current payment key;
        // only then is that key marked paid.
        runTasksUntil { synchronized(server.state) { server.state.sessions.values.any { it.ref == change.paymentKey } } }
        server.markPaid(change.paymentKey)
        waitUntil { home.supportFragmentManager.findFragmentByTag("OrderSuccessFragment") != null }
        // Success requires both the new drop address on the order and the modification marked
        // applied.
        assertTrue(order(id).to["address"].asString.contains("Indiranagar") && change.applied)
    }

    @Test
    fun aDropAddressOutsideTheServiceAreaOrInAnotherRegionIsRefused() {
        // Two saved addresses are added through the API first: one outside the service area and
        // one in another region.
        api("POST", "customer/customer-address/", """{"address":"Sayyaji Rao Road, Mysuru","latitude":12.3052,"longitude":76.6552,
            "name":"Ravi","phone":"+919812345678"}""")
        api("POST", "customer/customer-address/", """{"address":"Bagalur Road, Hosur","latitude":12.7409,"longitude":77.8253,
            "name":"Ravi","phone":"+919812345678"}""")
        val (id, _) = placeOrder()
        server.advanceOrder(id)
        val (_, _, modify) = modifyScreen(id)
        pickSavedAddress(modify, "Mysuru")
        fun sheet() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.service_textview_unavailable_message) }.lastOrNull { it.isShown }
        waitUntil { sheet() != null }
        assertEquals("Sorry, we do not serve this location yet", sheet()!!.text.toString())
        sheet()!!.rootView.findViewById<View>(R.id.service_button_ok).performClick()
        pickSavedAddress(modify, "Bagalur")
        waitUntil { sheet() != null }
        assertEquals(modify.getString(R.string.intercity_service_error_msg), sheet()!!.text.toString())
        // After both refusals the screen still shows the original drop address, and no
        // modification exists on the server.
        assertTrue(modify.findViewById<TextView>(R.id.addressTextView).text.contains("MG Road"))
        assertEquals(null, order(id).modification)
    }

    @Test
    fun payAgainForAnUnpaidOnlineOrderRecreatesIt() {
        // Placed with payment mode 2; the details screen must then offer Make payment.
        val (id, _) = placeOrder(paymentMode = 2)
        val (home, fragment) = details(id)
        val makePayment = fragment.find<View>(R.id.details_button_make_payment)
        assertTrue(makePayment.isShown)
        makePayment.performClick()
        // Six seconds of main-looper time let the failed payment's delayed work run. The server
        // then moves the order to status 5, and the retry sheet appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        fun retry() = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<View>(R.id.bottomsheet_button_retry) }
        waitUntil { order(id).status == 5 && retry()?.isShown == true }
        retry()!!.performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("OrderConfirmFragment") != null }
        val again = server.state.orders.values.last()
        // Retry creates a fresh order. It is the last one on the server, at status 0, with the old
        // order's pickup address, and its id is the one the confirm screen holds.
        assertEquals(0 to order(id).from.toString(), again.status to again.from.toString())
        assertEquals(again.id.toString(), OrderConfirmFragment.order_Id)
    }

    @Test
    fun callTheRider() {
        val (id, _) = placeOrder()
        server.advanceOrder(id)
        val (home, fragment) = details(id)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        fragment.find<View>(R.id.details_imagview_call_driver).performClick()
        val call = shadowOf(home).nextStartedActivity
        // The rider is picked by order id modulo the size of the rider list; for example, order 7
        // with four riders gives index 3.
        assertEquals(Intent.ACTION_CALL to "tel:" + RIDERS[id % RIDERS.size].phone, call.action to call.data.toString())
    }

    @Test
    fun trackTheRiderLive() {
        val (id, _) = placeOrder()
        server.advanceOrder(id)
        server.state.trackMapType = "mappls"
        val (home, details) = details(id)
        details.find<View>(R.id.details_button_track_order).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("TrackOrderFragmentMMI")?.view != null }
        val track = home.supportFragmentManager.findFragmentByTag("TrackOrderFragmentMMI")!!
        var map: MapplsMap? = null
        // Captures the map from the fragment's view once it is ready, so its markers can be read.
        track.find<MapView>(R.id.map_view).getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(mapplsMap: MapplsMap) { map = mapplsMap }
            override fun onMapError(code: Int, message: String?) {}
        })
        // The rider's marker is the one titled "Driver"; this gives null until both the map and
        // that marker exist.
        fun driver() = map?.markers?.firstOrNull { it.title == "Driver" }?.position
        val rider = RIDERS[id % RIDERS.size]
        waitUntil { textsOf(track).any { it.startsWith("Pick up in") } && driver() != null }
        assertTrue(textsOf(track).contains(rider.name))
        val start = driver()!!
        // moveRider returns the rider's new latitude and longitude, and the marker must end up at
        // exactly that point.
        val moved = server.moveRider(id)!!
        waitUntil { driver()?.latitude != start.latitude }
        assertEquals(moved.first to moved.second, driver()!!.latitude to driver()!!.longitude)

        server.advanceOrder(id)
        // The screen learns of the new status from the local order_changed broadcast carrying the
        // order id; its label then switches to "Delivery in".
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("order_changed").putExtra("orderid", id.toString()))
        waitUntil { textsOf(track).any { it.startsWith("Delivery in") } }
    }

    @Test
    fun trackTheRiderOnTheGoogleMap() {
        // Three stops on the way: each gets a marker, past the two numbered ones too.
        val stops = listOf(12.9400 to 77.6100, 12.9500 to 77.6090, 12.9600 to 77.6080)
            .joinToString(",") { """{"address":"Stop","latitude":${it.first},"longitude":${it.second},"name":"Ravi","phone":"$MERCHANT_PHONE"}""" }
        val (id, _) = placeOrder(extra = ""","delivery_points":[$stops]""")
        server.advanceOrder(id)
        val (home, details) = details(id)
        details.find<View>(R.id.details_button_track_order).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("TrackOrderFragment")?.view != null }
        val track = home.supportFragmentManager.findFragmentByTag("TrackOrderFragment")!!
        waitUntil { textsOf(track).any { it.startsWith("Pick up in") } }
        // With the default google map type, the Google tracking fragment opens, and it must show
        // the rider's name.
        assertTrue(textsOf(track).contains(RIDERS[id % RIDERS.size].name))
    }

    // ---- more helpers -------------------------------------------------------------------------

    /** The pickup-drop list of the orders screen, opened as a bulk-assignment push opens it. */
    private fun orderList(): Fragment {
        // bulk_assignment_notification opens the orders screen; the wait is for its child list to
        // be attached.
        val home = home("bulk_assignment_notification" to "1")
        waitUntil { home.supportFragmentManager.findFragmentByTag("OrdersFragment")?.childFragmentManager?.fragments?.isNotEmpty() == true }
        return home.supportFragmentManager.findFragmentByTag("OrdersFragment")!!.childFragmentManager.fragments
            .first { it is PickupDropOrdersFragment }
    }

    /** Opens ModifyOrderActivity from the order's details, as "Modify order" does. */
    private fun modifyScreen(id: Int): Triple<HomeMapActivity, Intent, ModifyOrderActivity> {
        val (home, fragment) = details(id)
        fragment.find<View>(R.id.btModifyOrder).performClick()
        // Takes the intent the details screen started, so the modify screen gets the same extras,
        // and the same intent can later be matched when the result comes back.
        val request = shadowOf(home).nextStartedActivity
        return Triple(home, request, Robolectric.buildActivity(ModifyOrderActivity::class.java, request).also { screens += it }.setup().get())
    }

    /** Hands the finished modify screen's result back to the details screen; returns the confirmation it opens. */
    private fun confirmModification(home: HomeMapActivity, request: Intent, modify: ModifyOrderActivity): Fragment {
        // Delivers the modify screen's result code and data back to the home activity as the reply
        // to request.
        shadowOf(home).receiveResult(request, shadowOf(modify).resultCode, shadowOf(modify).resultIntent)
        waitUntil { home.supportFragmentManager.findFragmentByTag("ModifyOrderConfirmFragment")?.view != null }
        return home.supportFragmentManager.findFragmentByTag("ModifyOrderConfirmFragment")!!
    }

    /** Edit address → saved addresses → the row showing [text]. */
    private fun pickSavedAddress(modify: ModifyOrderActivity, text: String) {
        modify.findViewById<View>(R.id.fab_edit_address).performClick()
        // The edit-address dialog is a fragment tagged "dialog"; its saved-address option opens
        // the list searched below.
        modify.supportFragmentManager.findFragmentByTag("dialog")!!.find<View>(R.id.map_relative_saved_address_option).performClick()
        val saved = modify.supportFragmentManager.findFragmentByTag("dialog")!!.find<RecyclerView>(R.id.saved_address_recyclerview)
        waitUntil { (saved.adapter?.itemCount ?: 0) > 0 }
        saved.rowWith(text).performClick()
    }

    private fun RecyclerView.rowWith(text: String): View {
        // Without a window the recycler never lays out, so it is measured here at 1080 px wide and
        // up to 4000 px tall; only rows that fit in that height can be found.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }.first { row -> texts(row).any { it.contains(text) } }
    }

    private fun clickText(fragment: Fragment, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View? = find(fragment.requireView())
        // The matched text may not be clickable itself, so the search climbs to the first parent
        // with a click listener; the click fails if none has one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
