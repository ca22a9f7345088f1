/*
 * Shows a splash screen that polls for internet, warns about an older package, gets fine location
 * permission, then routes the user by the server's update answer, GPS state and two saved flags.
 * onCreate reads the "installed" flag and starts checkForInternetConnection. Once online, that
 * method fetches the DMS config, registers the observers and calls checkForGlobalApp, which always
 * ends in checkLocationPermission. A granted permission calls viewModel.loadAppVersion, and the
 * isNewVersionAvailable observer either shows the update dialog or picks the next screen. Each
 * navigation helper finishes this activity.
 */
package com.bravenia.customer.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.UpdateType
import com.bravenia.customer.databinding.ActivitySplashScreenBinding
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.ui.otpverificaiton.OTPVerificationActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault
import com.bravenia.customer.utils.GpsUtils
import com.bravenia.customer.utils.PrefsHelper

/**
 * Initial Splash activity
 */

@SuppressLint("CustomSplashScreen")

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Holds the most recent result of checkGpsStatus and is overwritten on each call.
     */
    var gpsStatus: Boolean = false
    /**
     * Assigned inside checkGpsStatus and stays null until that method first runs.
     */
    var locationManager: LocationManager? = null
    /**
     * Binder instance to bind layout to activity
     */
    private lateinit var binding: ActivitySplashScreenBinding

    /**
     * Value of the "installed" preference; false on the first launch
     */
    private var firstLaunch = false

    /**
     * ViewModel
     */
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Handler used for the offline connectivity retry
     */
    private val retryHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the pref is missing, firstLaunch keeps its false default, so the user is later routed
        // to GetStartedActivity. The cast throws ClassCastException if the stored value is not a
        // Boolean.
        if (PrefsHelper().isPrefExists("installed")) {
            firstLaunch = PrefsHelper().getPref("installed") as Boolean
        }
        // Starts the whole splash chain, and every later step depends on connectivity being
        // confirmed here.
        checkForInternetConnection()
    }

    override fun onDestroy() {
        // Drops any pending connectivity retry so the posted lambda cannot touch the binding after
        // the activity is gone. The separate Handler created in the uninstall path is not
        // cancelled here.
        retryHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Checking For internet connectivity, retrying every [SPLASH_TIME_OUT] ms while offline
     */
    private fun checkForInternetConnection() {
        // The online branch runs only once per activity instance. The offline branch reposts this
        // method after SPLASH_TIME_OUT (1000 ms), so with no connection it rechecks once per
        // second until it succeeds or onDestroy clears the handler.
        if (CommonUtils().isInternetConnected(this)) {
            binding.splashTextviewMessage.visibility = View.GONE
            checkForGlobalApp()
            /**
             * Getting DMS Config from server and saving to preference
             *
             */
            viewModel.getDMSConfig()
            // LiveData hands its current value to an observer when the observer becomes active, so
            // a result already posted by getDMSConfig before this call is still delivered.
            setUpObservers()
        } else {
            binding.splashTextviewMessage.visibility = View.VISIBLE
            retryHandler.postDelayed({
                checkForInternetConnection()
            }, SPLASH_TIME_OUT)
        }
    }

    /**
     * Checking for old app version in device
     */
    private fun checkForGlobalApp() {
        val commonUtils = CommonUtils()
        // Both branches and every dialog button below lead to checkLocationPermission, so the
        // permission step is reached whether or not the other package is removed.
        if (commonUtils.isPackageInstalled(this, "com.bravenia.client")) {
            // On API 27 and above, the dialog only has Ok, which continues without launching an
            // uninstall. On API 26 and below, the confirmation dialog can launch the system
            // uninstall screen.
            if (Build.VERSION.SDK_INT > 26) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Uninstall Old BRAVENIA")
                builder.setMessage("There is an older version of app in your device. Please uninstall it")
                builder.setPositiveButton("Ok") { dialog, which ->
                    dialog.dismiss()
                    checkLocationPermission()
                }
                val dialog = builder.create()
                dialog.show()
            } else
                ConfirmationDialogDefault.getConfirmationDialog(
                    this,
                    "Uninstall Old BRAVENIA",
                    "There is an older version of app in your device. Kindly confirm to uninstall",
                    object : ConfirmationDialogDefault.DialogActionListener {
                        override fun onPositiveAction(di: DialogInterface, id: Int) {
                            val packageURI = Uri.parse("package:com.bravenia.client")
                            val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
                            startActivity(uninstallIntent)
                            val handler = Handler()
                            // Waits 2000 ms after launching the uninstall screen before
                            // continuing. This uses a fresh Handler, not retryHandler, so
                            // onDestroy does not cancel it.
                            handler.postDelayed({ checkLocationPermission() }, 2000)
                            di.dismiss()
                        }

                        override fun onNegativeAction(dialog: DialogInterface, id: Int) {
                            checkLocationPermission()
                            dialog.dismiss()
                        }
                    },
                )
        } else {
            checkLocationPermission()
        }
    }

    /**
     * Navigates to the OTP [OTPVerificationActivity] screen
     */
    private fun moveToOTP() {
        startActivity(Intent(this, OTPVerificationActivity::class.java))
        finish()
    }

    /**
     * Setting up observers to handle [viewModel] LiveData
     */
    private fun setUpObservers() {
        // Compares the emitted value against the value fields of UpdateType. Normal shows a
        // skippable dialog, Mandatory shows an upgrade-only dialog, and any other value, including
        // an unknown one, goes straight to routing.
        viewModel.isNewVersionAvailable.observe(this) { updateType ->
            when (updateType) {
                UpdateType.Normal.value -> {
                    /**
                     * New App version is available and need to navigate user after he
                     * choose proceed without update option
                     */
                    handleAppUpdate(false)
                }
                UpdateType.Mandatory.value -> {
                    /**
                     * New App version is available and need to navigate user after he
                     * update app .force update required
                     */
                    handleAppUpdate(true)
                }
                else -> {
                    /**
                     * No version update required
                     */
                    if (checkGpsStatus()) {
                        // Routing order is: logged in goes to home; otherwise an "installed" flag
                        // that is false or absent goes to GetStarted, and true goes to login. For
                        // example, on a fresh install with no prefs, is_loggedin is missing and
                        // firstLaunch is false, so GetStartedActivity opens.
                        if (PrefsHelper().isPrefExists("is_loggedin") &&
                            PrefsHelper().getPref("is_loggedin") as Boolean
                        ) {
                            moveToHomeScreen()
                        } else {
                            if (!firstLaunch) {
                                moveToGetStartedScreen()
                            } else {
                                moveToSignInScreen()
                            }
                        }
                    } else {
                        // GPS being off takes priority over login state, so even a logged-in user
                        // lands on the GPS screen first.
                        moveToEnableGPSScreen()
                    }
                }
            }
        }
        /**
         * Handling [getDMSConfigResponseLiveData] response
         */
        viewModel.getDMSConfigResponseLiveData.observe(this) {
            // Only a successful response overwrites "dms_config". A failure leaves any previously
            // saved JSON in place.
            if (it.isSuccess) {
                PrefsHelper().savePref(
                    "dms_config",
                    Gson().toJson(it.data)
                )
            }
        }
        viewModel.getDMSConfigAPICallStatus.observe(this) {
        }
    }

    /**
     * Queries the system LocationManager for the GPS provider on each call, caches the service and
     * result in the two fields, and returns the result.
     */
    fun checkGpsStatus(): Boolean {
        Log.e("Splash", "checkGpsStatus ")
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        gpsStatus = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        Log.e("Splash", "checkGpsStatus :" + gpsStatus)
        return gpsStatus
    }

    /**
     * Handling app version update functionality by giving a pop up
     * with two options to continue next screen or update the app
     * @param isMandatory is this update is mandatory or optional
     */
    private fun handleAppUpdate(isMandatory: Boolean) {
        // setCancelable(false) blocks back-press and outside-tap dismissal. In the mandatory case,
        // upgrade is therefore the only way out of the dialog.
        val alertDialogBuilder = AlertDialog.Builder(this).setMessage(
            getString(R.string.upgrade_app_message)
        ).setCancelable(false).setPositiveButton(getString(R.string.upgrade)) { dialog, id ->
            dialog.dismiss()
            val appPackageName = packageName
            // Tries the store app's market URI first. If no activity handles it,
            // ActivityNotFoundException triggers the web URL instead. Both paths finish the
            // splash.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
                finish()
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
                finish()
            }
        }
        // The Skip button is added only for optional updates and repeats the no-update routing. It
        // tests GPS through GpsUtils.isGPSOn rather than checkGpsStatus, so the cached fields are
        // not updated on this path.
        if (!isMandatory) {
            alertDialogBuilder.setNegativeButton(
                "Skip"
            ) { dialog, _ ->
                dialog.dismiss()
                if (GpsUtils(this).isGPSOn) {
                    if (PrefsHelper().isPrefExists("is_loggedin") &&
                        PrefsHelper().getPref("is_loggedin") as Boolean
                    ) {
                        moveToHomeScreen()
                    } else {
                        if (!firstLaunch) {
                            moveToGetStartedScreen()
                        } else {
                            moveToSignInScreen()
                        }
                    }
                } else {
                    moveToEnableGPSScreen()
                }
            }
        }
        val alertDialog = alertDialogBuilder.create()

        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.show()
    }

    /**
     * checking for location permission if permission granted it body will execute .
     * if permission not granted permission request send to user
     */
    private fun checkLocationPermission() {
        // When fine location is already granted, the version check starts right away. Otherwise
        // the request uses MY_PERMISSIONS_LOCATION_ACCESS (1000), and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            /**
             * Requesting location permission
             */
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                MY_PERMISSIONS_LOCATION_ACCESS
            )
        } else {
            viewModel.loadAppVersion(CommonUtils().getApplicationVersion(this))
        }

    }



    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 101 just re-runs the permission check. Code 1000 handles the answer to the
        // request made in checkLocationPermission, and no other codes are handled.
        when (requestCode) {
            101 -> {
                checkLocationPermission()
            }
            MY_PERMISSIONS_LOCATION_ACCESS -> {
                // An empty result array means the request was interrupted. Nothing is called, so
                // the splash stays on screen until something triggers another check.
                if (grantResults.isEmpty()) {
                    /**
                     * Request was interrupted, nothing to do
                     */
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.loadAppVersion(
                        CommonUtils().getApplicationVersion(
                            this@SplashScreenActivity
                        )
                    )
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    /**
                     * Permission previously denied forever
                     */
                    ConfirmationDialogDefault.getConfirmationDialog(
                        this,
                        "Location Permission Request",
                        "BRAVENIA need location permission to continue using this app. Please go to settings and grant location permission",
                        object : ConfirmationDialogDefault.DialogActionListener {
                            // Reached when the denial came without a rationale, which the code
                            // treats as a permanent denial, so only the settings screen can grant
                            // the permission.
                            override fun onPositiveAction(dialog: DialogInterface, id: Int) {
                                dialog.dismiss()
                                // gotoAppSettings finishes the splash, so nothing here rechecks
                                // the permission when the user returns from settings.
                                gotoAppSettings()
                            }

                            override fun onNegativeAction(dialog: DialogInterface, id: Int) {
                                dialog.dismiss()
                                finish()
                            }
                        },
                        positiveButtonText = "Settings",
                        negativeButtonText = "Exit"
                    )
                } else {
                    /**
                     * Appropriate message display for location permission
                     */
                    ConfirmationDialogDefault.getConfirmationDialog(
                        this,
                        "Location Permission Request",
                        "BRAVENIA need location permission to continue using this app",
                        object : ConfirmationDialogDefault.DialogActionListener {
                            override fun onPositiveAction(dialog: DialogInterface, id: Int) {
                                dialog.dismiss()
                                // Calls checkLocationPermission again, which re-issues the system
                                // request while the permission is still denied.
                                checkLocationPermission()

                            }

                            override fun onNegativeAction(dialog: DialogInterface, id: Int) {
                                // Exit closes the splash without routing anywhere, because the
                                // flow cannot continue without location permission.
                                dialog.dismiss()
                                finish()
                            }
                        },
                        positiveButtonText = "Ok",
                        negativeButtonText = "Exit"
                    )
                }
                return
            }
        }

    }

    /**
     * Start LoginActivity
     */
    private fun moveToSignInScreen() {
        // finish only marks the activity for closing, so startActivity on the next line still
        // launches LoginActivity normally.
        finish()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * Start GetStartedActivity
     */
    private fun moveToGetStartedScreen() {
        finish()
        val intent = Intent(this, GetStartedActivity::class.java)
        startActivity(intent)
    }

    /**
     * opens the app details settings screen
     */
    private fun gotoAppSettings() {
        // Opens the system details page for this app's own package, built as a "package:" URI from
        // packageName.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        finish()
        startActivity(intent)
    }

    /**
     * moves to [GPSEnableActivity]
     */
    private fun moveToEnableGPSScreen() {
        // Finishes the splash before opening GPSEnableActivity, so back navigation does not return
        // here.
        finish()
        startActivity(Intent(this, GPSEnableActivity::class.java))
    }

    /**
     * moves to [HomeMapActivity]
     */
    private fun moveToHomeScreen() {
        // Used both for logged-in users with GPS on and after skipping an optional update, and
        // removes the splash from the back stack.
        finish()
        startActivity(Intent(this, HomeMapActivity::class.java))
    }
}
