/*
 * Runs the customer home screen: one content frame whose fragments are swapped by the bottom
 * navigation bar, by push-notification extras and by the back key. onCreate registers the device
 * for FCM, asks for notification permission, loads either the landing page or the delivery map,
 * attaches observers to two view models, replays the launch intent through onNewIntent and fetches
 * reference lists. The observers write server results into PrefsHelper preferences, such as
 * profile fields, the wallet flag, map keys and the category, feedback and cancel-reason lists. A
 * back-stack listener and onBackPressed keep the bar's visibility and checked item in step with
 * the fragment on top. Several back paths relaunch this activity with a cleared top to reset the
 * stack.
 */
package com.bravenia.customer.ui.home

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import com.bravenia.customer.data.model.DataLoginResponse
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.ItemCategory
import com.bravenia.customer.data.model.LastOrderData
import com.bravenia.customer.databinding.ActivityHomeMapBinding
import com.bravenia.customer.interfaces.ActionType
import com.bravenia.customer.interfaces.FragmentActions
import com.bravenia.customer.ui.base.BaseActivity
import com.bravenia.customer.ui.base.StatusType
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
import com.bravenia.customer.ui.home.fragments.orders.TrackOrderFragment
import com.bravenia.customer.ui.home.fragments.orders.TrackOrderFragmentMMI
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.ui.home.fragments.profile.EditProfileFragment
import com.bravenia.customer.ui.home.fragments.profile.ManageAddressFragment
import com.bravenia.customer.ui.home.fragments.profile.ProfileFragment
import com.bravenia.customer.ui.home.fragments.store.CartShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.LandingFragment
import com.bravenia.customer.ui.home.fragments.store.ShopCategoryListingFragment
import com.bravenia.customer.ui.home.fragments.store.ShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.ShopOrderSuccessFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import java.lang.reflect.Type

/**
 * Implements FragmentActions so hosted fragments can show or hide the bottom bar, set its checked
 * item, toggle the wallet entry and reopen order details through this activity.
 */
class HomeMapActivity : BaseActivity(), FragmentActions {
    private lateinit var binding: ActivityHomeMapBinding
    /**
     * Activity-scoped view model behind the customer, FCM registration, topic, DMS config and
     * reference-list calls made here.
     */
    private val viewModel: HomeActivityViewModel by viewModels()
    /**
     * Created with viewModels() on the activity, so it lives as long as the activity; here it is
     * used only to fetch and observe the map API keys.
     */
    private val homeViewModel: HomeViewModel by viewModels ()
    /**
     * Built in onCreate from brand, model and OS release, for example "Brand Model (14)", and
     * passed with every FCM registration call.
     */
    private var device: String? = null
    /**
     * versionName of this package, read once in onCreate; it is null when the package declares no
     * version name.
     */
    private var appVersion: String? = null
    /**
     * Listener slot filled through setOnPaymentCompletedInterface; it is public, so other code
     * holding the activity can read it.
     */
    var paymentCompleteInterface: PaymentCompleted? = null
    /**
     * Order matters here. The binding must be the content view before any transaction targets
     * content_frame. The base fragment must be committed before onNewIntent adds detail screens on
     * top. Requests started before setupObserver still reach their observers, because LiveData
     * hands its latest value to an observer when it is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeMapBinding.inflate(layoutInflater)
        // Sets the full-screen window flag before the content view is attached, which hides the
        // status bar for this activity.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        // Same device label that the FCM retry path in setupObserver sends again.
        device = Build.BRAND + " " + Build.MODEL + " (" + Build.VERSION.RELEASE + ")"
        // Flags 0 ask for the basic package info only, which is enough to read versionName.
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(packageName, 0)
        appVersion = packageInfo.versionName
        // Its result arrives in the customerDetailsResponseLiveData observer, which shows or hides
        // the wallet tab and saves name and email.
        viewModel.getCustomerDetails()
        // There are two paths to registration. If an FCM token is already stored, registration
        // runs at once. Otherwise a token is fetched first and stored under FCM_TOKEN, and only
        // then is registerFCMDeviceID called, so that preference exists by the time registration
        // runs.
        if (PrefsHelper().isPrefExists("FCM_TOKEN")) viewModel.registerFCMDeviceID(
            device,
            appVersion
        ) else {
            var fcmToken = ""
            // The listener runs asynchronously, so on this path registration happens after
            // onCreate has returned. If the token task fails, only a toast is shown and no
            // registration is attempted.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    fcmToken = task.result

                    //save the token in shared prefs to use it when required.
                    PrefsHelper().savePref("FCM_TOKEN", fcmToken)

                    //register the device ID with the new token
                    viewModel.registerFCMDeviceID(device, appVersion)
                } else
                    Toast.makeText(this, R.string.fcm_token_error, Toast.LENGTH_SHORT).show()
            }
        }
        //ask perm for sdk 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !shouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS
            )
        )
            // Runs only on API 33+ and only when the system would not show a rationale: before the
            // first request, when the permission is already granted, or after a permanent denial.
            // getNotificationPermission also skips the request once the user has chosen Skip in
            // the denial dialog.
            getNotificationPermission()
        // The isDelivery extra is set by clearStackAndStartHomeActivity. When it is true the
        // delivery map tab is opened; when it is absent or false the landing page is opened.
        if(intent.getBooleanExtra("isDelivery",false)){
            loadDelivery()
        }else{
            loadHome()
        }
        // The observer stores the returned config as a JSON string under dms_login_config.
        viewModel.getDMSLoginConfig()
        // Observers are attached before initListener, so the back-stack listener is in place
        // before any tab tap can push a fragment.
        setupObserver()
        initListener()
        viewModel.getCustomerProfile()
        // This is called by hand so push extras on the launch intent are handled the same way as
        // later intents. It runs after the base fragment is committed, so the details screen opens
        // on top of it. It is skipped on recreation, so a restored activity does not open the push
        // target again.
        if (savedInstanceState == null) onNewIntent(intent)
        // Three reference-list requests run through CommonUtils().doAsync. Their results are
        // stored by handleItemCategoryResponse, handleFeedbackChoicesResponse and
        // handleReasonForOrderCancelResponse.
        CommonUtils().doAsync {
            viewModel.getItemCategories(0);
            viewModel.getReasonForCancelOrder()
            viewModel.getCustomerFeedbackChoicesList()
        }
        // The cart tab is shown only when the build enables the shop.
        initUi()
        // The last order is fetched only for merchant accounts. isPrefExists is checked first
        // because the flag is read as a Boolean only when it has been stored.
        if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref<Boolean>("merchant")) {
            viewModel.getCustomerLastOrder()
        }

        // When all four key preferences are cached, the map SDK is configured from them and
        // initialised now. Otherwise the keys are requested, and the allApiKeyLiveData observer
        // saves them and repeats this same setup. The single mmi_api value serves as both the REST
        // key and the map SDK key. google_api must also be cached to take this branch, although it
        // is not applied here.
        if(PrefsHelper().isPrefExists("google_api") && PrefsHelper().isPrefExists("mmi_api") && PrefsHelper().isPrefExists("mmiclientid") && PrefsHelper().isPrefExists("mmiclientsecret")){
            MapplsAccountManager.getInstance().restAPIKey = PrefsHelper().getPref("mmi_api")
            MapplsAccountManager.getInstance().mapSDKKey = PrefsHelper().getPref("mmi_api")

            MapplsAccountManager.getInstance().atlasClientId = PrefsHelper().getPref("mmiclientid")
            MapplsAccountManager.getInstance().atlasClientSecret = PrefsHelper().getPref("mmiclientsecret")

            Mappls.getInstance(this)
        }else{
            // The observer reads the google, mapmyindia, MMIClientId and MMIClientSecret fields of
            // the response.
            homeViewModel.getAllApiKeys("android_customer","prod","google","mapmyindia","MMIClientId","MMIClientSecret")
        }
    }

    /**
     * Changes only the wallet item's visibility, not its checked state. It is called from the
     * customer details observer and from walletUpdate.
     */
    private fun showWalletMenuOption(show: Boolean) {
        val walletMenuItem = binding.bottomNavigationView.menu.findItem(R.id.wallet)
        walletMenuItem.isVisible = show
    }


