/*
 * Shows a welcome screen after sign-up. It reads the stored name, user id and sign-up region, logs
 * a sign-up analytics event once per fresh creation, and greets the user by name. Closing it goes
 * to HomeMapActivity with a cleared task when the GPS provider is on, or to GPSEnableActivity
 * otherwise.
 */
package com.bravenia.customer.ui.signup

import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.databinding.SignupCompletionSplashLayoutBinding
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.splash.GPSEnableActivity
import com.bravenia.customer.utils.FirebaseAnalyticsEventManager
import com.bravenia.customer.utils.PrefsHelper

class SignupConfirmSplash : AppCompatActivity() {
    private lateinit var binding: SignupCompletionSplashLayoutBinding
    var gpsStatus = false
    var locationManager: LocationManager? = null
    var signedUserId = 0
    /**
     * Default greeting, used as the whole text when no name is stored.
     */
    var name: String = "Welcome,"
    var regionName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignupCompletionSplashLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Glide.with(this)
            .load(R.drawable.handshake)
            .into(binding.handshakeImage)

        if (PrefsHelper().isPrefExists("name")) {
            name = PrefsHelper().getPref("name") as String
        }
        if (PrefsHelper().isPrefExists("user_id")) {
            // The stored id is read as Number before being converted, so any numeric type the
            // preference helper returns is accepted.
            signedUserId = (PrefsHelper().getPref("user_id") as Number).toInt()
        }
        if (PrefsHelper().isPrefExists("user_signup_region")) {
            regionName = PrefsHelper().getPref("user_signup_region") as String
        }
        // Sent on first creation only, with the defaults above if prefs are missing.
        if (savedInstanceState == null) {
            FirebaseAnalyticsEventManager().sendUserSignupLog(this@SignupConfirmSplash, signedUserId.toString(),regionName)
        }
        // With a stored name such as "Test User" the text becomes "Welcome Test User,"; without
        // one it is the default "Welcome,".
        findViewById<TextView>(R.id.user_name_txt).text =
            if (PrefsHelper().isPrefExists("name")) "Welcome ${name}," else name

        listeners()
    }

    private fun listeners() {
        findViewById<ImageView>(R.id.close_dialog_button).setOnClickListener {
            moveToHomeScreen()
        }
    }

    private fun moveToHomeScreen() {
        if (checkGpsStatus()) {
            val intent = Intent(this@SignupConfirmSplash, HomeMapActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // finish() only marks the activity to close, so the following startActivity still
            // runs; this screen is not kept on the back stack on either path.
            finish()
            startActivity(Intent(this@SignupConfirmSplash, GPSEnableActivity::class.java))
        }
    }

    fun checkGpsStatus(): Boolean {
        Log.e("Splash", "checkGpsStatus ")
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so network-based location alone counts as off.
        gpsStatus = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        Log.e("Splash", "checkGpsStatus :$gpsStatus")

        return gpsStatus;
    }

}
