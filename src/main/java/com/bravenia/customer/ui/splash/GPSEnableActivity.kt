/*
 * Holds the user until the GPS provider is turned on, showing a prompt with a button to the system
 * location settings. It re-checks GPS on every resume. Once GPS is on, the stored is_loggedin flag
 * chooses between HomeMapActivity and LoginActivity, and this screen finishes.
 */
package com.bravenia.customer.ui.splash

import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import com.bravenia.customer.databinding.ActivityGpsenableBinding
import com.bravenia.customer.ui.base.BaseActivity
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.PrefsHelper

class GPSEnableActivity : BaseActivity() {
    private lateinit var binding: ActivityGpsenableBinding
    private var isGPS: Boolean = false

    var gpsStatus = false
    var locationManager: LocationManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGpsenableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
        checkGpsStatus()

        binding.gpsTextviewStatus.text = "Enable GPS"
        binding.gpsTextviewMessage.text =
            "BRAVENIA needs to use your device location for accurate location tracking.\nPlease goto location settings and enable location"
        binding.gpsButtonEnable.text = "GOTO LOCATION SETTINGS"
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on returning from the settings screen, so enabling GPS there moves
        // the user on without another tap.
        if (checkGpsStatus()) {
            // A missing is_loggedin preference counts as logged out.
            if (PrefsHelper().isPrefExists("is_loggedin") && PrefsHelper().getPref(
                    "is_loggedin"
                ) as Boolean
            ) {
                moveToHomeScreen()
            } else {
                moveToSignInScreen()
            }
        }

    }

    private fun setupClickListeners() {
        binding.gpsButtonEnable.setOnClickListener {
            // Opens the system location settings; the result is picked up in onResume.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
    }

    private fun moveToSignInScreen() {
        val loginActivityIntent = Intent(this@GPSEnableActivity, LoginActivity::class.java)
        startActivity(loginActivityIntent)
        finish()
    }

    private fun moveToHomeScreen() {
        val homeActivityIntent = Intent(this@GPSEnableActivity, HomeMapActivity::class.java)
        // Unlike SignupConfirmSplash, no task-clearing flags are set here, so only this screen is
        // removed.
        startActivity(homeActivityIntent)
        finish()
    }

    /**
     * Also refreshes the prompt: when GPS is enabled it shows "GPS Is Enabled", and when disabled
     * it restores the full prompt text.
     */
    fun checkGpsStatus(): Boolean {
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        gpsStatus = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (gpsStatus) {
            binding.gpsTextviewStatus.text = "GPS Is Enabled"
        } else {
            binding.gpsTextviewStatus.text = "Enable GPS"
            binding.gpsTextviewMessage.text =
                "BRAVENIA needs to use your device location for accurate location tracking.\nPlease goto location settings and enable location"
            binding.gpsButtonEnable.text = "GOTO LOCATION SETTINGS"
        }
        return gpsStatus
    }


}
