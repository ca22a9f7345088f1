package com.bravenia.customer

import android.Manifest
import android.app.Application
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
        PrefsHelper().savePref("FCM_TOKEN", "fcm-test-token")
    }

    @Test
    fun homeOpensAfterLogin() {
        val home = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()
        val prefs = PrefsHelper()
        waitUntil { prefs.isPrefExists("dms_login_config") && prefs.isPrefExists("mmi_api") }
        println("FRAGMENTS " + home.supportFragmentManager.fragments)
    }
}
