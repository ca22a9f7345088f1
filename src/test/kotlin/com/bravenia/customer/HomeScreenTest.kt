/*
 * Drives the home activity under Robolectric against the test server. openHome signs in, stores an
 * FCM token and builds the activity through resume. Tests then select bottom-navigation tabs or
 * deliver push intents, and check which fragment holds content_frame. Startup effects are read
 * back from saved preferences and from the server's per-user state. setUp grants location
 * permissions and re-enables the customer's wallet before each test, and settleRequests destroys
 * the activity afterwards, so a test's changes stay with that test.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.ui.home.fragments.notifications.NotificationDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.OrdersFragment
import com.bravenia.customer.ui.home.fragments.orders.PickupDropOrdersFragment
import com.bravenia.customer.ui.home.fragments.orders.ShoppingOrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.ShoppingOrdersFragment
import com.bravenia.customer.ui.home.fragments.profile.ProfileFragment
import com.bravenia.customer.ui.home.fragments.store.CartShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.LandingFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.mappls.sdk.services.account.MapplsAccountManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /** Lets the requests settle and closes the screen, so its receivers do not hear the next tests' broadcasts. */
    @After
    fun settleRequests() {
        settle()
        // The FCM token test builds its activities without openHome and leaves controller unset,
        // so the check avoids touching an uninitialised lateinit.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server get() = TestBackend.server
    private val prefs = PrefsHelper()
    private lateinit var controller: ActivityController<HomeMapActivity>
    private val home get() = controller.get()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // walletAllowed starts true for every test here; walletTabHiddenWhenTheCustomerHasNoWallet
        // turns it off before opening home.
        server.state.userByPhone(CUSTOMER_PHONE)!!.walletAllowed = true
    }

    private fun openHome() {
        signIn()
        // Saved before the activity is built, so startup already finds a token;
        // aNewDeviceFetchesItsFcmTokenAndAnInvalidOneIsReplaced skips this so it can watch a token
        // being fetched.
        prefs.savePref("FCM_TOKEN", "fcm-test-token")
        controller = Robolectric.buildActivity(HomeMapActivity::class.java).setup()
    }

    private fun top(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.content_frame)
    private fun nav() = home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)

    @Test
    fun homeOpensWithItsTabsAndStartupCallsReachTheServer() {
        openHome()
        assertTrue(top() is LandingFragment)
        // Startup requests finish asynchronously, so the test waits for every result: saved
        // config, map keys and customer id, the FCM token registered as one of the customer's
        // devices, and non-empty feedback, cancel-reason and item-category lists.
        waitUntil {
            prefs.isPrefExists("dms_login_config") && prefs.isPrefExists("mmi_api") && prefs.isPrefExists("customer_id") &&
                "fcm-test-token" in server.state.userByPhone(CUSTOMER_PHONE)!!.devices &&
                prefs.getFeedbackChoices().isNotEmpty() && prefs.getOrderCancelReasons().isNotEmpty() && prefs.getItemCategories().isNotEmpty()
        }
        val config = CommonUtils().getDMSLoginConfigFromLocal()!!
        assertEquals("INR", config.currency)
        assertEquals(3, config.maxIntermediateStops)
        assertEquals("CUST00101", prefs.getPref<String>("customer_id"))
        assertEquals(-1, prefs.getFeedbackChoices()[0].id)
        // The Mappls account manager must carry the keys the server handed out, as looked up in
        // its apiKeys map.
        assertEquals(server.state.apiKeys["mapmyindia"], MapplsAccountManager.getInstance().restAPIKey)
        assertEquals(server.state.apiKeys["MMIClientId"], MapplsAccountManager.getInstance().atlasClientId)
        // The wallet item becomes visible asynchronously, following the server-side walletAllowed
        // flag set in setUp.
        waitUntil { nav().menu.findItem(R.id.wallet).isVisible }
        assertEquals(BuildConfig.IS_SHOP_AVAILABLE, nav().menu.findItem(R.id.cart).isVisible)

        // Visits each tab in turn and ends on home; each selection must put the matching fragment
        // class into content_frame.
        for ((tab, screen) in listOf(R.id.delivery to HomeMapFragment::class.java, R.id.cart to CartShopDetailsFragment::class.java,
            R.id.wallet to WalletFragment::class.java, R.id.account to ProfileFragment::class.java, R.id.home to LandingFragment::class.java)) {
            nav().selectedItemId = tab
            waitUntil { screen.isInstance(top()) }
        }
    }

    @Test
    fun aNewDeviceFetchesItsFcmTokenAndAnInvalidOneIsReplaced() {
        signIn()
        // No FCM_TOKEN is saved in this test, so this first launch has to obtain one and register
        // it with the server.
        Robolectric.buildActivity(HomeMapActivity::class.java).setup()
        val devices = server.state.userByPhone(CUSTOMER_PHONE)!!.devices
        waitUntil { prefs.isPrefExists("FCM_TOKEN") && prefs.getPref<String>("FCM_TOKEN") in devices }
        val token = prefs.getPref<String>("FCM_TOKEN")
        // Blanking the saved token makes the second launch fetch again. It must come back with the
        // same token, and the device set must still hold only that one token.
        prefs.savePref("FCM_TOKEN", "")
        Robolectric.buildActivity(HomeMapActivity::class.java).setup()
        waitUntil { prefs.getPref<String>("FCM_TOKEN") == token }
        assertEquals(setOf(token), devices)
    }

    @Test
    fun walletTabHiddenWhenTheCustomerHasNoWallet() {
        // Set before openHome so that startup already reads a customer without a wallet.
        server.state.userByPhone(CUSTOMER_PHONE)!!.walletAllowed = false
        openHome()
        waitUntil { !nav().menu.findItem(R.id.wallet).isVisible }
        assertFalse(prefs.getPref<Boolean>("wallet_enabled"))
    }

    private fun push(vararg extras: Pair<String, String>): Fragment? {
        // newIntent delivers the extras to the running activity, as a push arriving while the home
        // screen is open would.
        controller.newIntent(Intent(app, HomeMapActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } })
        waitUntil { true }
        return top()
    }

    @Test
    fun pushExtrasOpenTheirScreens() {
        openHome()
        assertTrue(push("order_id_from_push" to "7") is OrderDetailsFragment)
        assertTrue(push("order_id_from_push" to "SO-12", "type" to "shop") is ShoppingOrderDetailsFragment)
        // The server creates a notification for the customer, and its toString becomes the
        // from_customer_push extra.
        val notification = server.notify(CUSTOMER_PHONE, "Parcel picked up", "Your parcel is on its way")!!
        assertTrue(push("from_customer_push" to notification.toString()) is NotificationDetailsFragment)
        val orders = push("bulk_delivery_notification" to "32") as OrdersFragment
        waitUntil { orders.childFragmentManager.findFragmentById(R.id.orders_list_fragment_container) is PickupDropOrdersFragment }
        // A bulk-delivery push opens the orders screen on the pickup-drop list, whose tab_position
        // argument must be 2.
        assertEquals(2, orders.childFragmentManager.findFragmentById(R.id.orders_list_fragment_container)!!.requireArguments().getInt("tab_position"))
    }

    @Test
    fun ordersScreenHoldsPickupDropAndShopOrderLists() {
        openHome()
        nav().selectedItemId = R.id.account
        waitUntil { top() is ProfileFragment }
        top()!!.requireView().findViewById<android.view.View>(R.id.profile_container_orders).performClick()
        waitUntil { top() is OrdersFragment }
        val orders = top() as OrdersFragment
        val list = { orders.childFragmentManager.findFragmentById(R.id.orders_list_fragment_container) }
        waitUntil { list() is PickupDropOrdersFragment }
        orders.requireView().findViewById<TabLayout>(R.id.tab_layout_orders).getTabAt(1)!!.select()
        waitUntil { list() is ShoppingOrdersFragment }
    }
}
