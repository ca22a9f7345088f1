/*
 * Robolectric tests drive the customer app's pickup-and-drop flow against TestBackend.server: the
 * delivery tab of HomeMapActivity, the address sheet and ConfirmLocationActivity, the details
 * form, the price screen and the result of paying. Each test builds on a chain of helpers
 * (openDelivery, then pickSaved or searchAndConfirm, then detailsScreen, confirmScreen and pay),
 * and each step waits for the next fragment, found by its tag and resumed, before touching its
 * views. Assertions check both the screen and server.state, which the tests mostly read and change
 * inside synchronized(server.state). setUp removes the customer's earlier orders so that lastOrder
 * returns the draft made by the running test. tearDown sets the gateway result back to NOT_PAID so
 * that a test which set PAID does not leak into the next.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.backend.DOrder
import com.bravenia.customer.ui.confirmlocation.ConfirmLocationActivity
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.ui.home.fragments.order_confirmation.OrderConfirmFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureFragment
import com.bravenia.customer.utils.PrefsHelper
import com.cashfree.pg.api.CFPaymentGatewayService
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.TimeZone

/** Pickup & drop: choosing the addresses, placing the order and paying for it, promos. */
@RunWith(RobolectricTestRunner::class)
class PickupDropOrderTest {
    /**
     * A getter rather than a stored field, so every use reads TestBackend.server afresh.
     */
    private val server get() = TestBackend.server
    /**
     * Assigned by openDelivery; the helpers that look up fragments or started activities need it,
     * so openDelivery must run before them.
     */
    private lateinit var home: HomeMapActivity

    @Before
    fun setUp() {
        // Location permissions are granted before any screen is built, so the map screens can
        // start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
        PrefsHelper().savePref("is_long_distance_order", false)   // kept by LoginActivity for a customer without long-distance orders
        // Drops only this customer's orders, so that the last order in the map afterwards is the
        // draft this test creates; the lock keeps the removal from racing the backend's own use of
        // the same state.
        synchronized(server.state) { server.state.orders.values.removeIf { it.userId == server.state.userByPhone(CUSTOMER_PHONE)!!.id } }
    }

