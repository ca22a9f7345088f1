package com.bravenia.customer.services

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.bravenia.customer.R
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.utils.PrefsHelper
import java.io.IOException
import java.util.Locale

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and a
 * location through an intent. Tries to fetch the address for the location using a Geocoder, and
 * sends the result to the ResultReceiver.
 */
class FetchAddressIntentService : IntentService("FetchAddressIntentService") {
    /**
     * Kept as a field so deliverResultToReceiver can reach it; the API fallback callback keeps
     * its own copy taken when the request started.
     */
    private var receiver: ResultReceiver? = null
    /**
     * IntentService calls this on a worker thread and handles one intent at a time.
     */
    override fun onHandleIntent(intent: Intent?) {
        // With no intent there is no receiver either, so nothing is sent.
        if (intent == null) return

        val geocoder = Geocoder(this, Locale.getDefault())

        var errorMessage = ""
        var location: LatLng? = null

        // The sender must use these same extra keys, or location and receiver come back null.
        location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA")

        // Get the result receiver passed to this service through an extra.
        receiver = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER")

        // Errors could still arise from using the Geocoder (for example, if there is no
        // connectivity, or if the Geocoder is given illegal location data).
        var addresses = emptyList<Address>()

        try {
            // Asks for at most one result; only the first is used below.
            addresses = geocoder.getFromLocation(
                location?.latitude!!, location.longitude!!, 1
            )!!
        } catch (ioException: IOException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.service_not_available)
            Log.e(Companion.TAG, errorMessage, ioException)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getString(R.string.invalid_lat_long_used)
            Log.e(
                Companion.TAG, "$errorMessage. " +
                        "Latitude = ${location?.latitude} , " +
                        "Longitude =  ${location?.longitude}", illegalArgumentException
            )
        }

        // Handle case where no address was found: fall back to the address API.
        if (addresses.isEmpty()) {
            // Keeps an earlier I/O or bad-coordinate message instead of overwriting it. The
            // message is only logged and never delivered.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found)
                Log.e(Companion.TAG, errorMessage)
            }
            // Falls back to the address API. If that also fails, the receiver gets no result at
            // all.
            getAddressFromAPI(location)
        } else {
            // The address lines are joined with newlines, so "Line A" and "Line B" become "Line
            // A\nLine B". If there are no lines, maxAddressLineIndex is -1, the range is empty and
            // an empty string is sent.
            val address = addresses[0]
            // Fetch the address lines using getAddressLine,
            // join them, and send them to the receiver.
            val addressFragments = with(address) {
                (0..maxAddressLineIndex).map { getAddressLine(it) }
            }
            Log.i(Companion.TAG, "Address found - " + address.toString())

            // Result code 0 marks a Geocoder result, which includes the sub-locality and postal
            // code.
            deliverResultToReceiver(
                0,
                addressFragments.joinToString(separator = "\n"),
                address.subLocality,
                address.postalCode
            )
        }
    }

    private fun getAddressFromAPI(location: LatLng?) {
        val target = receiver
        HomeRepository.getAddressDetails(
            LatLng(location?.latitude!!, location.longitude!!),
            PrefsHelper().getPref("google_api"), 100
        ) { isSuccess, timeOut, unAuthorized, googleMapModel ->
            if (!timeOut && isSuccess && !unAuthorized && googleMapModel?.results != null && googleMapModel.results.isNotEmpty())
                // Result code 1 marks an API result. Only the formatted address is sent;
                // sub-locality and postal code are null.
                deliverResultToReceiver(
                    target,
                    1,
                    googleMapModel.results[0].formatted_address,
                    null,
                    null
                )
        }
    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private fun deliverResultToReceiver(
        resultCode: Int,
        message: String?,
        subLocality: String?,
        postal:String?
    ) {
        deliverResultToReceiver(receiver, resultCode, message, subLocality, postal)
    }

    /**
     * Sends a resultCode and message to the given receiver.
     */
    private fun deliverResultToReceiver(
        target: ResultReceiver?,
        resultCode: Int,
        message: String?,
        subLocality: String?,
        postal: String?
    ) {
        // The receiver must read these exact keys; a null value is stored as null.
        val bundle = Bundle().apply {
            putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", message)
            putString("com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY", subLocality)
            putString("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE", postal)
        }
        // If the intent carried no receiver, the result is dropped silently.
        target?.send(resultCode, bundle)
    }

    companion object {
        private const val TAG = "FetchAddressService"
    }

}
