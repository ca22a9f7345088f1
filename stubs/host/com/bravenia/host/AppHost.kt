package com.bravenia.host

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.bravenia.backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program here, where Robolectric is the app's host: the replacement server on this
 * machine, then the app's launcher activity, following every screen the app opens and printing it.
 * When a screen waits for the user, the views named in the system property `taps` (resource ids,
 * comma separated) are tapped in turn, as a person would:
 *
 *     mvn -B -q test -Dtest=AppHost -Dtaps=button_get_started
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {

    @Test
    fun start() {
        val server = BackendServer()
        val port = server.start()
        System.setProperty("bravenia.api_host", "http://127.0.0.1:$port")
        println("Replacement server on http://127.0.0.1:$port/")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val taps = ArrayDeque((System.getProperty("taps") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() })

        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            println("Screen: ${screen.simpleName}")
            intent = nextScreen(activity, taps)
        }
        server.stop()
    }

    /** The next screen [activity] opens by itself within a few seconds, or after the next tap. */
    private fun nextScreen(activity: Activity, taps: ArrayDeque<String>): Intent? {
        while (true) {
            val end = System.currentTimeMillis() + 5_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(activity).nextStartedActivity?.let { return it }
                Thread.sleep(20)
            }
            val name = taps.removeFirstOrNull() ?: return null
            val id = activity.resources.getIdentifier(name, "id", activity.packageName)
            val view = activity.findViewById<View>(id) ?: return null
            println("  tap: $name")
            view.performClick()
        }
    }
}