    /**
     * notification_disabled is written when the user taps Skip in the denial dialog, and it stops
     * further requests. If the preference is absent it counts as false.
     */
    private fun getNotificationPermission() {
        val isNotificationDisabled = if (PrefsHelper().isPrefExists("notification_disabled"))
            PrefsHelper().getPref<Boolean>("notification_disabled") else false
        // SDK_INT above S_V2 means API 33 or later, the first level where POST_NOTIFICATIONS
        // exists as a runtime permission.
        if (!isNotificationDisabled && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                MY_PERMISSIONS_NOTIFICATION_REQUEST_CODE
            )
    }

    /**
     * Hides the cart tab in builds where IS_SHOP_AVAILABLE is false.
     */
    private fun initUi() {
        binding.bottomNavigationView.menu.findItem(R.id.cart).isVisible = BuildConfig.IS_SHOP_AVAILABLE
    }


    private fun startCustomerSupportActivity() {
        startActivity(Intent(this, CustomerSupportFragment::class.java))
    }



    /**
     * If a visible ManageAddressFragment exists, it is re-placed into the frame. Otherwise a new
     * one is added on top of the current fragment. Both branches push a back-stack entry named
     * "Q", so back pops the address screen and returns to the screen beneath it.
     */
    private fun loadSavedAddresses() {
        val addressFragment =
            supportFragmentManager.findFragmentByTag("ManageAddressFragment")
                    as? ManageAddressFragment?
        if (addressFragment!=null && addressFragment.isVisible)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    addressFragment,
                    "ManageAddressFragment"
                )
                .addToBackStack("Q")
                .commit()
        else {
            val fragment = ManageAddressFragment.newInstance()
            supportFragmentManager.beginTransaction().add(
                R.id.content_frame, fragment,
                "ManageAddressFragment"
            )
                .addToBackStack("Q")
                .commit()
        }
    }



    /**
     * Without CALL_PHONE the permission is requested, and the call continues in
     * onRequestPermissionsResult once it is granted. With the permission, the stored
     * customer_care_number is dialled. If no number has been stored, nothing happens.
     */
    private fun callCustomerCare() {
        if (!com.bravenia.customer.utils.PermissionUtil.hasSelfPermission(
                this,
                arrayOf(Manifest.permission.CALL_PHONE)
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                MY_PERMISSIONS_REQUEST_CALL_PHONE
            )
        } else if (PermissionUtil.hasSelfPermission(
                this,
                arrayOf(Manifest.permission.CALL_PHONE)
            )
        ) {
            // The number comes from preferences and is not passed in, so both this path and the
            // permission-result path dial the same value.
            if (PrefsHelper().isPrefExists("customer_care_number")) {
                CommonUtils().callPhone(
                    this,
                    PrefsHelper().getPref<String>("customer_care_number")
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                MY_PERMISSIONS_REQUEST_CALL_PHONE
            )
        }
    }

    /**
     * Reads isStore_Enabled with a default of false and enables or disables the nav_store entry of
     * the nav_view drawer menu to match it.
     */
    private fun checkAndDisableStore() {
        val isStoreEnabled =
            PrefsHelper().getPref("isStore_Enabled", false)


        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val storeMenuItem = navigationView.menu.findItem(R.id.nav_store)
        storeMenuItem.isEnabled = isStoreEnabled as Boolean
    }

    /**
     * Puts the cart into content_frame with a replace and no back-stack entry. It reuses a visible
     * instance, or else creates one with argument true. Back from the cart is therefore decided by
     * onBackPressed's CartShopDetailsFragment case, not by a pop.
     */
    private fun showCartShopDetailsFragment() {
        val cartFragment =
            supportFragmentManager.findFragmentByTag("CartShopDetailsFragment")
                    as? CartShopDetailsFragment?
        if (cartFragment!=null && cartFragment.isVisible)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    cartFragment,
                    "CartShopDetailsFragment"
                )
                .commit()
        else {
            val fragment = CartShopDetailsFragment.newInstance(true)
            supportFragmentManager.beginTransaction().replace(
                R.id.content_frame, fragment,
                "CartShopDetailsFragment"
            ).commit()
        }
    }

    /**
     * Does nothing when a LandingFragment already occupies content_frame, so repeated home taps
     * and back presses keep its state. Otherwise it replaces whatever is in the frame, with no
     * back-stack entry.
     */
    private fun loadHome(){
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Checks the fragment in the frame itself rather than a tag lookup, so a LandingFragment
        // hidden under an added fragment does not count.
        if(currentFragment !is LandingFragment){
            val fragment = LandingFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(
                R.id.content_frame, fragment,
                "LandingFragment"
            ).commit()
        }
    }

    /**
     * Same outcome as loadHome, but it finds the existing landing page by tag and visibility
     * instead of by the frame's current fragment.
     */
    private fun loadStore() {
        val storeFragment =
            supportFragmentManager.findFragmentByTag("LandingFragment")
                    as? LandingFragment?
        if (storeFragment!=null && storeFragment.isVisible)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    storeFragment,
                    "LandingFragment"
                )
                .commit()
        else {
            val fragment = LandingFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(
                R.id.content_frame, fragment,
                "LandingFragment"
            ).commit()
        }
    }

    /**
     * Replaces the frame with the profile and adds no back-stack entry. It is reached from the
     * account tab and from back on the edit-profile and notification-list screens.
     */
    private fun loadProfile() {
        val profileFragment =
            supportFragmentManager.findFragmentByTag("ProfileFragment")
                    as? ProfileFragment?
        if (profileFragment?.isVisible == true)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    profileFragment,
                    "ProfileFragment"
                )
                .commit()
        else {
            val fragment = ProfileFragment.newInstance(true)
            supportFragmentManager.beginTransaction().replace(
                R.id.content_frame, fragment,
                "ProfileFragment"
            ).commit()
        }
    }

    /**
     * Unlike the home, delivery, cart and profile tabs, the wallet is added on top and
     * back-stacked under "Q". Back therefore returns to the tab beneath it instead of leaving the
     * activity.
     */
    private fun loadQWallet() {
        val walletFragment =
            supportFragmentManager.findFragmentByTag("WalletFragment")
                    as? WalletFragment?
        if (walletFragment!=null && walletFragment.isVisible)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    walletFragment,
                    "WalletFragment"
                )
                .addToBackStack("Q")
                .commit()
        else {
            // A new WalletFragment is added, not replaced, so the previous fragment stays attached
            // underneath it.
            val fragment = WalletFragment.newInstance()
            supportFragmentManager.beginTransaction().add(
                R.id.content_frame, fragment,
                "WalletFragment"
            )
                .addToBackStack("Q")
                .commit()
        }
    }


    /**
     * The delivery item is checked before the transaction, so the bar reflects the tab even though
     * commit runs later.
     */
    private fun loadDelivery(){
        updateNavigationBarState(R.id.delivery)
        val deliveryFragment = supportFragmentManager.
        findFragmentByTag("HomeMapFragment")as? HomeMapFragment?
        if (deliveryFragment!=null && deliveryFragment.isVisible)
            supportFragmentManager.beginTransaction().replace(
                R.id.content_frame, deliveryFragment,
                "HomeMapFragment"
            ).commit()
        else {
            // A fresh delivery map starts with empty pickup and drop addresses and no waypoints.
            // It is not a repeat order, and isBackToHome makes onBackPressed return to the landing
            // page.
            val fragment = HomeMapFragment.newInstance(
                Address(),
                Address(),
                ArrayList(),
                isRepeatOrder = false,
                isBackToHome = true
            )
            supportFragmentManager.beginTransaction().replace(
                R.id.content_frame, fragment,
                "HomeMapFragment"
            ).commit()
        }
    }

    /**
     * grantResults can be empty when the request is interrupted, hence the isNotEmpty checks
     * before index 0. Both requests ask for exactly one permission, so index 0 is its result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_CALL_PHONE -> {
                // On a grant, the customer care call that callCustomerCare could not make is
                // placed now.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PrefsHelper().isPrefExists("customer_care_number")) {
                        CommonUtils().callPhone(
                            this,
                            PrefsHelper().getPref<String>("customer_care_number")
                        )
                    }
                } else {
                    Toast.makeText(
                        this,
                        "Phone call permission denied. Cannot make call!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // A grant needs no further action. A denial opens a dialog: Allow opens the app's
            // system settings, and Skip stores notification_disabled so getNotificationPermission
            // stops asking.
            MY_PERMISSIONS_NOTIFICATION_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                //deny permission
                ConfirmationDialogDefault.getConfirmationDialog(
                    this,
                    "Confirmation", "The notification permission has been denied.\nBRAVENIA needs notification permission to send order updates.\nIf you deny this permission,you will not receive any further notifications!", object : ConfirmationDialogDefault.DialogActionListener {
                        // Opens settings so the user can grant the permission by hand.
                        override fun onPositiveAction(dialog: DialogInterface, id: Int) {
                            gotoAppSettings()
                            dialog.dismiss()
                        }

                        // The stored flag is read by getNotificationPermission on every later
                        // launch.
                        override fun onNegativeAction(dialog: DialogInterface, id: Int) {
                            PrefsHelper().savePref(
                                "notification_disabled",
                                true
                            )
                            dialog.dismiss()
                        }
                    },
                    "Allow",
                    "Skip"
                )
            }
        }
    }

    /**
     * Opens the system app-details screen for this package, built from a "package" URI with this
     * app's package name.
     */
    private fun gotoAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // This instance is finished before the settings screen starts, so it is not resumed when
        // the user leaves settings.
        finish()
        startActivity(intent)
    }

    /**
     * Push extras are checked in a fixed order, and the first match wins. For example,
     * order_id_from_push="42" with no type extra calls loadOrderDetails(42), and the same id with
     * a type extra calls loadShopOrderDetails("42"). Bulk assignment or pickup pushes open the
     * orders screen on tab 1, bulk delivery on tab 2, and from_customer_push opens that
     * notification's details.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The presence of type, not its value, decides between shop orders (string id) and
        // delivery orders (integer id).
        if (intent.hasExtra("order_id_from_push")) {
            if (intent.hasExtra("type"))
                intent.getStringExtra("order_id_from_push")?.let { loadShopOrderDetails(it) }
            else
                intent.getStringExtra("order_id_from_push")?.toInt()?.let { loadOrderDetails(it) }
        } else if (intent.hasExtra("bulk_assignment_notification") || intent.hasExtra(
                "bulk_pickup_notification")) {
            // Tab position 1 is shared by the bulk assignment and bulk pickup pushes.
            loadOrders(1)
        }else if (intent.hasExtra("bulk_delivery_notification")) {
            loadOrders(2)
        } else if (intent.hasExtra("from_customer_push")) {
            // The notification id arrives as a string and is parsed to Int before loading its
            // details.
            intent.getStringExtra("from_customer_push")?.toInt()?.let { loadNotificationDetails(it) }
        }
    }

    /**
     * Uses the older setOnNavigationItemSelectedListener API of the bottom navigation view.
     */
    private fun initListener() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener {
            handleBottomNavigationSelection(it.itemId)
            // Returning true tells the view to mark the tapped item as selected.
            true
        }
    }

    /**
     * Maps each bottom-bar item id to its loader. Ids not listed here load nothing.
     */
    private fun handleBottomNavigationSelection( itemId: Int) {
        when (itemId) {
            R.id.home -> loadHome()
            R.id.delivery -> loadDelivery()
            R.id.cart -> {
                showCartShopDetailsFragment()
            }
            R.id.wallet -> loadQWallet()
            R.id.account -> loadProfile()
        }
    }


    /**
     * Every observer is bound to this activity's lifecycle, so callbacks stop when the activity is
     * destroyed.
     */
    private fun setupObserver() {

        // Runs when the cached map keys were incomplete at launch. Each key is saved under the
        // names onCreate checks, so the next launch configures the map SDK from preferences.
        homeViewModel.allApiKeyLiveData.observe(this){response->
            if(response!=null){
                if(response.isSuccess){
                    if(response.data!=null){
                        PrefsHelper().savePref("google_api", response.data!!.google)
                        PrefsHelper().savePref("mmi_api", response.data!!.mapmyindia)
                        PrefsHelper().savePref("mmiclientid", response.data!!.MMIClientId)
                        PrefsHelper().savePref("mmiclientsecret", response.data!!.MMIClientSecret)
                        // Null key fields are passed to the SDK as empty strings, while the
                        // preferences above store the values as returned.
                        MapplsAccountManager.getInstance().restAPIKey = response.data!!.mapmyindia?:""
                        MapplsAccountManager.getInstance().mapSDKKey = response.data!!.mapmyindia?:""

                        MapplsAccountManager.getInstance().atlasClientId = response.data!!.MMIClientId?:""
                        MapplsAccountManager.getInstance().atlasClientSecret = response.data!!.MMIClientSecret?:""

                        Mappls.getInstance(this)
                    }
                }
            }
        }
        // SESSION_EXPIRED logs the user out. An ERROR whose message is exactly the invalid-token
        // text fetches a new token, saves it and calls registration again. Other errors and
        // statuses are ignored.
        viewModel.fcmRegistrationAPICallStatus.observe(this) { status ->
            when (status.status) {
                StatusType.SESSION_EXPIRED -> {
                    Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
                    logout()
                }
                StatusType.ERROR -> {
                    //retry with a fresh FCM token
                    if (status.message == "FCM registration token is invalid or expired.") {
                        // Each such error triggers one token refetch and one new registration
                        // call, following the same path onCreate uses when no token is stored.
                        var fcmToken = ""
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                fcmToken = task.result
                                //save the token in shared prefs to use it when required.
                                PrefsHelper().savePref("FCM_TOKEN", fcmToken)
                                viewModel.registerFCMDeviceID(device, appVersion)
                            } else
                                Toast.makeText(this, R.string.fcm_token_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Only successful responses are applied. Failures leave the wallet tab and the saved
        // profile as they were.
        viewModel.customerDetailsResponseLiveData.observe(this) { response ->
            if (response.isSuccess== true) {
                // wallet_enabled keeps the flag so that other screens can read it without a new
                // request.
                PrefsHelper().savePref("wallet_enabled", response.data?.isWalletAllowed)
                if (response.data!!.isWalletAllowed!!)
                    showWalletMenuOption(true)
                else
                    showWalletMenuOption(false)
                saveProfileData(response.data!!)
            }
        }
        // Only the last order's pickup address is persisted, as JSON under lastOrderFromAddress,
        // which logout deletes.
        viewModel.customerLastOrderLiveData.observe(this) { response ->
            if (response.isSuccess== true) {
                Log.i("HomeMapActivity", "customerLastOrder: ${response.data!!}")
                saveCustomerLastOrderData(response.data!!)
            }
        }

        // Stores the returned deviceId as fcm_topic_id. subscribeToTopic later reads it as the
        // topic name, and logout deletes it.
        viewModel.createTopicResponse.observe(this) {response ->
            if (response.status && response.data != null) {
                Log.i("HomeMapActivity", "createTopicResponse: ${response.data!!.deviceId}")
                PrefsHelper().savePref("fcm_topic_id", response.data!!.deviceId)
                if (PrefsHelper().isPrefExists("FCM_TOKEN")) {
                    val fcmToken = PrefsHelper().getPref<String>("FCM_TOKEN")
                }
            }
        }

        // Subscription happens only after a successful topic registration, so fcm_topic_id is
        // expected to be set by then.
        viewModel.registerFCMTopicResponse.observe(this) {
            Log.i("HomeMapActivity", "registerFCMTopicResponse: $it")
            if (it.status) {
                subscribeToTopic()
            }
        }
        viewModel.getDMSLoginConfigResponseLiveData.observe(this) {
            if (it.isSuccess) {
                Log.i("Splash", "DMSLoginConfigResponse: ${it.data}")
                // Gson turns the config object into a JSON string, because preferences hold
                // strings.
                PrefsHelper().savePref("dms_login_config", Gson().toJson(it.data))
            }
        }

        // The handler adds a placeholder entry at index 0 before storing the list.
        viewModel.itemCategoryResponse.observe(this) {
            handleItemCategoryResponse(it.categories)
        }
        // Same placeholder treatment as item categories, using the feedback prompt.
        viewModel.customerFeedbackChoicesResponse.observe(this) {
            handleFeedbackChoicesResponse(it.data)
        }
        // Cancel reasons are stored without a placeholder.
        viewModel.reasonsForOderCancelResponse.observe(this) {
            handleReasonForOrderCancelResponse(it.data)
        }
        viewModel.createTopicAPIStatus.observe(this) { }
        viewModel.registerFCMTopicAPIStatus.observe(this) { Log.i("HomeMapActivity", "registerFCMTopicAPIStatus: ${it.status}") }
        // Fires after every push or pop and works out the bar's visibility and checked item again
        // from the new top fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            Log.i(
                "BackStackListener", "addOnBackStackChangedListener"
            )
            handleNavBarVisibilityAndSelection()

        }
    }

    /**
     * Always adds a new details fragment on top, back-stacked under "Q", even if one is already
     * shown. Back from it is then handled by onBackPressed's NotificationDetailsFragment case.
     */
    private fun loadNotificationDetails(notificationId: Int) {
        supportFragmentManager.let {
            val detailsFragment = it.findFragmentByTag("NotificationDetailsFragment")
                as? NotificationDetailsFragment
            val fragment = NotificationDetailsFragment
                .newInstance(notificationId, true)
            it.beginTransaction().add(
                R.id.content_frame, fragment,
                "NotificationDetailsFragment"
            ).addToBackStack("Q").commit()
        }
    }

    /**
     * A placeholder with id -1 is put first so that index 0 of the stored list is a prompt. For
     * example, a server list [A, B] is stored as [Select Item Category, A, B]. A null or empty
     * response leaves the stored list untouched. The list passed in is changed in place.
     */
    private fun handleItemCategoryResponse(itemCategory: ArrayList<ItemCategory>?) {
        val prefsHelper = PrefsHelper()
        if (!itemCategory.isNullOrEmpty()) {
            itemCategory.add(
                0,
                ItemCategory(
                    -1,
                    "Select Item Category"
                )
            )
            prefsHelper.saveItemCategories(itemCategory)
        }
    }
    /**
     * Works like handleItemCategoryResponse. A server list [X] is stored as [Select a feedback
     * choice, X], and a null or empty response keeps the previous list.
     */
    private fun handleFeedbackChoicesResponse(itemFeedback: ArrayList<FeedbackChoices>?) {
        val prefsHelper = PrefsHelper()
        if (!itemFeedback.isNullOrEmpty()) {
            itemFeedback.add(
                0,
                FeedbackChoices(
                    -1,
                    "Select a feedback choice"
                )
            )
            prefsHelper.saveFeedbackChoices(itemFeedback)
        }
    }
    /**
     * Stores the reasons exactly as received, with no placeholder. A null or empty response keeps
     * the previous list.
     */
    private fun handleReasonForOrderCancelResponse(cancelResponse: ArrayList<CancelOrderReason>?) {
        val prefsHelper = PrefsHelper()
        if (cancelResponse?.isNotEmpty() == true)
            prefsHelper.saveReasonsForOrderCancel(cancelResponse)
    }

    /**
     * The topic name is the fcm_topic_id preference written by the createTopicResponse observer.
     * The success listener does nothing further.
     */
    private fun subscribeToTopic() {
        val fcmDeviceID = PrefsHelper().getPref<String>("fcm_topic_id")
        FirebaseMessaging.getInstance().subscribeToTopic(fcmDeviceID)
            .addOnSuccessListener {}
    }

    /**
     * Only fromAddress is kept, as Gson JSON, so other screens can prefill the pickup address.
     */
    private fun saveCustomerLastOrderData(response: LastOrderData) {
        val source = Gson().toJson(response.fromAddress)
        PrefsHelper().savePref("lastOrderFromAddress", source)
    }
    /**
     * Name and email are saved whenever customer details load successfully, overwriting earlier
     * values.
     */
    private fun saveProfileData(response: DataLoginResponse) {
        PrefsHelper().savePref("name", response.name)
        PrefsHelper().savePref("email", response.email)
    }


    /**
     * tab_position carries the tab to open. A push for bulk assignment or pickup passes 1 and a
     * bulk delivery push passes 2. If the orders screen is visible, its arguments are replaced and
     * it is shown. Otherwise a new one is added, back-stacked under "OrdersFragment".
     */
    private fun loadOrders(pickupAndDropOrdersPosition: Int) {
        val bundle = Bundle().apply {
            putInt("tab_position", pickupAndDropOrdersPosition)
        }
        val transaction = supportFragmentManager.beginTransaction()

        // A plain nullable cast is used, so a fragment with this tag must be an OrdersFragment.
        val ordersFragment = supportFragmentManager.findFragmentByTag("OrdersFragment") as OrdersFragment?

        if (ordersFragment?.isVisible == true) {
            //pass the tab position
            ordersFragment.arguments = bundle

            // Hide other fragments
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment !is LandingFragment && fragment !is PickupDropOrdersFragment && fragment !is ShoppingOrdersFragment) {
                    // Every other fragment except the landing page and the two order-list child
                    // types is hidden, so only the orders screen stays on view.
                    transaction.hide(fragment)
                }
            }
            transaction.show(ordersFragment).commit()
        } else {
            // A new instance receives the tab position through its arguments before it is added.
            val fragment = OrdersFragment.newInstance()
            fragment?.arguments = bundle
            transaction.add(R.id.content_frame, fragment, "OrdersFragment")
                .addToBackStack("OrdersFragment")
                .commit()
        }

        // Afterwards, any DialogFragment tagged "dialog" that is still showing is dismissed, so
        // the orders screen is not left behind it.
        val previousDialog = supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment
        previousDialog?.let {
            // The isShowing and isRemoving checks keep a dialog that is already closing from being
            // dismissed again.
            if (it.dialog != null && it.dialog!!.isShowing && !it.isRemoving) {
                it.dialog!!.dismiss()
            }
        }
    }
    /**
     * Opens order details only when no OrderDetailsFragment is visible. A visible one is left as
     * it is, so repeated pushes do not stack copies. The back-stack entry is named
     * "HomeMapFragment".
     */
    private fun loadOrderDetails(orderId: Int) {
        val orderDetailsFragment = supportFragmentManager.findFragmentByTag("OrderDetailsFragment") as? OrderDetailsFragment?
        if (orderDetailsFragment?.isVisible != true) {
            val fragment = OrderDetailsFragment.newInstance(orderId)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, "OrderDetailsFragment")
                .addToBackStack("HomeMapFragment")
                .commit()
        }
    }
    /**
     * Same guard as loadOrderDetails, using the string order id and a back-stack entry named after
     * the shop details fragment.
     */
    private fun loadShopOrderDetails(orderId: String) {
        val shopDetailsFragment = supportFragmentManager.findFragmentByTag("ShoppingOrderDetailsFragment") as? ShoppingOrderDetailsFragment?
        if (shopDetailsFragment?.isVisible != true) {
            val fragment = ShoppingOrderDetailsFragment.newInstance(orderId, true)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, "ShoppingOrderDetailsFragment")
                .addToBackStack("ShoppingOrderDetailsFragment")
                .commit()
        }
    }


    /**
     * Clears the login flag and phone number and deletes the cached order, merchant, shop and
     * topic preferences. It then starts LoginActivity with CLEAR_TOP and NEW_TASK and finishes
     * this activity. FCM_TOKEN, name, email and the map keys are kept.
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
        // CLEAR_TOP together with NEW_TASK makes the login screen start in a task without this
        // home screen above it.
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onActionClick(actionType: ActionType) {
    }


    /**
     * GONE rather than INVISIBLE, so content_frame can take the space the bar leaves.
     */
    override fun bottomNavigationBarVisibility(visible: Boolean) {
        binding.bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Setting isChecked only changes the highlighted item. It does not call the selection
     * listener, so no fragment is loaded. The id must be an item in the bottom-bar menu.
     */
    override fun updateNavigationBarState(actionId: Int) {
        binding.bottomNavigationView.menu.findItem(actionId).isChecked = true

    }

    /**
     * Lets a fragment show or hide the wallet tab after the wallet flag changes.
     */
    override fun walletUpdate(actionId: Boolean) {
        showWalletMenuOption(actionId)
    }

    /**
     * Relaunches this activity with the order id as a string and no type extra, so the new launch
     * routes through onNewIntent to loadOrderDetails with a clean stack.
     */
    override fun openFreshOrderDetails(orderId: Int) {
        val intent = Intent(this, HomeMapActivity::class.java)
        intent.putExtra("order_id_from_push", orderId.toString())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
    /**
     * Back is decided by the fragment currently in content_frame, and the first matching case
     * wins, so isBackToDelivery is tested before isBackToHome for both tracking screens. Relaunch
     * cases reset the whole stack, with isDelivery choosing the starting tab. loadHome cases swap
     * in the landing page without popping. The default case pops the back stack and then refreshes
     * recent orders on a visible delivery map.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
         handleBottomNavigationVisibility(currentFragment)
        when {
            // OrderSuccessFragment runs its own back handling first, and then the activity
            // restarts on the delivery tab.
            currentFragment is OrderSuccessFragment -> {
                Log.e("Home", "Onbackpressed")
                // If the current fragment is OrderSuccessFragment, call its onBackPressed method
                currentFragment.onBackPressed()
                clearStackAndStartHomeActivity(true)
            }
            // Tracking screens flagged isBackToDelivery restart the activity on the delivery map.
            currentFragment is TrackOrderFragment && currentFragment.isBackToDelivery ->
                clearStackAndStartHomeActivity(true)
            currentFragment is TrackOrderFragmentMMI && currentFragment.isBackToDelivery ->
                clearStackAndStartHomeActivity(true)
            currentFragment is TrackOrderFragmentMMI && currentFragment.isBackToHome ->
                clearStackAndStartHomeActivity(false)
            currentFragment is TrackOrderFragment && currentFragment.isBackToHome ->
                clearStackAndStartHomeActivity(false)
            // Order details whose sourceFragmentTag is "HomeMapFragment" also restart on the
            // delivery tab instead of popping.
            currentFragment is OrderDetailsFragment && currentFragment.sourceFragmentTag == "HomeMapFragment" ->
                clearStackAndStartHomeActivity(true)
            currentFragment is ShopOrderSuccessFragment -> {
                Log.e("Home", "Onbackpressed")
                clearStackAndStartHomeActivity(false)

            }
            currentFragment is ShoppingOrderDetailsFragment && currentFragment.isBackToHome ->
                clearStackAndStartHomeActivity(false)
            // These tab fragments were put in with replace and no back-stack entry, so back swaps
            // to the landing page instead of popping.
            currentFragment is HomeMapFragment && currentFragment.isBackToHome ->
                loadHome()
            currentFragment is ProfileFragment && currentFragment.isBackToHome ->
                loadHome()
            currentFragment is CartShopDetailsFragment && currentFragment.isBackToHome ->
                loadHome()
            // Returns to the profile and then asks a visible ProfileFragment to reload its data.
            currentFragment is EditProfileFragment -> {
                loadProfile()
                updateProfile()
            }

            // Details opened from the notification list go back to that list. Otherwise a normal
            // back pop runs.
            currentFragment is NotificationDetailsFragment -> {
                if (currentFragment.isFromHome) {
                    loadNotificationListing()
                } else {
                    super.onBackPressed()
                }
            }

            // Leaving the notification list returns to the profile, and a visible profile is asked
            // to refresh its notification count.
            currentFragment is NotificationsListFragment -> {
                loadProfile()
                updateProfileNoticationCount()
            }

            currentFragment is LandingFragment -> {

                /**
                 * If the promotions are enabled , we wants to handle the custom back press
                 * for maintaining  the ui state.
                 */

                if (currentFragment.isPromotionSelectionActive) {
                    currentFragment.handleBackPress()
                } else {
                    super.onBackPressed()
                }
            }

            else -> {
                // After the default pop, a visible delivery map reloads its recent orders.
                super.onBackPressed()
                getRecentOrders()
            }
        }
    }

    /**
     * Removes the details fragment and pops its back-stack entry. The list is then re-placed if it
     * is visible, or else added and back-stacked under "Q".
     */
    private fun loadNotificationListing() {
        val notificationDetailsFragment =
            supportFragmentManager.findFragmentByTag("NotificationDetailsFragment")
                    as? NotificationDetailsFragment?
        notificationDetailsFragment?.let {
            // The remove and the pop are separate steps: the transaction detaches the fragment,
            // and popBackStack drops the entry that loadNotificationDetails pushed.
            supportFragmentManager.beginTransaction().apply {
                remove(it)
                commit()
            }
            // popBackStack is asynchronous, so the list lookup below runs before the pop has taken
            // effect.
            supportFragmentManager.popBackStack()
        }
        // Whether the list shows after the pop decides between re-placing it and adding a new one.
        val notificationListingFragment =
            supportFragmentManager.findFragmentByTag("NotificationsListFragment")
                    as? NotificationsListFragment?
        if (notificationListingFragment?.isVisible == true)
            supportFragmentManager.beginTransaction().replace(
                R.id.content_frame, notificationListingFragment,
                "NotificationsListFragment"
            ).addToBackStack("Q").commit()
        else {
            val fragment = NotificationsListFragment.newInstance()
            supportFragmentManager.beginTransaction().add(
                R.id.content_frame, fragment,
                "NotificationsListFragment"
            ).addToBackStack("Q").commit()
        }
    }
    /**
     * With a non-empty back stack, the last fragment in the manager's list decides. For example,
     * after loadQWallet adds WalletFragment, the count is 1 and the last fragment is
     * WalletFragment, so the bar shows with wallet checked. With an empty stack, the fragment in
     * content_frame decides, and types not listed there leave the bar unchanged.
     */
    private fun handleNavBarVisibilityAndSelection(){
        // The two branches read different sources because, with stacked adds, the frame lookup may
        // not return the most recently added fragment.
        if(supportFragmentManager.backStackEntryCount >0){
            val currentFragmentStr = supportFragmentManager.fragments.last()
            Log.i("BackStackListener", "currentFragmentStr: ${currentFragmentStr::class.java.name}")
            // Landing, shop details and category listing count as the home tab. Profile and the
            // order screens count as the account tab.
            when (currentFragmentStr) {
                is LandingFragment, is ShopDetailsFragment,is ShopCategoryListingFragment -> {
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

                is ProfileFragment,is OrdersFragment,is PickupDropOrdersFragment,is ShoppingOrdersFragment->{
                    bottomNavigationBarVisibility(true)
                    updateNavigationBarState(R.id.account)
                }
                is WalletFragment->{
                    bottomNavigationBarVisibility(true)
                    updateNavigationBarState(R.id.wallet)
                }
                else -> {
                    // Any other top fragment, such as a details or tracking screen, hides the bar.
                    bottomNavigationBarVisibility(false)
                }
            }
        }else{
            // With no back stack, only the five listed types change the bar. A LandingFragment
            // here leaves it as it is.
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
    private fun handleBottomNavigationVisibility(currentFragment: Fragment?) {
    }

    /**
     * Rebuilds a repeat order from the from_address, to_address and optional
     * waypoints_address_list JSON preferences, then opens the delivery map with isRepeatOrder
     * true, unless a map is already visible.
     */
    private fun movetoHomeMapFragment() {
        val fromAddress: Address = Gson().fromJson(
            PrefsHelper().getPref<String>(
                "from_address"
            ), Address::class.java
        )
        val toAddress: Address = Gson().fromJson(
            PrefsHelper().getPref<String>(
                "to_address"
            ), Address::class.java
        )
        // Stays an empty list when no waypoints are stored or the stored string is empty.
        var waypointAddressList = ArrayList<Address>()

        // A TypeToken is needed so that Gson deserialises the JSON into a list of Address objects
        // rather than untyped maps.
        val typeAddressBookList: Type = object : TypeToken<java.util.ArrayList<Address>>() {}.type
        if (PrefsHelper().isPrefExists("waypoints_address_list") && (PrefsHelper().getPref<String>(
                "waypoints_address_list"
            ).length > 0)
        ) {
            waypointAddressList = Gson().fromJson(
                PrefsHelper().getPref<String>(
                    "waypoints_address_list"
                ), typeAddressBookList
            )
        }


        // The existing map fragment is used only to check visibility; a new instance always
        // carries the repeat-order addresses.
        val fragment =
            supportFragmentManager.findFragmentByTag("HomeMapFragment")
                    as? HomeMapFragment?
        if (fragment?.isVisible != true)
            supportFragmentManager.beginTransaction().replace(
                R.id.content_frame, HomeMapFragment.newInstance(
                    fromAddress,
                    toAddress,
                    waypointAddressList,
                    isRepeatOrder = true,
                    isBackToHome = true
                ), "HomeMapFragment"
            ).commit()
    }

    /**
     * Refreshes recent orders only on a visible delivery map. It is called after the default back
     * pop.
     */
    private fun getRecentOrders() {
        val fragment =
            supportFragmentManager.findFragmentByTag("HomeMapFragment") as? HomeMapFragment?
        if (fragment?.isVisible == true)
            fragment.getRecentOrders()
    }

    /**
     * Reloads profile data only when the ProfileFragment is visible at the moment of the call.
     */
    private fun updateProfile() {
        val fragment =
            supportFragmentManager.findFragmentByTag("ProfileFragment") as? ProfileFragment
        if (fragment?.isVisible == true)
            fragment.updateProfileData()
    }

    /**
     * Updates the notification count on a visible ProfileFragment only.
     */
    private fun updateProfileNoticationCount() {
        val fragment =
            supportFragmentManager.findFragmentByTag("ProfileFragment") as? ProfileFragment
        if (fragment?.isVisible == true) fragment.updateNotificationCount()
    }

    /**
     * Finishes this instance and starts a new one with CLEAR_TOP, NEW_TASK and the isDelivery
     * extra. The new onCreate then loads the delivery map or the landing page on an empty back
     * stack. Its intent carries no push extras, so the onNewIntent call in onCreate routes
     * nothing.
     */
    private fun clearStackAndStartHomeActivity(isDelivery: Boolean) {
        val intent = Intent(this@HomeMapActivity, HomeMapActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("isDelivery",isDelivery)
        // The new instance starts after this one is finished, so two home screens are never left
        // in the task.
        finish()
        startActivity(intent)
    }

    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Only calls the base class and logs the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("PG Response", "onActivityResult")
    }

    /**
     * Replaces any listener registered before; only one is held at a time.
     */
    fun setOnPaymentCompletedInterface(paymentCompleteInterface: PaymentCompleted) {
        this.paymentCompleteInterface = paymentCompleteInterface
    }

    /**
     * Single-method callback that receives a Bundle and is registered through
     * setOnPaymentCompletedInterface.
     */
    interface PaymentCompleted {
        fun onPaymentCompleted(data: Bundle)
    }
}

/**
 * Request codes that let onRequestPermissionsResult tell the notification request from the
 * phone-call request; the two must stay distinct.
 */
const val MY_PERMISSIONS_NOTIFICATION_REQUEST_CODE = 300
const val MY_PERMISSIONS_REQUEST_CALL_PHONE = 305