    @After
    fun tearDown() {
        // settle() runs before the gateway result is reset, so requests still in flight finish
        // under the result this test set.
        settle()
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.NOT_PAID)
    }

    // ---------------------------------------------------------------- screen helpers

    private fun fragment(tag: String): Fragment? = home.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed }
    /**
     * Views are read from the fragment's own root, so an id used in two fragments resolves to the
     * view of the one asked for.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    private fun <T : View> Dialog.v(id: Int): T = findViewById(id)
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The message of the out-of-service sheet last shown. */
    private fun sheetText(): String = ShadowDialog.getShownDialogs().reversed()
        .firstNotNullOf { it.findViewById<TextView>(R.id.service_textview_unavailable_message) }.text.toString()

    /**
     * Returns the item view at position after forcing a measure and layout pass; without that pass
     * the RecyclerView has no view holders and the final !! throws.
     */
    private fun row(rv: RecyclerView, position: Int): View {
        // Width is exactly 1080 px and height at most 4000 px, enough for the short lists here to
        // lay out every row at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // Pending data-binding work is flushed so the row's text is filled in before a caller
        // reads or clicks it.
        rv.findViewHolderForAdapterPosition(position)?.itemView?.let { androidx.databinding.DataBindingUtil.findBinding<androidx.databinding.ViewDataBinding>(it)?.executePendingBindings() }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The signed-in home screen, then the bottom bar's delivery tab. */
    private fun openDelivery(): HomeMapFragment {
        // setup() runs the activity through create, start and resume, so its fragments can attach.
        home = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()
        // The delivery tab is used only once the dms_login_config preference exists, i.e. after
        // the config request has stored its result.
        waitUntil { PrefsHelper().isPrefExists("dms_login_config") }
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.delivery
        waitUntil { fragment("HomeMapFragment") != null }
        val map = fragment("HomeMapFragment") as HomeMapFragment
        // The marker layout is clicked only when it is visible, so the helper works whether or not
        // the screen shows it.
        map.v<View>(R.id.home_map_marker_layout).takeIf { it.visibility == View.VISIBLE }?.performClick()
        return map
    }

    /**
     * Returns all the text of the address row for slot; slot 0 is the pickup and slot 1 the drop
     * in these tests.
     */
    private fun slotText(map: HomeMapFragment, slot: Int): String =
        texts(row(map.v(R.id.map_recyclerview_address_list), slot))

    /** Opens the address sheet of [slot] on the delivery screen. */
    private fun openSlot(map: HomeMapFragment, slot: Int): Fragment {
        // The click goes to the text_addressInput child of the row, not to the row itself.
        row(map.v(R.id.map_recyclerview_address_list), slot).findViewById<View>(R.id.text_addressInput).performClick()
        waitUntil { fragment("AddressDialogFragment") != null }
        return fragment("AddressDialogFragment")!!
    }

    /** Searches the place list for [query], picks the first suggestion and confirms it on ConfirmLocationActivity. */
    private fun searchAndConfirm(map: HomeMapFragment, slot: Int, query: String, name: String = "", phone: String = ""): ConfirmLocationActivity {
        val sheet = openSlot(map, slot)
        sheet.v<TextView>(R.id.address_search_text_view).setText(query)
        val results = sheet.v<RecyclerView>(R.id.recycler_view_search_result)
        waitUntil { (results.adapter?.itemCount ?: 0) > 0 }
        row(results, 0).performClick()
        // The queue can hold other started activities first, so the loop pops entries until it
        // meets ConfirmLocationActivity or the queue is empty; an empty queue breaks out and lets
        // waitUntil try again later.
        var started: Intent? = null   // (the notification permission request is started before it)
        waitUntil {
            while (started == null) {
                val next = shadowOf(home).nextStartedActivityForResult ?: break
                if (next.intent.component?.className == ConfirmLocationActivity::class.java.name) started = next.intent
            }
            started != null
        }
        // Robolectric does not start the requested activity by itself, so the captured intent is
        // used to build ConfirmLocationActivity by hand.
        val confirm = Robolectric.buildActivity(ConfirmLocationActivity::class.java, started!!).setup().get()
        if (name.isNotEmpty()) confirm.findViewById<EditText>(R.id.et_name).setText(name)
        if (phone.isNotEmpty()) confirm.findViewById<EditText>(R.id.et_phone).setText(phone)
        // A house number is always filled in, so this field is never the reason Continue is
        // refused.
        confirm.findViewById<EditText>(R.id.et_address).setText("Flat 12")
        confirm.findViewById<View>(R.id.btContinue).performClick()
        // Two outcomes end the wait: the screen finishes with a result, or a dialog with the
        // out-of-service OK button is showing.
        waitUntil { confirm.isFinishing || ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.service_button_ok) != null } }
        // The result is handed back to home only on success, copying what the system would deliver
        // to the waiting caller; on refusal nothing is sent and the slot stays empty.
        if (confirm.isFinishing) shadowOf(home).receiveResult(started!!, Activity.RESULT_OK, shadowOf(confirm).resultIntent)
        return confirm
    }

    /** Fills [slot] from the customer's saved addresses. */
    private fun pickSaved(map: HomeMapFragment, slot: Int, index: Int) {
        // The sheet from openSlot is used only to open the saved-address list, which appears as a
        // fragment tagged dialog.
        openSlot(map, slot).v<View>(R.id.map_relative_saved_address_option).performClick()
        val saved = fragment("dialog")!!.v<RecyclerView>(R.id.saved_address_recyclerview)
        // Waits until the list has more than index rows, so asking for index 1 needs at least two
        // saved addresses.
        waitUntil { (saved.adapter?.itemCount ?: 0) > index }
        row(saved, index).performClick()
    }

    /** Delivery screen with the two saved addresses (Koramangala → Indiranagar), then Continue. */
    private fun detailsScreen(): OrderDetailCaptureFragment {
        val map = openDelivery()
        pickSaved(map, 0, 0)
        // The drop slot is filled only after the pickup shows Koramangala, so the two picks do not
        // overlap.
        waitUntil { slotText(map, 0).contains("Koramangala") }
        pickSaved(map, 1, 1)
        // The continue layout becomes visible only once both slots are set; map_button_pin_done is
        // clicked after that.
        waitUntil { map.v<View>(R.id.continue_btn_layout).visibility == View.VISIBLE }
        map.v<View>(R.id.map_button_pin_done).performClick()
        waitUntil { fragment("OrderDetailCaptureFragment") != null }
        val details = fragment("OrderDetailCaptureFragment") as OrderDetailCaptureFragment
        // Both spinners must hold more than one entry, because the tests then choose position 1.
        waitUntil { (details.v<Spinner>(R.id.etWeight).adapter?.count ?: 0) > 1 && (details.v<Spinner>(R.id.spItemCategory).adapter?.count ?: 0) > 1 }
        return details
    }

    /** Details filled and submitted: the draft's price screen. */
    private fun confirmScreen(): OrderConfirmFragment {
        val details = detailsScreen()
        // Position 1 is the first real choice; the form's checks reject the starting selection, as
        // detailsAreCheckedBeforeTheDraft shows.
        details.v<Spinner>(R.id.etWeight).setSelection(1)
        details.v<Spinner>(R.id.spItemCategory).setSelection(1)
        details.v<EditText>(R.id.order_edittext_item_desc).setText("Two files")
        details.v<View>(R.id.order_button_submit).performClick()
        waitUntil { fragment("OrderConfirmFragment") != null }
        val confirm = fragment("OrderConfirmFragment") as OrderConfirmFragment
        // The price screen is ready only once payment options have arrived, which pay relies on.
        waitUntil { (confirm.v<RecyclerView>(R.id.confirm_recyclerview_paymentoptions).adapter?.itemCount ?: 0) > 0 }
        return confirm
    }

    private fun pay(confirm: OrderConfirmFragment, option: String) {
        val list = confirm.v<RecyclerView>(R.id.confirm_recyclerview_paymentoptions)
        // Picks the first row whose text contains option; if none matches, first throws
        // NoSuchElementException and the test fails.
        row(list, (0 until list.adapter!!.itemCount).first { rowText(list, it).contains(option) }).performClick()
        confirm.v<View>(R.id.confirm_button_submit).performClick()
    }

    /**
     * texts joins child text with spaces, so a row whose TextViews read Cash and on Delivery gives
     * Cash on Delivery.
     */
    private fun rowText(list: RecyclerView, position: Int): String = texts(row(list, position))

    /** All the text [view] shows. */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * Returns the last value in the orders map's iteration order; the result is the live object in
     * server state, so later changes by the backend show up in it.
     */
    private fun lastOrder(): DOrder = synchronized(server.state) { server.state.orders.values.last() }

    // ---------------------------------------------------------------- jobs

    @Test
    fun choosePickupAndDropThroughPlaceSearch() {
        val map = openDelivery()
        // Slot 0 (pickup) is found by place search; no name or phone is typed, so those fields
        // keep what the screen fills in.
        searchAndConfirm(map, 0, "Forum Koramangala")
        waitUntil { slotText(map, 0).contains("Koramangala") }
        searchAndConfirm(map, 1, "Indiranagar 100", name = "Meera", phone = "9812300000")
        waitUntil { map.v<View>(R.id.continue_btn_layout).visibility == View.VISIBLE }
        assertTrue(slotText(map, 1).contains("Indiranagar"))
        // The confirmed drop must also be stored in the recent_addresses_v1 preference.
        assertTrue(PrefsHelper().getPref<String>("recent_addresses_v1").contains("Indiranagar"))
    }

    @Test
    fun addressOutsideTheServiceRegionIsRefused() {
        val map = openDelivery()
        val confirm = searchAndConfirm(map, 1, "Mysuru Palace", name = "Meera", phone = "9812300000")
        // A refused address leaves ConfirmLocationActivity open and sends no result to home.
        assertFalse(confirm.isFinishing)
        assertEquals("Sorry, we do not serve this location yet", sheetText())
    }

    @Test
    fun placeOrderPayingCash() {
        val confirm = confirmScreen()
        val draft = lastOrder()
        // The total is shown with two decimals after INR, so a totalAmount of 120.5 shows as
        // INR120.50.
        assertEquals("INR%.2f".format(draft.totalAmount), confirm.v<TextView>(R.id.confirm_textview_total).text.toString())
        pay(confirm, "Cash on Delivery")
        waitUntil { fragment("OrderSuccessFragment") != null }
        assertEquals("Order ID: ${draft.key}", fragment("OrderSuccessFragment")!!.v<TextView>(R.id.success_textview_order_id).text.toString())
        // These fields are read from the same draft object after payment, so they show what the
        // backend stored when the order was placed.
        assertEquals(1, draft.status)
        assertEquals(3, draft.paymentMode)
        assertEquals("Two files", draft.description)
    }

    @Test
    fun detailsAreCheckedBeforeTheDraft() {
        val details = detailsScreen()
        val submit = details.v<View>(R.id.order_button_submit)
        submit.performClick()
        // Each submit reveals only the first failing check, so the test fixes weight, then
        // category, then looks for the description error.
        assertEquals(View.VISIBLE, details.v<View>(R.id.order_textview_weight_error).visibility)
        details.v<Spinner>(R.id.etWeight).setSelection(1)
        submit.performClick()
        assertEquals(View.VISIBLE, details.v<View>(R.id.tvCategoryError).visibility)
        details.v<Spinner>(R.id.spItemCategory).setSelection(1)
        submit.performClick()
        assertEquals(View.VISIBLE, details.v<View>(R.id.order_textview_desc_error).visibility)

        // a pickup time earlier than now + the region's lead time (60 min) is refused
        details.v<View>(R.id.date_time_picker).performClick()
        // The pickup time picked is the current Asia/Kolkata time, which is below the 60-minute
        // lead time the comment above states.
        val now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))
        (latestDialog() as DatePickerDialog).apply {
            updateDate(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
            // Calling onClick with BUTTON_POSITIVE acts as the OK button, which sends the chosen
            // date to the screen and opens the time picker.
            onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        (latestDialog() as TimePickerDialog).apply {
            updateTime(now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE])
            onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        // The refusal appears in the sheet found by sheetText, and the field keeps Now instead of
        // the rejected time.
        assertTrue(sheetText().startsWith("Pick up time should be greater than"))
        assertEquals("Now", details.v<TextView>(R.id.img_date_time).text.toString())
    }

    @Test
    fun walletPaysOnlyWhenTheBalanceCoversTheAmount() {
        // A balance of 10.0 is set before the price screen loads, so the wallet row shows a
        // balance too low for the draft.
        val user = synchronized(server.state) { server.state.userByPhone(CUSTOMER_PHONE)!!.also { it.wallet = 10.0 } }
        val confirm = confirmScreen()
        pay(confirm, "balance ₹")
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bottomsheet_button_topup) != null }
        // The top-up sheet appears while the draft keeps status 0, the same status a fresh draft
        // has in the retry test.
        assertEquals(0, lastOrder().status)

        latestDialog().v<View>(R.id.bottomsheet_button_change_payment_mode).performClick()
        synchronized(server.state) { user.wallet = 500.0 }
        // Calling onSuccess makes the screen read the balance again, so the row then shows 500.
        confirm.onSuccess()   // what a top-up reports back: the balance is read again
        val options = confirm.v<RecyclerView>(R.id.confirm_recyclerview_paymentoptions)
        waitUntil { (0 until options.adapter!!.itemCount).any { rowText(options, it).contains("balance ₹ 500") } }
        pay(confirm, "balance ₹")
        waitUntil { fragment("OrderSuccessFragment") != null }
        val order = lastOrder()
        assertEquals(6, order.paymentMode)
        // The wallet is charged the order total: with a total of 120.0 the balance falls from
        // 500.0 to 380.0, within a tolerance of 0.001.
        assertEquals(500.0 - order.totalAmount, server.walletBalance(CUSTOMER_PHONE)!!, 0.001)
    }

    @Test
    fun unpaidOnlinePaymentCancelsTheOrderAndOffersARetry() {
        val confirm = confirmScreen()
        val first = lastOrder()
        pay(confirm, "Online")
        // isShown must be true, not only present, so a retry button in a hidden dialog does not
        // end the wait.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bottomsheet_button_retry)?.isShown == true }
        // The unpaid order is kept at status 5, and the app stays on the confirm screen with no
        // success fragment.
        assertEquals(5, first.status)
        assertNotNull(fragment("OrderConfirmFragment"))
        assertEquals(null, fragment("OrderSuccessFragment"))

        latestDialog().v<View>(R.id.bottomsheet_button_retry).performClick()
        // Retry must create another order with a new id; that new order starts at status 0.
        waitUntil { lastOrder().id != first.id }
        assertEquals(0, lastOrder().status)
    }

    @Test
    fun paidOnlinePaymentPlacesTheOrder() {
        val confirm = confirmScreen()
        val draft = lastOrder()
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.PAID)
        pay(confirm, "Online")
        // the gateway learns of the payment as soon as its session exists, before the app asks for the status
        runTasksUntil { synchronized(server.state) { server.state.sessions.values.any { it.ref == draft.key && draft.key.isNotEmpty() } } }
        // The order is marked paid on the server only after its session exists, before the app
        // asks for the payment status.
        server.markPaid(draft.key)
        waitUntil { fragment("OrderSuccessFragment") != null }
        assertEquals(1, draft.status)
    }

    @Test
    fun promoAppliesByItsRulesAndIsSentWithTheOrder() {
        val confirm = confirmScreen()
        val draft = lastOrder()
        confirm.v<View>(R.id.no_promocode_section).performClick()
        waitUntil { fragment("OrderDiscountFragment") != null }
        val promos = fragment("OrderDiscountFragment")!!.v<RecyclerView>(R.id.rv_discounts)
        waitUntil { (promos.adapter?.itemCount ?: 0) > 0 }
        // FLAT25 needs an order of at least ₹150; this one is cheaper, so only FIRST10 is offered
        assertTrue(draft.orderAmount < 150.0)
        // Exactly one promo row is shown, since FLAT25's minimum is above this order amount.
        assertEquals(1, promos.adapter!!.itemCount)
        assertTrue(rowText(promos, 0).contains("First order 10% off"))
        row(promos, 0).findViewById<View>(R.id.bt_apply_discount).performClick()
        waitUntil { fragment("OrderDiscountFragment") == null }
        // The expected discount is 10% of the order amount, capped at 60 and rounded to cents:
        // 123.45 gives 12.345, then 1234.5, rounded to 1235, which is 12.35, so the total shows
        // INR111.10.
        val discount = Math.round(minOf(draft.orderAmount * 0.10, 60.0) * 100) / 100.0
        assertEquals("INR%.2f".format(draft.orderAmount - discount), confirm.v<TextView>(R.id.confirm_textview_total).text.toString())

        pay(confirm, "Cash on Delivery")
        waitUntil { fragment("OrderSuccessFragment") != null }
        // The order sent must carry discount id 1 and a total that already has the discount taken
        // off.
        assertEquals(1, draft.discountId)
        assertEquals(draft.orderAmount - discount, draft.totalAmount, 0.001)
    }
}
