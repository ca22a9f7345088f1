/*
 * Checks the launch flow under Robolectric: a first launch goes from the splash screen to the
 * get-started screen, whose button opens login. A second splash in the same test then goes
 * straight to login, so pressing that button leaves state the splash reads. Each step reads the
 * next screen from the intent the activity queued and does not start it.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Application
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.ui.splash.GetStartedActivity
import com.bravenia.customer.ui.splash.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun settleRequests() = settle()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Read only for its side effect: it starts this application's server and points
        // bravenia.api_host at it before any screen calls out.
        TestBackend.server
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun screenAfterSplash(): String {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun firstLaunchShowsGetStartedThenLogin() {
        assertEquals(GetStartedActivity::class.java.name, screenAfterSplash())
        val getStarted = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        getStarted.findViewById<Button>(R.id.button_get_started).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(getStarted).nextStartedActivity.component!!.className)
        assertEquals(LoginActivity::class.java.name, screenAfterSplash())
    }
}
