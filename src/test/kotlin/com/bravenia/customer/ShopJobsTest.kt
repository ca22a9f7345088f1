package com.bravenia.customer

import android.Manifest
import android.app.Application
import androidx.fragment.app.Fragment
import com.bravenia.customer.ui.home.HomeMapActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("bravenia.log_requests", "1")
        TestBackend.server
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
        com.bravenia.customer.utils.PrefsHelper().savePref("FCM_TOKEN", "test-fcm-token")
    }

    @Test
    fun probe() {
        val home = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()
        try { waitUntil(5000) { false } } catch (e: IllegalStateException) {}
        fun dump(f: Fragment, ind: String) { println(ind + f.javaClass.name); f.childFragmentManager.fragments.forEach { dump(it, "$ind  ") } }
        home.supportFragmentManager.fragments.forEach { dump(it, "") }
    }
}
