/*
 * Reports whether the GPS provider is on and, when it is off, asks Play services location settings
 * to enable it. The constructor builds a high-accuracy LocationRequest wrapped in a
 * LocationSettingsRequest, which turnGPSOn checks. The listener gets true when GPS is already on
 * or the settings check succeeds. When a fix is needed, a system dialog is launched with request
 * code 1010, and its outcome reaches the host Activity's onActivityResult, not the listener. The
 * off-GPS path casts the context to Activity, so it must be an Activity.
 */
package com.bravenia.customer.utils

import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.util.Log
import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient

class GpsUtils(context: Context) {
    private val locationManager: LocationManager
    private val mSettingsClient: SettingsClient
    private val locationRequest: LocationRequest
    private val mLocationSettingsRequest: LocationSettingsRequest
    /**
     * This is cast to Activity when registering Task listeners and starting the resolution dialog.
     */
    private val context: Context

    init {
        this.context = context
        locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mSettingsClient = LocationServices.getSettingsClient(context)
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Both intervals are in milliseconds: 10 * 1000 = 10000 ms for updates and 2000 ms for the
        // fastest.
        locationRequest.interval = 10 * 1000.toLong()
        locationRequest.fastestInterval = 2 * 1000.toLong()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        mLocationSettingsRequest = builder.build()
        builder.setAlwaysShow(true)
    }


    // method for turn on GPS
    fun turnGPSOn(onGpsListener: onGpsListener?) {
        // When the provider is already on, the settings request is skipped.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onGpsListener?.gpsStatus(true)
        } else {
            mSettingsClient
                    .checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener(
                            context as android.app.Activity
                    ) { onGpsListener?.gpsStatus(true) }
                    .addOnFailureListener(
                            context as android.app.Activity
                    ) { e ->
                        when ((e as ApiException).statusCode) {
                            // The failure is cast to ApiException. RESOLUTION_REQUIRED means the
                            // user can turn location on from a system dialog.
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                try {
                                    Log.e("GPSUtil", "Failure - inside")
                                    val rae = e as ResolvableApiException
                                    // The host Activity must check for 1010 in onActivityResult to
                                    // learn the dialog's outcome.
                                    rae.startResolutionForResult(context as android.app.Activity, 1010)
                                } catch (sie: IntentSender.SendIntentException) {
                                    Log.i(TAG, "PendingIntent unable to execute request.")
                                }
                            }
                            // This case cannot be fixed by a dialog, so it only logs and shows a
                            // toast. Here and for any other status code, the listener is not
                            // called.
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                val errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings."
                                Log.e(TAG, errorMessage)
                                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
        }
    }

    interface onGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    /**
     * This reads the live provider state on every access instead of caching it.
     */
    val isGPSOn: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    companion object {
        private const val TAG = "ContentValues"
    }
}
