/*
 * Drives the signed-in customer app under Robolectric against the replacement server: wallet
 * ledger filtering, gateway top-ups that end unpaid, cancelled or paid, reading notifications,
 * customer support, FCM tokens and pushes, and turning a position into an address. Each test signs
 * in during setUp with the zone set to India, opens HomeMapActivity through openHome, switches
 * tabs, and waits with waitUntil on both views and server state. Expected balance, ledger size and
 * unread count are read from the server rather than fixed. tearDown settles requests, destroys the
 * screen, and restores the gateway result and zone, since both outlive a test.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.services.BraveniaFCMMessagingService
import com.bravenia.customer.services.FetchAddressIntentService
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.customersupport.CustomerSupportFragment
import com.bravenia.customer.ui.home.fragments.notifications.NotificationDetailsFragment
import com.bravenia.customer.ui.home.fragments.notifications.NotificationsListFragment
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.profile.ProfileFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletAddMoneyFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletFragment
import com.bravenia.customer.utils.PrefsHelper
import com.cashfree.pg.api.CFPaymentGatewayService
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class WalletNotificationsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks TestBackend for the server of the current application instead of
     * holding one across tests.
     */
    private val server get() = TestBackend.server
    /**
     * Read when JUnit builds the instance for a test, before setUp changes the zone, so tearDown
     * can put it back.
     */
    private val defaultZone = TimeZone.getDefault()
    private lateinit var home: ActivityController<HomeMapActivity>

    @Before
    fun setUp() {
        // The app and its server keep dates in the service's zone (India).
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
    }

    /** Closes the screen, so its receivers do not hear the next tests' broadcasts. */
    @After
    fun tearDown() {
        settle()
        if (::home.isInitialized) home.pause().stop().destroy()
        // The gateway's result lives in a singleton, so a PAID or CANCELLED set by one test is
        // reset here before the next one.
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.NOT_PAID)
        TimeZone.setDefault(defaultZone)
    }

    private fun openHome(): HomeMapActivity {
        home = Robolectric.buildActivity(HomeMapActivity::class.java).setup()
        // signIn saves no email pref, so its appearance shows the home screen has loaded the
        // profile from the server before the test goes on.
        waitUntil { PrefsHelper().isPrefExists("email") }
        return home.get()
    }

    private fun HomeMapActivity.tab(id: Int) {
        // Setting the selected item runs the navigation's listener, as tapping that tab would.
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = id
        // The condition always returns true, so this idles the main looper once and then commits
        // the fragment transaction the tab queued.
        waitUntil { supportFragmentManager.executePendingTransactions(); true }
    }

    /**
     * Unlike the top-level shown, this looks only at the fragment in content_frame, ignoring
     * nested fragments and resume state; as a member it wins over the top-level one inside this
     * class.
     */
    private inline fun <reified F : Fragment> HomeMapActivity.shown(): F {
        waitUntil { supportFragmentManager.findFragmentById(R.id.content_frame) is F }
        return supportFragmentManager.findFragmentById(R.id.content_frame) as F
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun Fragment.type(id: Int, s: String) = requireView().findViewById<EditText>(id).setText(s)
    /**
     * Returns the adapter's item count, unlike the top-level rows, which returns the RecyclerView
     * itself.
     */
    private fun Fragment.rows(id: Int) = requireView().findViewById<RecyclerView>(id).adapter!!.itemCount
    /**
     * Null when there is no dialog, or the latest one is hidden or lacks the view, so a waitUntil
     * comparing it to text keeps waiting.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

    /** Delivers an FCM data message to the app's messaging service, as Google Play services does. */
    private fun deliverPush(data: Map<String, String>): BraveniaFCMMessagingService {
        val service = Robolectric.buildService(BraveniaFCMMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("bravenia@fcm.googleapis.com").setData(data).build())
        // Idling the main looper delivers what the service posted there, such as local broadcasts,
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    private fun postedNotifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Taps the last posted notification: its intent reaches the running HomeMapActivity through onNewIntent. */
    private fun tapLastNotification() {
        val tapped = shadowOf(postedNotifications().last().contentIntent).savedIntent
        home.newIntent(tapped)
    }

    // The server lives as long as the test sandbox, so each test reads the state it starts from.
    private fun balance() = server.walletBalance(CUSTOMER_PHONE)!!
    /**
     * User 101 is the seeded customer, whose record the tests also read as users[101]; the lock
     * keeps the count from racing the server thread that writes the state.
     */
    private fun ledger() = synchronized(server.state) { server.state.txns.count { it.userId == 101 } }
    private fun unread() = synchronized(server.state) { server.state.notifications.values.count { it.userId == 101 && it.readAt == null } }

    private fun openWallet(): WalletFragment {
        val activity = openHome()
        activity.tab(R.id.wallet)
        val wallet = activity.shown<WalletFragment>()
        // Both the balance text and the row count must match the server, so both answers have
        // arrived; a balance of 250.0 shows as "₹ 250.0".
        waitUntil { wallet.text(R.id.wallet_balance_txt) == "\u20B9 ${balance()}" && wallet.rows(R.id.wallet_Transaction_list_items) == ledger() }
        return wallet
    }

    private fun openAddMoney(wallet: WalletFragment): WalletAddMoneyFragment {
        wallet.click(R.id.add_money)
        // The add-money tap replaces the wallet in content_frame; shown waits until it has.
        return home.get().shown()
    }

    @Test
    fun walletShowsBalanceAndTransactionsBetweenPickedDates() {
        val wallet = openWallet()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Calendar months start at 0, as onDateSet expects, so m is passed unchanged.
        val (y, m, d) = Triple(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
        wallet.fromDateSetListener.onDateSet(null, y, m, d)
        // This needs a dialog that was shown and then hidden, since null is not false, so it waits
        // for the dialog opened after the from date to close.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
        wallet.toDateSetListener.onDateSet(null, y, m, d)
        // The test expects the server's ledger to hold no transactions on yesterday's date, so the
        // empty-state layout shows.
        waitUntil { wallet.requireView().findViewById<View>(R.id.no_transaction_layout).visibility == View.VISIBLE }
        assertEquals(SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(yesterday.time), wallet.text(R.id.wallet_transaction_to))
        assertEquals(View.GONE, wallet.requireView().findViewById<View>(R.id.transaction_layout).visibility)
    }

    @Test
    fun addMoneyUnpaidAtGatewayCreditsNothing() {
        val addMoney = openAddMoney(openWallet())
        // Recorded before any attempt, so later checks count only what this test adds.
        val (before, topups) = balance() to server.state.topups.size
        // A lone dot is not a number and is rejected with the error shown.
        addMoney.type(R.id.topup_amount_edit_text, ".")
        addMoney.click(R.id.add_wallet_money)
        assertEquals(View.VISIBLE, addMoney.requireView().findViewById<View>(R.id.topup_amount_error_txt).visibility)
        // 0.5 parses but is still refused, and the pay button stays disabled.
        addMoney.type(R.id.topup_amount_edit_text, "0.5")
        addMoney.click(R.id.add_wallet_money)
        assertEquals(View.VISIBLE, addMoney.requireView().findViewById<View>(R.id.topup_amount_error_txt).visibility)
        assertFalse(addMoney.requireView().findViewById<View>(R.id.add_wallet_money).isEnabled)
        assertEquals(topups, server.state.topups.size)

        // Cancelled at checkout: the server is asked at once and the failed dialog lets the user retry.
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.CANCELLED)
        addMoney.type(R.id.topup_amount_edit_text, "100")
        addMoney.click(R.id.add_wallet_money)
        waitUntil { dialogText(R.id.verification_sucess_textview) == "Transaction Failed !" }
        assertEquals("Payment has not been received yet", dialogText(R.id.verification_sucess_subtitle_textview))
        // Dismissing the failed dialog keeps the add-money screen, and the amount field still
        // holds 100 for the next tap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_next).performClick()

        // Not completed: the status is checked again after a pause, then the screen closes.
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.NOT_PAID)
        addMoney.click(R.id.add_wallet_money)
        waitUntil { dialogText(R.id.progress_textview) == "Checking payment status. Please wait.." }
        // Advances the looper's clock by ten seconds, so the delayed status check runs at once
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.wallet_transaction_cashfree_delay_msg) }
        home.get().shown<WalletFragment>()
        // Each of the two attempts made a top-up on the server even though neither was paid.
        assertEquals(topups + 2, server.state.topups.size)
        assertTrue(server.state.topups.values.drop(topups).none { it.credited })
        assertEquals(before, balance(), 0.0)
    }

    @Test
    fun addMoneyPaidGrowsBalanceAndWalletPushRefreshesIt() {
        val wallet = openWallet()
        val addMoney = openAddMoney(wallet)
        val (before, topups) = balance() to server.state.topups.size
        CFPaymentGatewayService.getInstance().setPaymentResult(CFPaymentGatewayService.PaymentResult.PAID)
        val chips = addMoney.requireView().findViewById<GridView>(R.id.wallet_add_money)
        // The chip's view is built straight from the grid's adapter; position 0 is the 100 chip,
        // and clicking its card fills the amount field.
        chips.adapter.getView(0, null, chips).findViewById<View>(R.id.payment_choice_card_view).performClick()
        assertEquals("100", addMoney.text(R.id.topup_amount_edit_text))
        addMoney.click(R.id.add_wallet_money)
        // The gateway reports the payment to the server while the app is still in checkout.
        shadowOf(Looper.getMainLooper()).idle()
        // Polls only the server state, without idling the looper, for up to ten seconds until the
        // app's new top-up exists.
        val end = System.currentTimeMillis() + 10_000
        while (server.state.topups.size == topups && System.currentTimeMillis() < end) Thread.sleep(5)
        // markPaid plays the gateway's report for the newest top-up's key; the assertion requires
        // the server to accept it.
        assertTrue(server.markPaid(server.state.topups.values.last().key))
        waitUntil { dialogText(R.id.verification_sucess_textview) == "PAYMENT SUCCESSFUL" }
        val success = ShadowDialog.getLatestDialog()
        assertEquals("₹100.00 has been added to your wallet", dialogText(R.id.verification_sucess_subtitle_textview))
        assertEquals(before + 100, balance(), 0.0)

        val push = server.lastPush(CUSTOMER_PHONE)!!
        // The server's push for the credit carries type 36, which the app handles as a wallet
        // update.
        assertEquals("36", push["type"])
        deliverPush(push)
        // The wallet behind the open success dialog refreshes its balance from the push alone.
        waitUntil { wallet.text(R.id.wallet_balance_txt) == "\u20B9 ${before + 100}" }
        success.findViewById<View>(R.id.button_next).performClick()
        // After the dialog closes, the same wallet instance is again the content fragment and its
        // list matches the ledger.
        waitUntil { wallet.rows(R.id.wallet_Transaction_list_items) == ledger() && home.get().shown<Fragment>() === wallet }
    }

    @Test
    fun readingANotificationMarksItReadAndTheUnreadCountFollows() {
        // Created before the home screen opens, so the unread count it loads already includes this
        // one.
        server.notify(CUSTOMER_PHONE, "Parcel delivered", "Your parcel reached Koramangala.")
        val activity = openHome()
        activity.tab(R.id.account)
        val profile = activity.shown<ProfileFragment>()
        val unread = unread()
        waitUntil { profile.text(R.id.notification_count) == "$unread" }
        profile.click(R.id.notification_layout)
        val list = activity.shown<NotificationsListFragment>()
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.notifications_recyclerview)
        waitUntil { recycler.adapter!!.itemCount == server.state.notifications.values.count { it.userId == 101 } }
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        // The newest notification is expected at position 0, so the list shows newest first.
        val newest = server.state.notifications.values.filter { it.userId == 101 }.last()
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = activity.shown<NotificationDetailsFragment>()
        // Opening the details marks the notification read on the server, setting its readAt.
        waitUntil { details.text(R.id.notification_details_txt_title) == newest.subject && newest.readAt != null }
        assertEquals(newest.message, details.text(R.id.notification_details_txt_message))
        waitUntil { profile.text(R.id.notification_count) == "${unread - 1}" }
    }

    @Test
    fun customerSupportSendsMailAndOpensCallAndWhatsApp() {
        val activity = openHome()
        activity.tab(R.id.account)
        activity.shown<ProfileFragment>().click(R.id.profile_container_customer_support)
        val support = activity.shown<CustomerSupportFragment>()
        waitUntil { PrefsHelper().isPrefExists("customer_care_number") }
        // The number the server returns for customer care, kept in prefs once the support screen
        // has loaded.
        assertEquals("+918000000000", PrefsHelper().getPref<String>("customer_care_number"))

        support.type(R.id.et_content, "My parcel was late")
        // With the subject empty the form is refused and the error is set on the subject field.
        support.click(R.id.btSubmit)
        assertEquals(app.getString(R.string.subject_cannot_empty), support.requireView().findViewById<EditText>(R.id.et_subject).error)
        support.type(R.id.et_subject, "Late delivery")
        support.click(R.id.btSubmit)
        // A sent mail clears the form, so an empty subject marks success.
        waitUntil { server.state.serviceMails.isNotEmpty() && support.text(R.id.et_subject).isEmpty() }
        val mail = server.state.serviceMails.last()
        assertEquals("Late delivery", mail["subject"]); assertEquals("My parcel was late", mail["content"])

        // Granted before the tap, so the app's permission check passes and the call starts at
        // once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        support.click(R.id.btCallCustomerCare)
        // nextStartedActivity removes the intent it returns, so the following read sees the
        // WhatsApp one.
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action); assertEquals("tel:+918000000000", call.dataString)
        support.click(R.id.btchatwhatsapp)
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action); assertEquals("https://api.whatsapp.com/send?phone=+918000000000", chat.dataString)
    }

    @Test
    fun newTokenIsSentAndANotificationPushOpensItsDetails() {
        // A new token arrives before the home screen exists; the wait below shows it reached the
        // server's device list for user 101.
        Robolectric.buildService(BraveniaFCMMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        val activity = openHome()
        waitUntil { "fcm-token-1" in server.state.users[101]!!.devices }

        val push = server.push(CUSTOMER_PHONE, "Flash sale", "20% off this weekend")!!
        var badgeRefreshes = 0
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(
            object : android.content.BroadcastReceiver() { override fun onReceive(c: android.content.Context, i: Intent) { badgeRefreshes++ } },
            android.content.IntentFilter("received_push_notification"))
        deliverPush(push)
        // deliverPush idles the main looper, where LocalBroadcastManager delivers, so exactly one
        // badge refresh has run by now.
        assertEquals(1, badgeRefreshes)
        val posted = postedNotifications().last()
        assertEquals("Flash sale", posted.extras.getString("android.title"))
        tapLastNotification()
        val details = activity.shown<NotificationDetailsFragment>()
        waitUntil { details.text(R.id.notification_details_txt_title) == "Flash sale" }
        assertTrue(details.isFromHome)
    }

    @Test
    fun unknownPushTypeOpensTheOrderAndSilentTypePostsNothing() {
        val activity = openHome()
        var orderChanges = 0
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(
            object : android.content.BroadcastReceiver() { override fun onReceive(c: android.content.Context, i: Intent) { orderChanges++ } },
            android.content.IntentFilter("order_changed"))
        // Type 27 with flat keys only broadcasts an order change; it posts no notification.
        deliverPush(mapOf("type" to "27", "orderid" to "7", "title" to "Rider location", "message" to "updated"))
        assertEquals(1, orderChanges)
        assertTrue(postedNotifications().isEmpty())

        // Here the payload is a JSON string under data_message; an unknown type with an order id
        // both broadcasts and posts a notification, and tapping it opens that order.
        deliverPush(mapOf("data_message" to """{"type":"99","orderid":"7","title":"Order update","message":"Something changed","image":null}"""))
        assertEquals(2, orderChanges)
        assertEquals("Order update", postedNotifications().last().extras.getString("android.title"))
        tapLastNotification()
        activity.shown<OrderDetailsFragment>()

        deliverPush(mapOf("data_message" to """{"type":"99","orderid":"7","title":"Order moved","message":"No picture"}"""))
        assertTrue(postedNotifications().any { it.extras.getString("android.title") == "Order moved" })
    }

    @Test
    @Config(shadows = [KnownPlacesGeocoder::class])
    fun positionBecomesAnAddressFromTheGeocoderElseFromTheServer() {
        PrefsHelper().savePref("google_api", "local-google-key")
        val results = ArrayList<Pair<Int, Bundle>>()
        // Results come through a handler on the main looper, so waitUntil's idling delivers them.
        val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) { results += resultCode to resultData }
        }
        fun fetch(lat: Double, lng: Double) {
            val intent = Intent(app, FetchAddressIntentService::class.java)
                .putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", receiver)
                .putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", LatLng(lat, lng))
            Robolectric.buildIntentService(FetchAddressIntentService::class.java, intent).create().handleIntent()
        }
        KnownPlacesGeocoder.addresses = listOf(Address(Locale.ENGLISH).apply {
            setAddressLine(0, "1 Church Street, Bengaluru"); subLocality = "Shanthala Nagar"; postalCode = "560001" })
        fetch(12.9750, 77.5990)
        waitUntil { results.size == 1 }
        assertEquals(0, results[0].first)
        assertEquals("1 Church Street, Bengaluru", results[0].second.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY"))
        assertEquals("560001", results[0].second.getString("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE"))

        // With no geocoder result the service falls back to the server, which answers with code 1,
        // a formatted address for the point and no postal code.
        KnownPlacesGeocoder.addresses = emptyList()
        fetch(12.9346, 77.6113)
        waitUntil { results.size == 2 }
        assertEquals(1, results[1].first)
        assertEquals("Forum Mall Koramangala, Hosur Road, Koramangala 7th Block, Bengaluru, Karnataka 560095, India",
            results[1].second.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY"))
        assertNull(results[1].second.getString("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE"))
    }
}

/** The platform geocoder of a device that knows the place asked for. */
@Implements(Geocoder::class)
class KnownPlacesGeocoder {
    /**
     * Ignores the coordinates: every location gets the same list, cut to maxResults.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)

    companion object {
        var addresses: List<Address> = emptyList()
    }
}
