/*
 * Runs the customer's main screen: a bottom navigation bar that swaps fragments inside
 * content_frame, plus the start-up work behind it. onCreate collects device and app-version data,
 * asks HomeActivityViewModel for profile, configuration and lookup lists, requests notification
 * permission, and shows either the landing or the delivery map screen. It then configures the
 * Mappls SDK from cached keys, or asks HomeViewModel for them. LiveData observers in setupObserver
 * write most results into PrefsHelper keys that other screens read, toggle the wallet tab and log
 * out on an expired session. Push-notification extras are routed in onNewIntent, and onBackPressed
 * picks a destination per fragment, often by relaunching this activity with an isDelivery extra.
 */
package com.bravenia.ui.home

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mappls.sdk.maps.Mappls
import com.mappls.sdk.services.account.MapplsAccountManager
import com.bravenia.customer.BuildConfig
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.CancelOrderReason
import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.model.CustomerFeedbackChoices
import com.bravenia.customer.data.model.CustomerLastOrderResponse
import com.bravenia.customer.data.model.DMSLoginConfigResponse
import com.bravenia.customer.data.model.DataLoginResponse
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.ItemCategory
import com.bravenia.customer.data.model.LastOrderData
import com.bravenia.customer.data.model.LoginResponse
import com.bravenia.customer.data.model.shop.CreateTopicResponse
import com.bravenia.customer.data.model.shop.ShopNormalResponse
import com.bravenia.customer.interfaces.ActionType
import com.bravenia.customer.interfaces.FragmentActions
import com.bravenia.customer.ui.base.BaseActivity
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.ui.home.fragments.customersupport.CustomerSupportFragment
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.ui.home.fragments.home.HomeViewModel
import com.bravenia.customer.ui.home.fragments.notifications.NotificationDetailsFragment
import com.bravenia.customer.ui.home.fragments.notifications.NotificationsListFragment
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.OrdersFragment
import com.bravenia.customer.ui.home.fragments.orders.PickupDropOrdersFragment
import com.bravenia.customer.ui.home.fragments.orders.ShoppingOrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.ShoppingOrdersFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.ui.home.fragments.profile.EditProfileFragment
import com.bravenia.customer.ui.home.fragments.profile.ManageAddressFragment
import com.bravenia.customer.ui.home.fragments.profile.ProfileFragment
import com.bravenia.customer.ui.home.fragments.store.CartShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.ShopCategoryListingFragment
import com.bravenia.customer.ui.home.fragments.store.ShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.ShopOrderSuccessFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.ui.home.fragments.orders.TrackOrderFragment
import com.bravenia.ui.home.fragments.orders.TrackOrderFragmentMMI
import com.bravenia.ui.home.fragments.store.LandingFragment

import org.jetbrains.anko.doAsync

/**
 * Implements FragmentActions so hosted fragments can call back into it: show or hide the bottom
 * bar, check a tab, toggle the wallet tab and reopen order details.
 */
class HomeMapActivity : BaseActivity(), FragmentActions {

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and keep their
     * LiveData across configuration changes.
     */
    private val viewModel: HomeActivityViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Callback slot filled by setOnPaymentCompletedInterface; it stays null until something
     * registers a PaymentCompleted.
     */
    var paymentCompleteInterface: PaymentCompleted? = null

