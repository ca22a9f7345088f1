/*
 * Application subclass that makes itself a process-wide singleton, starts the Facebook SDK and
 * preferences, and tracks network state. The init block runs at construction, before onCreate, so
 * INSTANCE and the Connectivity listener are set first. The Connectivity receiver registered in
 * onCreate reports changes through that listener into isConnected. At termination, the private
 * onDestroy may unregister the receiver and clears a preference flag.
 */
package com.bravenia.customer

import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import com.facebook.FacebookSdk
import com.bravenia.customer.utils.AppSignatureHelper
import com.bravenia.customer.utils.Connectivity
import com.bravenia.customer.utils.PrefsHelper

class BRAVENIAApp : Application(), Connectivity.ConnectivityReceiverListener {

    /**
     * Runs while the object is being built, so the static accessors work as soon as the
     * Application exists.
     */
    init {
        INSTANCE = this
        setConnectivityListener(this)
    }

    private var mNetworkReceiver: BroadcastReceiver? = null
    /**
     * Starts as true, so it reads as connected until Connectivity sends its first callback.
     */
    var isConnected: Boolean? = true



    /**
     * Assigned in onCreate, so it stays null until then.
     */
    var _context: Context? = null

    companion object {
        private var INSTANCE: BRAVENIAApp? = null

        fun getINSTANCE(): BRAVENIAApp? {
            return INSTANCE
        }

        fun setINSTANCE(INSTANCE: BRAVENIAApp?) {
            Companion.INSTANCE = INSTANCE
        }

        @Synchronized
        fun getInstance(): BRAVENIAApp {
            // Throws NullPointerException if no instance has been built yet, or after
            // setINSTANCE(null).
            return INSTANCE!!
        }

        val instance: BRAVENIAApp
            /**
             * JvmName gives this getter its own JVM name, so it does not clash with getInstance()
             * above.
             */
            @JvmName("instanceProperty") get() = getInstance()


        fun getCtx():Context?{
            // Returns null before onCreate has run, even when INSTANCE is set.
            return INSTANCE!!._context
        }


    }


    override fun onCreate() {
        super.onCreate()
        _context = this

        val signatureHelper = AppSignatureHelper(this)
        signatureHelper.appSignatures
        signatureHelper.hashFoFb()

        // The app id and client token are set before sdkInitialize, so the SDK starts with them.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id_prod))
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token_prod))
        FacebookSdk.sdkInitialize(this)

        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setCodelessDebugLogEnabled(true)

        PrefsHelper()?.getInstance()
        // Kept in the field so that unregisterNetworkChanges removes the same receiver object.
        mNetworkReceiver = Connectivity()
        registerNetworkBroadcastForNougat()
    }

    override fun onTerminate() {
        onDestroy()
        super.onTerminate()

    }


    private fun registerNetworkBroadcastForNougat() {
        // Both branches register the same receiver for CONNECTIVITY_ACTION; below API M nothing is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    private fun unregisterNetworkChanges() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered; it is caught and printed.
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun setConnectivityListener(listener: Connectivity.ConnectivityReceiverListener?) {
        Connectivity.connectivityReceiverListener = listener
    }

    // Unregisters the network receiver when the top task is not this app, then clears the first-load flag
    private fun onDestroy() {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The list holds at most 10 tasks, most recent first, so index 0 is the top task.
        val services = activityManager.getRunningTasks(10)
        if (!services.isEmpty()) {
            if ((services[0]!!.topActivity != null) && !(services[0]!!.topActivity!!.className.contains("com.bravenia.customer"))) {
                unregisterNetworkChanges()
            }
        }
        // Runs whether or not the receiver was unregistered above.
        PrefsHelper()?.delete("isFirstTimeLoading")
    }


    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        this.isConnected = isConnected
    }
}
