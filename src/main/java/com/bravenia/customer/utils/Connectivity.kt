/*
 * Turns each connectivity broadcast into a true or false call on one listener, which is held in
 * the companion object and can be set or cleared by any screen. While no listener is set,
 * broadcasts are ignored.
 */
package com.bravenia.customer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Receives CONNECTIVITY_ACTION and tells the listener whether the device has a network.
 */
class Connectivity : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener!!.onNetworkConnectionChanged(isConnectedOrConnecting(context))
        }
    }

    private fun isConnectedOrConnecting(context: Context): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // A network that is still connecting counts as connected, and no active network counts as
        // offline.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        var connectivityReceiverListener: ConnectivityReceiverListener? = null
    }
}
