/*
 * Covers the store's server-side jobs with Robolectric and TestBackend.server: changing the store
 * location, adding to the cart, the server's refusals, checkout with cash, online and wallet
 * payments, the order lists and invoices, and cancelling. Some tests go through the UI by tapping
 * rows found with loaded and row. Others call StoreViewModel and OrdersViewModel directly and read
 * each call's outcome through settled on its status LiveData. checkout and placeOrder set up a
 * cart and an order, then tests read the server's state under its lock to confirm what was stored.
 * tearDown puts the payment gateway singleton back to NOT_PAID after each test.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.data.model.shop.CreateOrderRequest
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.confirmlocation.ConfirmStoreLocationActivity
import com.bravenia.customer.ui.home.fragments.orders.OrdersFragment
import com.bravenia.customer.ui.home.fragments.orders.OrdersViewModel
import com.bravenia.customer.ui.home.fragments.orders.ShoppingOrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.ShoppingOrdersFragment
import com.bravenia.customer.ui.home.fragments.profile.ProfileFragment
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.store.CartProductDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.CartShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.LandingFragment
import com.bravenia.customer.ui.home.fragments.store.ShopOrderSuccessFragment
import com.bravenia.customer.ui.home.fragments.store.ShopPaymentFragment
import com.bravenia.customer.ui.home.fragments.store.ShopCategoryListingFragment
import com.bravenia.customer.ui.home.fragments.store.ShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.StoreAddressSelectionFragment
import com.bravenia.customer.utils.PrefsHelper
import com.cashfree.pg.api.CFPaymentGatewayService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every access reads TestBackend.server afresh rather than keeping one instance
     * in the object.
     */
    private val server get() = TestBackend.server
    private val prefs = PrefsHelper()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        signIn()
        prefs.savePref("FCM_TOKEN", "test-fcm-token")
    }

    @After
    fun tearDown() {
        // Resets the gateway's singleton result, so a test that set PAID doesn't change how the
        // next test's payment ends.
        settle()
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.NOT_PAID)
    }

    private fun home(): HomeMapActivity = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()

    /**
     * Reads only the children that are laid out, not every adapter item, so rows that are scrolled
     * off are missed.
     */
    private fun RecyclerView.texts(): List<String> = (0 until childCount).flatMap { texts(getChildAt(it)) }
    /** Waits for [n] rows, letting the main looper's clock run on for delayed posts (the shop's tab selection). */
    private fun RecyclerView.loaded(n: Int = 1): RecyclerView { waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); measure(0, 0); layout(0, 0, 1080, 4000); adapter!!.itemCount >= n && childCount >= n }; return this }
    /** The first row showing [text], once the list shows it. */
    private fun RecyclerView.row(text: String): View { var r: View? = null; waitUntil { r = (0 until loaded().childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }; r != null }; return r!! }

    @Test
    fun changingTheShoppingLocationSavesItAndLoadsTheStore() {
        rememberStoreLocation()
        val home = home()
        val landing = home.shown<LandingFragment>()
        // The address picker sets up Places with the Google key the home screen fetches at start.
        waitUntil { prefs.isPrefExists("google_api") }
        landing.requireView().findViewById<View>(R.id.landing_text_change_address).performClick()
        val picker = home.shown<StoreAddressSelectionFragment>()
        picker.requireView().findViewById<EditText>(R.id.address_search_text_view).setText("Koramangala")
        // Taps the first search result, which starts the confirmation activity for a result.
        picker.rows(R.id.recycler_view_search_result).loaded().getChildAt(0).performClick()
        var confirmIntent: android.content.Intent? = null
        waitUntil {
            // nextStartedActivityForResult takes started activities one at a time, so each call
            // removes it from the queue. Intents for other activities are skipped until the
            // confirmation one appears.
            confirmIntent = shadowOf(home).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == ConfirmStoreLocationActivity::class.java.name }
            confirmIntent != null
        }
        val started = confirmIntent!!
        // The confirmation activity is built by hand from the captured intent, because Robolectric
        // doesn't start it by itself.
        val confirm = Robolectric.buildActivity(ConfirmStoreLocationActivity::class.java, started).setup().get()
        confirm.findViewById<View>(R.id.btNext).performClick()
        assertTrue(confirm.isFinishing)
        // Passes the confirmation's result code and data back to the home activity, which is the
        // step that saves the new location.
        shadowOf(home).receiveResult(started, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        waitUntil { prefs.isPrefExists("customer_store_id") }
        // Only the text before the first comma is compared, so the rest of the address can be
        // anything.
        assertEquals("Forum Mall Koramangala", landing.requireView().findViewById<TextView>(R.id.landing_text_address).text.toString().substringBefore(","))
        assertTrue(landing.rows(R.id.landing_shop_recycler_view).loaded(2).texts().contains("Green Basket Grocery"))
    }

    @Test
    fun browsingAShopAndAddingAProductPutsItInTheCart() {
        rememberStoreLocation()
        val home = home()
        // At least three shops must be loaded before the bakery is picked out by its text.
        val shops = home.shown<LandingFragment>().rows(R.id.landing_shop_recycler_view).loaded(3)
        (0 until shops.childCount).map { shops.getChildAt(it) }.first { "Daily Bread Bakery" in texts(it) }.performClick()
        // Opens the first category of the shop, whatever it is named.
        home.shown<ShopCategoryListingFragment>().rows(R.id.category_listing_recycler_view).loaded().getChildAt(0).performClick()
        val shop = home.shown<ShopDetailsFragment>()
        val products = shop.rows(R.id.shop_details_items_recyclerview).loaded(2)
        val bread = (0 until products.childCount).map { products.getChildAt(it) }.firstOrNull { v -> texts(v).contains("400 g") }
            ?: error("rows: " + products.texts())
        bread.findViewById<View>(R.id.cart_product_add_item).performClick()
        val amount = shop.requireView().findViewById<TextView>(R.id.shop_details_text_amount)
        // The shop screen's amount bar shows one unit at ₹45.
        waitUntil { amount.text.toString() == "Rs 45.00" }
        // The line went into the customer's own cart, as user/info/ names it (500 + user id).
        assertEquals(listOf(Triple(1007, 1, 601)), synchronized(server.state) { server.state.cart.values.map { Triple(it.inventoryId, it.qty, it.cartId) } })
    }

    /**
     * Builds the order for one cart line, with a fixed address and coordinates. Going by the tests
     * below, paymentType 1 is cash, 2 is online and 3 is wallet.
     */
    private fun order(cartLine: Int, paymentType: Int, campaignId: Int? = null) = CreateOrderRequest(listOf(cartLine), "12, Church Street", "", "560001", "Karnataka",
        "Bengaluru", 12.9740, 77.5980, null, "", 1, null, paymentType, "1800", campaignId)

    @Test
    fun shopRulesRefuseClosedShopsMissingStockSmallCouponOrdersLowWalletAndLateCancels() {
        val store = StoreViewModel()
        val cartId = 500 + 101
        // Inventory 1012 is refused because its shop is closed, and the view model passes on the
        // server's message unchanged.
        val closed = settled(store.addToCartAPIStatus) { store.addItemToCart(cartId, 1012, 1, 4) }
        assertEquals(StatusType.ERROR to "Lakeview Dairy is closed now", closed.status to closed.message)
        val soldOut = settled(store.addToCartAPIStatus) { store.addItemToCart(cartId, 1011, 1, 1) }
        assertEquals(StatusType.ERROR to "This item is out of stock", soldOut.status to soldOut.message)

        assertTrue(settled(store.addToCartAPIStatus) { store.addItemToCart(cartId, 1003, 1, 1) }.isSuccess)
        waitUntil { store.addToCartResponse.value != null }
        val line = store.addToCartResponse.value!!.data.item.id
        // A coupon check on the one-unit ₹150 line with last argument 2 is refused, with a message
        // that starts with the minimum order rule.
        val coupon = settled(store.orderDeliveryInfoAPIStatus) { store.getOrderDeliveryInfo(12.9740, 77.5980, listOf(line), 2) }
        assertEquals(StatusType.ERROR, coupon.status)
        assertTrue(coupon.message!!.startsWith("Minimum order value"))

        // Raising the line to four units makes it 4 × 150 = ₹600, which is more than the ₹500
        // wallet balance.
        assertTrue(settled(store.updateCartAPIStatus) { store.updateCartItem(line, 4) }.isSuccess)
        val wallet = settled(store.createOrderAPIStatus) { store.createShopOrder(order(line, 3)) }
        assertEquals(StatusType.ERROR to "Insufficient wallet balance", wallet.status to wallet.message)
        // The refused wallet order leaves the balance at exactly 500.
        assertEquals(500.0, server.walletBalance(CUSTOMER_PHONE)!!, 0.001)

        assertTrue(settled(store.createOrderAPIStatus) { store.createShopOrder(order(line, 1)) }.isSuccess)
        waitUntil { store.createOrderResponse.value != null }
        val placed = store.createOrderResponse.value!!.data.order
        // The first advance's result is thrown away by let; only the second one must return
        // "Packed".
        assertEquals("Packed", server.advanceShopOrder(placed.orderId).let { server.advanceShopOrder(placed.orderId) })
        val orders = OrdersViewModel()
        // Cancelling uses the order's id, while advancing uses its orderId. Once the order is
        // packed, the server refuses the cancel.
        val cancel = settled(orders.shopcancelOrderAPIStatus) { orders.cancelShopOrder(placed.id, 1, null) }
        assertEquals(StatusType.ERROR to "This order can no longer be cancelled", cancel.status to cancel.message)
    }

    /** Puts a loaf in the cart, checks the cart out and pays by the payment row showing [option]. */
    private fun checkout(option: String): HomeMapActivity {
        // Each caller gets the store location set here, so checkout works even if a test didn't
        // call rememberStoreLocation.
        rememberStoreLocation()
        val store = StoreViewModel()
        assertTrue(settled(store.addToCartAPIStatus) { store.addItemToCart(500 + 101, 1003, 1, 1) }.isSuccess)
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.cart
        home.shown<CartShopDetailsFragment>().rows(R.id.cart_shops_items_recyclerview).loaded().getChildAt(0).performClick()
        val checkout = home.shown<CartProductDetailsFragment>().requireView().findViewById<View>(R.id.cart_products_btn_checkout)
        // Tapping checkout waits for the button to be enabled and for the pricing info pref to be
        // stored.
        waitUntil { checkout.isEnabled && prefs.isPrefExists("shop_order_pricing_info") }
        checkout.performClick()
        val payment = home.shown<ShopPaymentFragment>()
        // row() waits until a payment row with this text is shown.
        payment.rows(R.id.shop_payment_cash_recyclerview).row(option).performClick()
        payment.requireView().findViewById<View>(R.id.shop_payment_button_checkout).performClick()
        return home
    }

    /**
     * single() fails the test unless the server holds exactly one shop order.
     */
    private fun shopOrder() = synchronized(server.state) { server.state.shopOrders.values.single() }

    @Test
    fun checkingOutTheCartWithCashPlacesTheShopOrder() {
        val success = checkout("Cash on Delivery").shown<ShopOrderSuccessFragment>()
        val placed = synchronized(server.state) { server.state.shopOrders.values.single().let { Triple(it.key, it.paymentType, it.status) } }
        // The key is compared with itself, so this line only checks that the payment type is 1
        // (cash) and the status is "Placed".
        assertEquals(Triple(placed.first, 1, "Placed"), placed)
        assertEquals("Order ID: ${placed.first}", success.requireView().findViewById<TextView>(R.id.shop_order_success_txt_id).text.toString())
    }

    @Test
    fun payingOnlineThroughTheGatewayPlacesTheShopOrderOnceItIsPaid() {
        // Set before checkout, so the gateway reports the payment as made.
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.PAID)
        val home = checkout("Online")
        // The gateway learns of the payment once its session exists, before the app asks for the status.
        runTasksUntil { synchronized(server.state) { server.state.sessions.values.any { it.kind == "shop" } } }
        // markPaid must return true for the order's key before the success screen is expected.
        assertTrue(server.markPaid(shopOrder().key))
        home.shown<ShopOrderSuccessFragment>()
        assertEquals(Triple(2, "Placed", true), shopOrder().let { Triple(it.paymentType, it.status, it.paid) })
    }

    @Test
    fun anOnlinePaymentNeverMadeEndsOnTheRetrySheet() {
        checkout("Online")
        var message: TextView? = null
        // The app asks for the payment status 10 s after the gateway reports it not paid.
        waitUntil {
            // Each pass moves the main looper's clock on by one second, so the status check,
            // delayed by 10 seconds, runs within a few passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Finds the last dialog still showing; the wait ends once it has a retry message.
            message = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById(R.id.retry_textview_message)
            message != null
        }
        assertTrue(message!!.text.startsWith("Your Order #${shopOrder().key} is failed"))
        // The unpaid order stays in "PaymentPending" on the server.
        assertEquals("PaymentPending" to false, shopOrder().let { it.status to it.paid })
    }

    @Test
    fun checkingOutWithTheWalletPaysFromItsBalance() {
        // The wallet row is found by its balance label, so the balance must be ₹500 at checkout.
        checkout("(balance ₹ 500.0)").shown<ShopOrderSuccessFragment>()
        assertEquals(Triple(3, "Placed", true), shopOrder().let { Triple(it.paymentType, it.status, it.paid) })
        // The wallet goes down by exactly the order's final price.
        assertEquals(500.0 - shopOrder().finalPrice, server.walletBalance(CUSTOMER_PHONE)!!, 0.001)
    }

    /** Places a cash order for a loaf through the store's view model, with [campaignId]'s offer; returns its key. */
    private fun placeOrder(quantity: Int = 1, campaignId: Int? = null): String {
        val store = StoreViewModel()
        // Adds quantity units of inventory 1003 to cart 601. The order uses payment type 1, cash.
        assertTrue(settled(store.addToCartAPIStatus) { store.addItemToCart(500 + 101, 1003, quantity, 1) }.isSuccess)
        waitUntil { store.addToCartResponse.value != null }
        assertTrue(settled(store.createOrderAPIStatus) { store.createShopOrder(order(store.addToCartResponse.value!!.data.item.id, 1, campaignId)) }.isSuccess)
        waitUntil { store.createOrderResponse.value != null }
        // Returns the orderId, which is the key the order lists and the server's advance calls
        // use.
        return store.createOrderResponse.value!!.data.order.orderId
    }

    @Test
    fun shopOrdersListByTabAndADeliveredOneOpensItsInvoiceAndSummary() {
        rememberStoreLocation()
        // Two loaves (₹300) with WELCOME10: 10% off, up to ₹50.
        val delivered = placeOrder(2, 1)
        // Five advances take the order to "Delivered".
        assertEquals("Delivered", (1..5).map { server.advanceShopOrder(delivered) }.last())
        val placed = placeOrder()
        // Media and storage permissions are granted before the home activity is built, ahead of
        // the PDF downloads below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.account
        home.shown<ProfileFragment>().requireView().findViewById<View>(R.id.profile_container_orders).performClick()
        // Tab 1 of the orders screen opens the shop orders list.
        home.shown<OrdersFragment>().requireView().findViewById<TabLayout>(R.id.tab_layout_orders).getTabAt(1)!!.select()
        val orders = home.shown<ShoppingOrdersFragment>()
        // Taps a filter button, then waits for at least n rows in that filter's own list.
        fun tab(button: Int, list: Int, n: Int): RecyclerView { orders.requireView().findViewById<View>(button).performClick(); return orders.rows(list).loaded(n) }
        assertTrue(tab(R.id.new_orders, R.id.orders_recyclerview_all, 2).texts().containsAll(listOf(delivered, placed)))
        // The in-progress tab holds the newer order but not the delivered one.
        assertTrue(tab(R.id.in_progress_orders, R.id.orders_recyclerview_inprogress, 1).texts().let { placed in it && delivered !in it })
        val delivery = synchronized(server.state) { server.state.shopOrders.values.single { it.key == delivered }.deliveryPrice }
        val row = tab(R.id.completed_orders, R.id.orders_recyclerview_completed, 1).row(delivered)
        // The delivered order's row shows 300 + delivery − 30. With a ₹40 fee, that is "₹ 310.00".
        assertTrue("₹ %.2f".format(300 + delivery - 30) in texts(row))
        row.performClick()
        val details = home.shown<ShoppingOrderDetailsFragment>().requireView()
        fun text(id: Int) = details.findViewById<TextView>(id).text.toString()
        // Waits until the details have loaded before reading the four amounts.
        waitUntil { text(R.id.confirm_textview_amount).isNotEmpty() }
        assertEquals(listOf("₹300.00", "₹%.2f".format(delivery), "-₹30.00", "₹%.2f".format(300 + delivery - 30)),
            listOf(R.id.confirm_textview_amount, R.id.confirm_textview_delivery_amount, R.id.confirm_textview_discount_value, R.id.details_textview_total).map(::text))
        // A change to another order leaves the shown one on screen.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("order_changed").putExtra("orderid", placed))
        settle()
        // The amount of the shown order is unchanged after the broadcast for the other order.
        assertEquals("₹300.00", text(R.id.confirm_textview_amount))
        fun pdf(button: Int, name: String): String {
            // Each download button is only tapped once it becomes visible.
            details.findViewById<View>(button).let { b -> waitUntil { b.visibility == View.VISIBLE }; b.performClick() }
            var chooser: Intent? = null
            // Takes started activities one by one until a chooser appears. Intents for other
            // activities are skipped along the way.
            waitUntil { chooser = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
            val view = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
            // The file is looked up by the last path segment of the view intent's URI, inside the
            // app's Downloads folder for external files.
            val file = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.resolve(view.data!!.lastPathSegment!!)
            assertTrue(file.name, file.name.endsWith("_${name}_$delivered.pdf"))
            // ISO-8859-1 maps each byte to one character, so the PDF's header and text markers can
            // be searched as strings.
            return file.readText(Charsets.ISO_8859_1)
        }
        assertTrue(pdf(R.id.btDownloadDeliveryInvoice, "Invoice").let { it.startsWith("%PDF") && "(Tax Invoice)" in it && "Order: $delivered" in it })
        assertTrue(pdf(R.id.btDownloadOrderSummary, "Order_Summary").let { it.startsWith("%PDF") && "(Order Summary)" in it && "Status: Delivered" in it })
    }

    @Test
    fun cancellingAShopOrderWithAReasonCancelsItOnTheServer() {
        rememberStoreLocation()
        val key = placeOrder()
        val home = home()
        // Opens the order details directly with a tagged fragment transaction that goes on the
        // back stack, instead of through the orders list.
        home.supportFragmentManager.beginTransaction().add(R.id.content_frame, ShoppingOrderDetailsFragment.newInstance(key, true), "ShoppingOrderDetailsFragment")
            .addToBackStack("ShoppingOrderDetailsFragment").commit()
        val details = home.shown<ShoppingOrderDetailsFragment>().requireView()
        val cancel = details.findViewById<View>(R.id.order_button_cancel_order)
        // The cancel button is only tapped once it is visible and the cancel reasons have been
        // loaded into prefs.
        waitUntil { cancel.visibility == View.VISIBLE && prefs.getInstance().shopOrderCancelReasons.isNotEmpty() }
        cancel.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Reason index 2 is "Delivery time is too long", which the server stores as the cancel
        // reason.
        sheet.findViewById<android.widget.Spinner>(R.id.spinnerReason).setSelection(2)
        // Runs the main looper, so the spinner's posted selection callback runs before the cancel
        // button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.cancelOrderBtn).performClick()
        val status = details.findViewById<TextView>(R.id.order_delivered_txt)
        // The details screen shows "Order cancelled" once the server has accepted the cancel.
        waitUntil { status.text.toString() == "Order cancelled" }
        assertEquals("CancelledCustomer" to "Delivery time is too long",
            synchronized(server.state) { server.state.shopOrders.values.single().let { it.status to it.cancelReason } })
    }
}