    /**
     * Filled once in onCreate and passed with device to registerFCMDeviceID.
     */
    private var appVersion: String? = null
    private var device: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_map)
        // Built from platform constants, e.g. BRAND "google", MODEL "Pixel 7", RELEASE "14" gives
        // "google Pixel 7 (14)".
        device =
            Build.BRAND + " " + Build.MODEL + " (" + Build.VERSION.RELEASE + ")"
        // Flags 0 fetch only the basic package info, which is enough for versionName.
        val pInfo =
            packageManager.getPackageInfo(packageName, 0)
        appVersion = pInfo.versionName
        viewModel.getCustomerDetails()
        // The device is registered for push only when a token was stored earlier under FCM_TOKEN;
        // with no token the call is skipped on this launch.
        if (PrefsHelper().isPrefExists("FCM_TOKEN")) {
            viewModel.registerFCMDeviceID(device, appVersion)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // shouldShowRequestPermissionRationale is false before the first request and after a
            // permanent denial, but true after a single plain denial, so a user who denied once is
            // not asked again from here.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                getNotificationPermission()
            }
        }

        // isDelivery is set by clearStackAndStartHomeActivity, so a relaunch can land straight on
        // the delivery map instead of the landing screen.
        if (intent.getBooleanExtra("isDelivery", false)) {
            loadDelivery()
        } else {
            loadHome()
        }

        viewModel.getDMSLoginConfig()
        setupObserver()
        initListener()
        viewModel.getCustomerProfile()
        // On a fresh start the launching intent is routed like a new one, so push extras open
        // their screen. After recreation the fragment manager restores the screens, and routing
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }

        // The three lookup fetches start off the main thread through Anko's doAsync. Their results
        // come back through the observers in setupObserver, which cache them in preferences.
        doAsync {
            viewModel.getItemCategories(0)
            viewModel.getReasonForCancelOrder()
            viewModel.getCustomerFeedbackChoicesList()
        }

        initUi()
        // Only merchant accounts fetch their last order; the observer stores its pickup address as
        // lastOrderFromAddress.
        if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref<Boolean>("merchant")) {
            viewModel.getCustomerLastOrder()
        }

        // All four map keys must be cached before the SDK is configured from preferences. If any
        // one is missing, all of them are fetched, and the allApiKeyLiveData observer saves them
        // and configures the SDK, so later launches take this branch.
        if (PrefsHelper().isPrefExists("google_api") && PrefsHelper().isPrefExists("mmi_api") && PrefsHelper().isPrefExists(
                "mmiclientid"
            ) && PrefsHelper().isPrefExists("mmiclientsecret")
        ) {
            MapplsAccountManager.getInstance().setRestAPIKey(PrefsHelper().getPref("mmi_api"))
            MapplsAccountManager.getInstance().setMapSDKKey(PrefsHelper().getPref("mmi_api"))
            MapplsAccountManager.getInstance().setAtlasClientId(PrefsHelper().getPref("mmiclientid"))
            MapplsAccountManager.getInstance()
                .setAtlasClientSecret(PrefsHelper().getPref("mmiclientsecret"))
            // Mappls.getInstance is called only after the account manager holds its keys, both
            // here and in the observer.
            Mappls.getInstance(this)
        } else {
            // Passes the client platform, the environment and the names of the keys wanted; the
            // observer reads the response fields google, mapmyindia, MMIClientId and
            // MMIClientSecret.
            homeViewModel.getAllApiKeys(
                "android_customer",
                "prod",
                "google",
                "mapmyindia",
                "MMIClientId",
                "MMIClientSecret"
            )
        }

    }

    /**
     * Shows or hides the wallet tab. It is driven by the customer-details observer and by
     * fragments through walletUpdate.
     */
    private fun showWalletMenuOption(show: Boolean) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        val walletItem = bottomNavigationView.menu.findItem(R.id.wallet)
        walletItem.isVisible = show
    }

    /**
     * Asks for POST_NOTIFICATIONS with request code 300, which onRequestPermissionsResult handles.
     */
    private fun getNotificationPermission() {
        // True unless the user chose to skip notifications earlier
        val notificationDisabled: Boolean = if (PrefsHelper().isPrefExists("notification_disabled")) {
            !PrefsHelper().getPref<Boolean>("notification_disabled")
        } else {
            true
        }

        // S_V2 is API 32, so this passes only on API 33 and newer, where notification posting is a
        // runtime permission.
        if (notificationDisabled && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                300
            )
        }
    }


    /**
     * The cart tab is fixed per build by BuildConfig.IS_SHOP_AVAILABLE and does not change at
     * runtime.
     */
    private fun initUi() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        val cartItem = bottomNavigationView.menu.findItem(R.id.cart)
        cartItem.isVisible =
            BuildConfig.IS_SHOP_AVAILABLE
    }


    private fun startCustomerSupportActivity() {
        val customerSupport = Intent(this, CustomerSupportFragment::class.java)
        startActivity(customerSupport)
    }

    /**
     * When the address screen is already visible, it is replaced by its own instance. Otherwise a
     * new one is added on top of the current fragment, which stays underneath. Both paths push
     * back-stack entry "Q", so Back pops the address screen.
     */
    private fun loadSavedAddresses() {
        val savedAddressesFragment = supportFragmentManager.findFragmentByTag(
            "ManageAddressFragment"
        ) as ManageAddressFragment?
        if (savedAddressesFragment != null && savedAddressesFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    savedAddressesFragment,
                    "ManageAddressFragment"
                ).addToBackStack("Q")
                .commit()
        } else {
            val manageAddressFragment = ManageAddressFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame,
                    manageAddressFragment,
                    "ManageAddressFragment"
                ).addToBackStack("Q")
                .commit()
        }
    }

    /**
     * Asks for CALL_PHONE with request code 305 when it is missing; onRequestPermissionsResult
     * then places the call. With permission granted, the call goes to customer_care_number, and
     * nothing happens if that preference is absent.
     */
    private fun callCustomerCare() {
        if (!PermissionUtil.hasSelfPermission(
                this,
                arrayOf(Manifest.permission.CALL_PHONE)
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                305
            )
        } else if (PermissionUtil.hasSelfPermission(
                this,
                arrayOf(Manifest.permission.CALL_PHONE)
            )
        ) {
            if (PrefsHelper().isPrefExists("customer_care_number")) {
                val number: String =
                    PrefsHelper().getPref("customer_care_number")
                CommonUtils().callPhone(
                    this,
                    number
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                305
            )
        }
    }

    /**
     * Enables the drawer's store item only when isStore_Enabled is true; a missing preference
     * defaults to false and disables it.
     */
    private fun checkAndDisableStore() {
        val storeExist: Boolean =
            PrefsHelper().getPref("isStore_Enabled", false)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val menu = navigationView.menu
        val store = menu.findItem(R.id.nav_store)
        if (storeExist) {
            store.isEnabled = true
        } else {
            store.isEnabled = false
        }
    }

    /**
     * Replaces without touching the back stack, so this transaction does not fire the back-stack
     * listener, and Back does not undo it.
     */
    private fun showCartShopDetailsFragment() {
        val cartShopDetailsFragment = supportFragmentManager.findFragmentByTag(
            "CartShopDetailsFragment"
        ) as CartShopDetailsFragment?
        if (cartShopDetailsFragment != null && cartShopDetailsFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    cartShopDetailsFragment,
                    "CartShopDetailsFragment"
                )
                .commit()
        } else {
            val cartShopDetailsFragment = CartShopDetailsFragment.newInstance(true)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    cartShopDetailsFragment,
                    "CartShopDetailsFragment"
                )
                .commit()
        }
    }

    /**
     * Does nothing when the landing screen is already in content_frame, so tapping Home again
     * keeps its state. Otherwise it replaces the content without a back-stack entry.
     */
    private fun loadHome() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (currentFragment !is LandingFragment) {
            val landingFragment = LandingFragment.newInstance()

            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, landingFragment, "LandingFragment")
                .commit()
        }
    }

    /**
     * Both branches end in a plain replace under the "LandingFragment" tag; a visible instance is
     * reused and anything else gets a new one.
     */
    private fun loadStore() {
        val landingFragment = supportFragmentManager.findFragmentByTag(
            "LandingFragment"
        ) as LandingFragment?
        if (landingFragment != null && landingFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, landingFragment, "LandingFragment").commit()
        } else {
            val newLandingFragment =
                LandingFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    newLandingFragment,
                    "LandingFragment"
                )
                .commit()
        }
    }

    /**
     * Reuses a visible profile screen or creates one, and replaces the content without a
     * back-stack entry in either case.
     */
    private fun loadProfile() {
        val profileFragment = supportFragmentManager.findFragmentByTag(
            "ProfileFragment"
        ) as ProfileFragment?
        if (profileFragment != null && profileFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    profileFragment,
                    "ProfileFragment"
                )
                .commit()
        } else {
            val newProfileFragment = ProfileFragment.newInstance(true)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    newProfileFragment,
                    "ProfileFragment"
                )
                .commit()
        }
    }

    /**
     * Like loadSavedAddresses, the wallet is added over the current screen with back-stack entry
     * "Q", so Back returns to what was under it.
     */
    private fun loadQWallet() {
        val qWalletFragment = supportFragmentManager.findFragmentByTag(
            "WalletFragment"
        ) as WalletFragment?
        if (qWalletFragment != null && qWalletFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    qWalletFragment,
                    "WalletFragment"
                ).addToBackStack("Q")
                .commit()
        } else {
            val newQWalletFragment = WalletFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame,
                    newQWalletFragment,
                    "WalletFragment"
                ).addToBackStack("Q")
                .commit()
        }
    }

    /**
     * The delivery tab is checked first, so the bar is right even when this runs from onCreate
     * before any tab tap. A new map screen starts with empty from and to addresses and no
     * waypoints, while movetoHomeMapFragment passes the stored ones.
     */
    private fun loadDelivery() {
        updateNavigationBarState(R.id.delivery)
        val homeMapFragment = supportFragmentManager.findFragmentByTag(
            "HomeMapFragment"
        ) as HomeMapFragment?
        if (homeMapFragment != null && homeMapFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    homeMapFragment,
                    "HomeMapFragment"
                )
                .commit()
        } else {
            val fragment = HomeMapFragment.newInstance(
                Address(), Address(), ArrayList(), false, true
            )
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, fragment,
                    "HomeMapFragment"
                )
                .commit()
        }
    }

    /**
     * Request code 300 is the notification request from getNotificationPermission, and 305 is the
     * phone-call request from callCustomerCare.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            300 -> {
                // A grant needs no action; an empty result array, which can come from an
                // interrupted request, counts as denied and shows the dialog.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                else {
                    ConfirmationDialogDefault.getConfirmationDialog(
                        this,
                        "Confirmation",
                        "The notification permission has been denied.\nBRAVENIA needs notification permission to send order updates.\nIf you deny this permission,you will not receive any further notifications!",
                        object : ConfirmationDialogDefault.DialogActionListener {
                            // Allow opens the system settings page for this app, where the user
                            // can turn notifications on by hand.
                            override fun onPositiveAction(dialog: DialogInterface, i: Int) {
                                gotoAppSettings()
                                dialog.dismiss()
                            }

                            // Skip stores notification_disabled, so getNotificationPermission
                            // stops requesting on later launches.
                            override fun onNegativeAction(dialog: DialogInterface, i: Int) {
                                PrefsHelper().savePref("notification_disabled", true)
                                dialog.dismiss()
                            }
                        }, "Allow", "Skip"
                    )

                }
            }
            // Repeats the dial step of callCustomerCare once the permission arrives; a denial only
            // shows a toast.
            305 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PrefsHelper().isPrefExists("customer_care_number")) {
                        val number: String =
                            PrefsHelper().getPref("customer_care_number")
                        CommonUtils().callPhone(
                            this,
                            number
                        )
                    }
                } else {
                    Toast.makeText(
                        this,
                        "Phone call permission denied. Cannot make call!",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Opens this app's details page in system Settings, addressed by a package: URI built from
     * packageName.
     */
    private fun gotoAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // This activity is finished before Settings opens, so coming back from Settings does not
        // resume this instance.
        finish()
        startActivity(intent)
    }

    /**
     * Routes push-notification extras. Keys are checked in order, and only the first match is
     * handled. onCreate also calls this on a fresh start.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent throws here.
        if (intent!!.hasExtra("order_id_from_push")) {
            // With a "type" extra the id is a shop order and stays a String. Without it the id
            // goes through toInt, which throws NumberFormatException on non-numeric text, e.g.
            // "1024" opens order 1024.
            if (intent.hasExtra("type")) {
                val orderId =
                    intent.getStringExtra("order_id_from_push")
                orderId?.let {
                    loadShopOrderDetails(it)
                }
            } else {
                val orderId =
                    intent.getStringExtra("order_id_from_push")?.toInt()
                orderId?.let {
                    loadOrderDetails(it)
                }
            }
        } else if (intent.hasExtra("bulk_assignment_notification") || intent.hasExtra(
                "bulk_pickup_notification"
            )
        ) {
            // Bulk assignment and bulk pickup pushes open the orders screen on tab 1, and bulk
            // delivery pushes on tab 2.
            loadOrders(1)
        } else if (intent.hasExtra("bulk_delivery_notification")) {
            loadOrders(2)
        } else if (intent.hasExtra("from_customer_push")) {
            val notificationId =
                intent.getStringExtra("from_customer_push")?.toInt()
            notificationId?.let {
                loadNotificationDetails(it)
            }
        }
    }

    /**
     * Returning true from the listener tells the bar to mark the tapped item as selected.
     */
    private fun initListener() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            handleBottomNavigationSelection(menuItem.itemId)
            true
        }

    }

    /**
     * Maps each bottom-bar item id to its loader; ids not listed are ignored.
     */
    private fun handleBottomNavigationSelection(itemId: Int) {

        when (itemId) {
            R.id.home -> {
                loadHome()
            }
            R.id.delivery -> {
                loadDelivery()
            }
            R.id.cart -> {
                showCartShopDetailsFragment()
            }
            R.id.account -> {
                loadProfile()
            }
            R.id.wallet -> {
                loadQWallet()
            }
        }
    }

    private fun setupObserver() {

        // Saves the four keys under the same names that onCreate checks, so the next launch
        // configures the SDK without a fetch. A null field is passed to the SDK as an empty
        // string.
        homeViewModel.allApiKeyLiveData.observe(this, Observer { response ->

            if (response != null && response.isSuccess) {
                if (response.data != null) {
                    PrefsHelper().savePref("google_api", response.data!!.google)
                    PrefsHelper().savePref("mmi_api", response.data!!.mapmyindia)
                    PrefsHelper().savePref("mmiclientid", response.data!!.MMIClientId)
                    PrefsHelper().savePref("mmiclientsecret", response.data!!.MMIClientSecret)
                    MapplsAccountManager.getInstance()
                        .setRestAPIKey(response.data!!.mapmyindia ?: "")
                    MapplsAccountManager.getInstance()
                        .setMapSDKKey(response.data!!.mapmyindia ?: "")
                    MapplsAccountManager.getInstance()
                        .setAtlasClientId(response.data!!.MMIClientId ?: "")
                    MapplsAccountManager.getInstance()
                        .setAtlasClientSecret(response.data!!.MMIClientSecret ?: "")
                    Mappls.getInstance(this)
                }
            }
        })

        // Only an expired session during device registration is acted on: it shows a toast and
        // logs out, and every other status is ignored.
        viewModel.fcmRegistrationAPICallStatus.observe(this) { resourceStatus ->
            when (resourceStatus.status) {
                StatusType.SESSION_EXPIRED -> {
                    Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                    logout()
                }

                else -> {}
            }
        }

        // wallet_enabled keeps the flag for other screens. The !! calls throw if data or
        // isWalletAllowed is null in a successful response.
        viewModel.customerDetailsResponseLiveData.observe(this) { account: LoginResponse ->
            if (account.isSuccess == true) {
                PrefsHelper().savePref(
                    "wallet_enabled",
                    account.data?.isWalletAllowed
                )
                if (account.data!!.isWalletAllowed!!) {
                    showWalletMenuOption(true)
                } else {
                    showWalletMenuOption(false)

                }
                saveProfileData(account.data!!)
            }
        }
        // Stores only the pickup address of the last order, as JSON, via
        // saveCustomerLastOrderData.
        viewModel.customerLastOrderLiveData.observe(this) { result: CustomerLastOrderResponse ->
            if (result.isSuccess == true) {
                Log.i("HomeMapActivity", "customerLastOrder: " + result.data!!)
                saveCustomerLastOrderData(result.data!!)
            }
        }

        // The returned deviceId becomes fcm_topic_id, which subscribeToTopic reads and logout
        // deletes.
        viewModel.createTopicResponse.observe(this) { result: CreateTopicResponse ->
            if (result.status && result.data != null) {
                Log.i("HomeMapActivity", "createTopicResponse: " + result.data!!.deviceId)
                val topicIdToSave: String? = result.data!!.deviceId
                PrefsHelper().savePref(
                    "fcm_topic_id",
                    topicIdToSave
                )
                if (PrefsHelper().isPrefExists(
                        "FCM_TOKEN"
                    )
                ) {
                    val fcm_token: String? =
                        PrefsHelper().getPref<String>("FCM_TOKEN")
                }
            }
        }

        // A successful topic registration subscribes this device to the stored topic through
        // Firebase Messaging.
        viewModel.registerFCMTopicResponse.observe(this) { result: ShopNormalResponse ->
            Log.i("HomeMapActivity", "registerFCMTopicResponse: $result")
            if (result.status) {
                subscribeToTopic()
            }
        }

        // The whole config object is stored as a JSON string under dms_login_config.
        viewModel.getDMSLoginConfigResponseLiveData.observe(this) { result: DMSLoginConfigResponse ->
            if (result.isSuccess) {
                Log.i("Splash", "DMSLoginConfigResponse: " + result.data)
                PrefsHelper().savePref(
                    "dms_login_config",
                    Gson().toJson(result.data)
                )
            }
        }

        // The three lookup observers hand their lists to helpers that cache them in preferences;
        // an empty list leaves the previous cache in place.
        viewModel.itemCategoryResponse.observe(this) { result ->
            handleItemCategoryResponse(result.categories)
        }

        viewModel.customerFeedbackChoicesResponse.observe(this) { result: CustomerFeedbackChoices ->
            handleFeedbackChoicesResponse(result.data)
        }

        viewModel.reasonsForOderCancelResponse.observe(this) { result: CancelOrderReasonResponse ->
            handleReasonForOrderCancelResponse(result.data)
        }

        viewModel.createTopicAPIStatus.observe(this) { resourceStatus ->
        }

        viewModel.registerFCMTopicAPIStatus.observe(this) { resourceStatus ->
            Log.i("HomeMapActivity", "registerFCMTopicAPIStatus: " + resourceStatus.status)
        }

        // Fires only when the back stack changes, so replace transactions without addToBackStack,
        // such as loadHome or loadProfile, do not re-sync the bar.
        supportFragmentManager.addOnBackStackChangedListener {
            Log.i("BackStackListener", "addOnBackStackChangedListener")
            handleNavBarVisibilityAndSelection()
        }
    }

    /**
     * A new details screen is always added on top, even if one is already shown, with back-stack
     * entry "Q".
     */
    private fun loadNotificationDetails(notificationId: Int) {
        val mapOfOrdersFragment = supportFragmentManager.findFragmentByTag(
            "NotificationDetailsFragment"
        ) as NotificationDetailsFragment?
        val orders = NotificationDetailsFragment.newInstance(notificationId, true)
        supportFragmentManager.beginTransaction()
            .add(
                R.id.content_frame, orders,
                "NotificationDetailsFragment"
            )
            .addToBackStack("Q")
            .commit()
    }

    /**
     * Inserts a placeholder with id -1 at index 0 before saving, e.g. [A, B] is stored as
     * [placeholder, A, B]. The incoming list itself is changed, and an empty list saves nothing.
     */
    private fun handleItemCategoryResponse(itemCategories: ArrayList<ItemCategory>) {
        val prefsHelper = PrefsHelper()
        if (!itemCategories.isNullOrEmpty()) {
            itemCategories.add(0, ItemCategory(-1, "Select Item Category"))
            prefsHelper.saveItemCategories(itemCategories)
        }
    }

    /**
     * Same pattern as item categories: the id -1 placeholder goes first, and an empty or null list
     * saves nothing.
     */
    private fun handleFeedbackChoicesResponse(feedbackChoices: ArrayList<FeedbackChoices>?) {
        val prefsHelper = PrefsHelper()
        if (!feedbackChoices.isNullOrEmpty()) {
            feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))
            prefsHelper.saveFeedbackChoices(feedbackChoices)
        }
    }

    /**
     * Cancel reasons are saved as received, with no placeholder entry.
     */
    private fun handleReasonForOrderCancelResponse(reasonForOderCancelResponse: ArrayList<CancelOrderReason>?) {
        val prefsHelper = PrefsHelper()
        if (reasonForOderCancelResponse != null && reasonForOderCancelResponse.size != 0) {
            prefsHelper.saveReasonsForOrderCancel(reasonForOderCancelResponse)
        }
    }

    /**
     * fcm_topic_id is written by the createTopicResponse observer before this runs.
     */
    private fun subscribeToTopic() {
        //subscribe to topic based on the topic id
        val topicId: String = PrefsHelper().getPref<String>("fcm_topic_id")
        FirebaseMessaging.getInstance().subscribeToTopic(topicId).addOnSuccessListener {}
    }

    /**
     * Only fromAddress is kept, serialized with Gson under lastOrderFromAddress, which logout
     * deletes.
     */
    private fun saveCustomerLastOrderData(lastOrderData: LastOrderData) {
        PrefsHelper().savePref(
            "lastOrderFromAddress",
            Gson().toJson(lastOrderData.fromAddress)
        )
    }

    /**
     * Caches name and email from the customer-details response.
     */
    private fun saveProfileData(data: DataLoginResponse) {
        PrefsHelper().savePref("name", data.name)
        PrefsHelper().savePref("email", data.email)
    }


    /**
     * Opens the orders screen on a tab given by tabPosition, passed in the fragment arguments as
     * tab_position (1 or 2 from push routing).
     */
    private fun loadOrders(tabPosition: Int) {
        val bundle = Bundle().apply {
            putInt("tab_position", tabPosition)
        }

        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        val ordersFragment =
            fragmentManager.findFragmentByTag("OrdersFragment") as OrdersFragment?

        if (ordersFragment != null && ordersFragment.isVisible) {
            ordersFragment.arguments = bundle
            fragmentManager.fragments.forEach { fragment ->
                if (fragment !is LandingFragment && fragment !is PickupDropOrdersFragment && fragment !is ShoppingOrdersFragment) {
                    transaction.hide(fragment)
                }
            }
            transaction.show(ordersFragment).commit()
        } else {
            // Otherwise a new orders screen is added with back-stack entry "OrdersFragment", which
            // fires the back-stack listener and checks the account tab.
            val newOrdersFragment = OrdersFragment.newInstance()
            newOrdersFragment?.arguments = bundle
            transaction.add(
                R.id.content_frame,
                newOrdersFragment,
                "OrdersFragment"
            ).addToBackStack("OrdersFragment").commit()
        }

        // Any dialog fragment tagged "dialog" that is still showing is dismissed, so the orders
        // screen is not covered.
        val fragment = fragmentManager.findFragmentByTag("dialog") as? DialogFragment
        if (fragment?.dialog != null && fragment.dialog!!.isShowing && !fragment.isRemoving) {
            fragment.dialog!!.dismiss()
        }
    }

    /**
     * Does nothing when order details are already visible. Otherwise it replaces the content and
     * names the back-stack entry "HomeMapFragment". onBackPressed relaunches into delivery when an
     * OrderDetailsFragment reports sourceFragmentTag "HomeMapFragment".
     */
    private fun loadOrderDetails(orderId: Int) {
        val orderDetails: Fragment
        val orderDetailsFragment = supportFragmentManager.findFragmentByTag(
            "OrderDetailsFragment"
        ) as OrderDetailsFragment?
        if (orderDetailsFragment != null && orderDetailsFragment.isVisible) {

        } else {
            orderDetails = OrderDetailsFragment.newInstance(
                orderId
            )
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, orderDetails,
                    "OrderDetailsFragment"
                )
                .addToBackStack("HomeMapFragment")
                .commit()

        }
    }

    /**
     * Mirrors loadOrderDetails for shop orders: a visible instance is left alone, and a new one
     * replaces the content with its own back-stack entry.
     */
    private fun loadShopOrderDetails(orderId: String) {
        val shoppingOrderDetailsFragment = supportFragmentManager.findFragmentByTag(
            "ShoppingOrderDetailsFragment"
        ) as ShoppingOrderDetailsFragment?
        if (shoppingOrderDetailsFragment != null && shoppingOrderDetailsFragment.isVisible) {
        } else {
            val newShoppingOrderDetailsFragment =
                ShoppingOrderDetailsFragment.newInstance(orderId, true)


            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    newShoppingOrderDetailsFragment,
                    "ShoppingOrderDetailsFragment"
                )
                .addToBackStack("ShoppingOrderDetailsFragment")
                .commit()
        }
    }

    /**
     * Clears the session flag, the phone and the order, merchant, shop and topic keys, then opens
     * login. CLEAR_TOP with NEW_TASK and finish keep this screen out of the back path. Keys such
     * as name, email and wallet_enabled are not touched here.
     */
    private fun logout() {
        PrefsHelper().savePref("is_loggedin", false)
        PrefsHelper().savePref("phone", "")

        PrefsHelper().delete("is_long_distance_order")
        PrefsHelper().delete("long_distance_limit")
        PrefsHelper().delete("isFirstTimeLoading")

        PrefsHelper().delete("customer_store_id")
        PrefsHelper().delete("is_waypoints_enabled")
        PrefsHelper().delete("lastOrderFromAddress")
        PrefsHelper().delete("merchant")
        PrefsHelper().delete("merchant_default_item")
        PrefsHelper().delete("merchant_default_payment_mode")
        PrefsHelper().delete("shop_region_id")
        PrefsHelper().delete("shop_user_cart_id")
        PrefsHelper().delete("fcm_topic_id")

        val intent = Intent(
            this@HomeMapActivity,
            LoginActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * GONE also removes the bar's space from the layout, unlike INVISIBLE.
     */
    override fun bottomNavigationBarVisibility(visible: Boolean) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        bottomNavigationView.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Setting isChecked only marks the item and does not run the selection listener, so no
     * fragment is loaded. The id must exist in the bar's menu.
     */
    override fun updateNavigationBarState(actionId: Int) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        val menuItem = bottomNavigationView.menu.findItem(actionId)
        menuItem.isChecked = true
    }

    override fun walletUpdate(actionId: Boolean) {
        showWalletMenuOption(actionId)
    }

    /**
     * Returns true without inflating anything, so the activity shows no options-menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Relaunches this activity with the order id as a String extra; onCreate then passes it to
     * onNewIntent, which parses it back with toInt and opens loadOrderDetails.
     */
    override fun openFreshOrderDetails(orderId: Int) {
        val intent = Intent(this@HomeMapActivity, HomeMapActivity::class.java)
        intent.putExtra("order_id_from_push", orderId.toString())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun onActionClick(actionType: ActionType) {
    }

    /**
     * Only the first matching branch runs, so order matters. For example, a TrackOrderFragment
     * with both isBackToDelivery and isBackToHome set goes to delivery.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        handleBottomNavigationVisibility(currentFragment)

        when {
            currentFragment is OrderSuccessFragment -> {
                Log.e("Home", "Onbackpressed")
                currentFragment.onBackPressed()
                // true relaunches onto the delivery map, and false onto the landing screen; both
                // clear the current fragments.
                clearStackAndStartHomeActivity(true)
            }

            currentFragment is TrackOrderFragment && currentFragment.isBackToDelivery -> {
                clearStackAndStartHomeActivity(true)
            }

            currentFragment is TrackOrderFragmentMMI && currentFragment.isBackToDelivery -> {
                clearStackAndStartHomeActivity(true)
            }

            currentFragment is TrackOrderFragmentMMI && currentFragment.isBackToHome -> {
                clearStackAndStartHomeActivity(false)
            }

            currentFragment is TrackOrderFragment && currentFragment.isBackToHome -> {
                clearStackAndStartHomeActivity(false)
            }

            currentFragment is OrderDetailsFragment && currentFragment.sourceFragmentTag == "HomeMapFragment" -> {
                clearStackAndStartHomeActivity(true)
            }

            currentFragment is ShopOrderSuccessFragment -> {
                Log.e("Home", "Onbackpressed")
                clearStackAndStartHomeActivity(false)
            }

            currentFragment is ShoppingOrderDetailsFragment && currentFragment.isBackToHome -> {
                clearStackAndStartHomeActivity(false)
            }

            // These three screens return to landing through loadHome, which replaces the content
            // without using the back stack.
            currentFragment is HomeMapFragment && currentFragment.isBackToHome -> {
                loadHome()
            }

            currentFragment is ProfileFragment && currentFragment.isBackToHome -> {
                loadHome()
            }

            currentFragment is CartShopDetailsFragment && currentFragment.isBackToHome -> {
                loadHome()
            }

            // Editing goes back to the profile screen, which is then asked to refresh its data if
            // visible.
            currentFragment is EditProfileFragment -> {
                loadProfile()
                updateProfile()
            }

            currentFragment is NotificationDetailsFragment -> {
                // Details opened from the listing go back to it; details opened any other way use
                // the default back behavior.
                if (currentFragment.isFromHome) {
                    loadNotificationListing()
                } else {
                    super.onBackPressed()
                }
            }

            currentFragment is NotificationsListFragment -> {
                loadProfile()
                updateProfileNoticationCount()
            }

            currentFragment is LandingFragment -> {
                // First, check if there's a promotion selection active
                if (currentFragment.isPromotionSelectionActive) {
                    currentFragment.handleBackPress()
                } else {
                    super.onBackPressed()
                }
            }

            else -> {
                // After the default pop, recent orders are refreshed if the map screen is the
                // visible one.
                super.onBackPressed()
                getRecentOrders()
            }
        }
    }

    /**
     * Drops the current details screen and its back-stack entry, then shows the notification list
     * with entry "Q", added new unless a visible list is reused.
     */
    private fun loadNotificationListing() {
        val fm = supportFragmentManager
        val notificationDetailsFragment = fm.findFragmentByTag(
            "NotificationDetailsFragment"
        ) as NotificationDetailsFragment?
        if (notificationDetailsFragment != null) {
            val ft = fm.beginTransaction()
            ft.remove(notificationDetailsFragment)
            ft.commit()
            fm.popBackStack()
        }

        val notificationListingFragment = supportFragmentManager.findFragmentByTag(
            "NotificationsListFragment"
        ) as NotificationsListFragment?
        if (notificationListingFragment != null && notificationListingFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    notificationListingFragment,
                    "NotificationsListFragment"
                ).addToBackStack("Q")
                .commit()

        } else {
            val notificationsListFragment = NotificationsListFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame,
                    notificationsListFragment,
                    "NotificationsListFragment"
                ).addToBackStack("Q")
                .commit()
        }
    }

    private fun handleBottomNavigationVisibility(currentFragment: Fragment?) {
    }

    /**
     * Runs from the back-stack listener and sets the bar's visibility and checked tab from the
     * fragment now on top.
     */
    private fun handleNavBarVisibilityAndSelection() {
        // Check if there are fragments in the back stack
        if (supportFragmentManager.backStackEntryCount > 0) {
            // fragments.last() is the most recently added fragment still attached, which is taken
            // as the one on screen.
            val currentFragment = supportFragmentManager.fragments.last()
            Log.i("BackStackListener", "currentFragmentStr: ${currentFragment.javaClass.name}")


            when (currentFragment) {
                is LandingFragment, is ShopDetailsFragment, is ShopCategoryListingFragment -> {
                    bottomNavigationBarVisibility(true)
                    updateNavigationBarState(R.id.home)
                }

                is CartShopDetailsFragment -> {
                    bottomNavigationBarVisibility(true)
                    updateNavigationBarState(R.id.cart)
                }

                is HomeMapFragment -> {
                    bottomNavigationBarVisibility(true)
                    updateNavigationBarState(R.id.delivery)
                }

                is ProfileFragment, is OrdersFragment, is PickupDropOrdersFragment, is ShoppingOrdersFragment -> {
                    bottomNavigationBarVisibility(true)
                    updateNavigationBarState(R.id.account)
                }

                is WalletFragment -> {
                    bottomNavigationBarVisibility(true)
                    updateNavigationBarState(R.id.wallet)
                }

                else -> {
                    // Any fragment not mapped to a tab hides the bar, e.g. detail or tracking
                    // screens.
                    bottomNavigationBarVisibility(false)
                }
            }
        } else {
            // No fragments in the back stack, handle based on the current fragment
            val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            if (currentFragment != null) {
                when (currentFragment) {
                    is ProfileFragment -> {
                        updateNavigationBarState(R.id.account)
                        bottomNavigationBarVisibility(true)
                    }

                    is TrackOrderFragment -> {
                        bottomNavigationBarVisibility(false)
                    }

                    is CartShopDetailsFragment -> {
                        updateNavigationBarState(R.id.cart)
                        bottomNavigationBarVisibility(true)
                    }

                    is HomeMapFragment -> {
                        bottomNavigationBarVisibility(true)
                        updateNavigationBarState(R.id.delivery)
                    }

                    is WalletFragment -> {
                        bottomNavigationBarVisibility(true)
                        updateNavigationBarState(R.id.wallet)
                    }
                }
            }
        }
    }

    /**
     * Opens the map prefilled from preferences. from_address and to_address must both hold Address
     * JSON, because a missing value gives null for a non-null Address.
     */
    private fun movetoHomeMapFragment() {
        val fromAddress: Address = Gson().fromJson(
            PrefsHelper().getPref<String>("from_address"),
            Address::class.java
        )

        val toAddress: Address = Gson().fromJson(
            PrefsHelper().getPref<String>("to_address"),
            Address::class.java
        )
        var waypointAddressList: ArrayList<Address> = ArrayList()
        val type = object : TypeToken<ArrayList<Address>>() {}.type
        // Waypoints are optional: a missing or empty waypoints_address_list leaves the list empty
        // instead of parsing it.
        if (PrefsHelper().isPrefExists("waypoints_address_list") && PrefsHelper().getPref<String>(
                "waypoints_address_list"
            ).isNotEmpty()
        ) {
            waypointAddressList = Gson()
                .fromJson(
                    PrefsHelper().getPref<String>(
                        "waypoints_address_list"
                    ),
                    type
                )
        }

        val orders: Fragment
        val ordersFragment = supportFragmentManager.findFragmentByTag(
            "HomeMapFragment"
        ) as HomeMapFragment?
        if (ordersFragment != null && ordersFragment.isVisible) {

        } else {
            // Unlike loadDelivery, this passes the stored addresses and true for the fourth
            // argument; a visible map screen is left as it is.
            orders = HomeMapFragment.newInstance(
                fromAddress, toAddress, waypointAddressList, true, true
            )
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, orders,
                    "HomeMapFragment"
                )
                .commit()
        }
    }

    /**
     * Refreshes the map screen's recent orders only when it is visible.
     */
    private fun getRecentOrders() {
        val homeFragment = supportFragmentManager.findFragmentByTag(
            "HomeMapFragment"
        ) as HomeMapFragment?
        if (homeFragment != null && homeFragment.isVisible) {
            homeFragment.getRecentOrders()
        }
    }

    /**
     * Refreshes a visible profile screen after an edit; if none is visible nothing happens.
     */
    private fun updateProfile() {
        val profileFragment = supportFragmentManager.findFragmentByTag(
            "ProfileFragment"
        ) as ProfileFragment?
        if (profileFragment != null && profileFragment.isVisible) {
            profileFragment.updateProfileData()
        }
    }

    /**
     * Refreshes the notification count on a visible profile screen after leaving the notification
     * list.
     */
    private fun updateProfileNoticationCount() {
        val profileFragment = supportFragmentManager.findFragmentByTag(
            "ProfileFragment"
        ) as ProfileFragment?
        if (profileFragment != null && profileFragment.isVisible) {
            profileFragment.updateNotificationCount()
        }
    }

    /**
     * finish then a new instance with CLEAR_TOP and NEW_TASK resets the whole fragment stack;
     * onCreate reads isDelivery to pick the first screen.
     */
    private fun clearStackAndStartHomeActivity(isDelivery: Boolean) {
        val intent = Intent(this@HomeMapActivity, HomeMapActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("isDelivery", isDelivery)
        }
        finish()
        startActivity(intent)
    }

    /**
     * Results from started activities are only logged here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("PG Response", "onActivityResult")
    }

    /**
     * Callback for a finished payment, receiving the result Bundle, which may be null.
     */
    interface PaymentCompleted {
        fun onPaymentCompleted(bundle: Bundle?)

    }

    /**
     * Stores the callback in paymentCompleteInterface; a later call replaces the earlier one.
     */
    fun setOnPaymentCompletedInterface(paymentCompleteInterface: PaymentCompleted) {
        this.paymentCompleteInterface = paymentCompleteInterface
    }

}
