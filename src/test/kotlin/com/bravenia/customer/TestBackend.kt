package com.bravenia.customer

import android.os.Looper
import com.bravenia.backend.BackendServer
import org.robolectric.Shadows.shadowOf

/** One replacement server per test sandbox; the app's clients reach it through `bravenia.api_host`. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer().also { System.setProperty("bravenia.api_host", "http://127.0.0.1:${it.start()}") }
    }
}

/** Runs the main looper until [condition] holds, while the network answers arrive on other threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}
